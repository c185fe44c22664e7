/*
 * Shows the articles of one RSS feed in a vertical list and hands the loading to a FeedPresenter.
 * The feed travels in the fragment arguments: newInstance writes it and getRssFeed reads it back
 * for the presenter. The binding and adapter are built in onCreateView. The presenter is created
 * and subscribed afterwards in onViewCreated, so its callbacks find both ready. Each update from
 * the presenter is posted onto the list view, so adapter changes run on the UI thread.
 */
package com.gartevia.onscreentranslator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gartevia.onscreentranslator.adapter.NewsAdapter;
import com.gartevia.onscreentranslator.contract.FeedContract;
import com.gartevia.onscreentranslator.databinding.FragmentFeedBinding;
import com.gartevia.onscreentranslator.presenter.FeedPresenter;
import com.gartevia.onscreentranslator.vo.Feed;
import com.gartevia.onscreentranslator.vo.RssArticle;
import com.gartevia.onscreentranslator.vo.RssFeed;

import java.util.List;

/**
 * Fragment for individual RSS feed.
 */
public class FeedFragment extends Fragment implements FeedContract.View {
    /**
     * Bundle key written by newInstance and read by getRssFeed; both must use the same string.
     */
    private static final String RSS_FEED = "rssFeed";

    private FragmentFeedBinding binding;
    private NewsAdapter newsAdapter;
    private FeedContract.Presenter presenter;

    public static FeedFragment newInstance(RssFeed rssFeed) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(RSS_FEED, rssFeed);
        FeedFragment feedFragment = new FeedFragment();
        feedFragment.setArguments(bundle);
        return feedFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        binding = FragmentFeedBinding.inflate(inflater);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives this view and, from what it calls here, asks for the feed through
        // getRssFeed.
        presenter = new FeedPresenter(this);
        presenter.subscribe();
    }

    private void initView() {
        binding.feedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsAdapter = new NewsAdapter();
        binding.feedList.setAdapter(newsAdapter);
    }

    /**
     * Update list.
     * 
     * @param feeds Feed list.
     */
    @Override
    public void updateList(final List<Feed> feeds) {
        // Posting moves the work onto the main thread, whichever thread the presenter calls from;
        // each list that arrives also stops and hides the loading indicator.
        binding.feedList.post(() -> {
            binding.loading.clearAnimation();
            binding.loading.setVisibility(View.GONE);
            newsAdapter.updateList(feeds);
        });
    }

    /**
     * Update one item.
     * 
     * @param rssArticle Rss article.
     */
    @Override
    public void updateItem(final RssArticle rssArticle) {
        // Posted for the same reason as updateList: adapter changes must run on the UI thread.
        binding.feedList.post(() -> newsAdapter.updateItem(rssArticle));
    }

    @Override
    public RssFeed getRssFeed() {
        // Returns null when the fragment was created without arguments, for example through the
        // plain constructor rather than newInstance.
        if (getArguments() != null) {
            return getArguments().getParcelable(RSS_FEED);
        }
        return null;
    }
}
