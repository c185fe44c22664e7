/*
 * Lists feed entries in a RecyclerView, mixing article rows and native ad rows chosen by each
 * entry's isAds flag. Callers replace the whole list with updateList and then refresh single rows
 * through one of the updateItem overloads. Article rows open the detail screen on tap and pass the
 * cover view along. Ad rows inflate a fresh native ad layout into their container on each bind.
 */
package com.gartevia.onscreentranslator.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.gartevia.onscreentranslator.activity.DetailActivity;
import com.gartevia.onscreentranslator.databinding.ListItemAdBinding;
import com.gartevia.onscreentranslator.databinding.ListItemRssBinding;
import com.gartevia.onscreentranslator.databinding.NativeAdListBinding;
import com.gartevia.onscreentranslator.vo.Feed;
import com.gartevia.onscreentranslator.vo.RssArticle;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Feed> feedList = new ArrayList<>();

    private static final int TYPE_CONTENT = 1;

    private static final int TYPE_ADS = 2;

    @Override
    public int getItemViewType(int position) {
        return feedList.get(position).isAds ? TYPE_ADS : TYPE_CONTENT;
    }

    /**
     * The list is kept by reference, not copied, so the caller's later changes to it show on the
     * next bind; notifyDataSetChanged redraws every row.
     */
    public void updateList(List<Feed> feeds) {
        feedList = feeds;
        notifyDataSetChanged();
    }

    public void updateItem(RssArticle article) {
        // Matches the article by identity and skips ad entries; only the first match is refreshed,
        // and nothing happens when the article is absent.
        for (int i = 0; i < feedList.size(); i++) {
            Feed feed = feedList.get(i);
            if (!feed.isAds && feed.article == article) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void updateItem(Feed feed) {
        // indexOf relies on Feed's equals, so the entry passed in must equal one that the list
        // holds.
        notifyItemChanged(feedList.indexOf(feed));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            return new ArticleHolder(ListItemRssBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            ListItemAdBinding binding = ListItemAdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new AdsHolder(binding);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Feed feed = feedList.get(position);

        // The view type is worked out again from the entry, so the cast matches the holder that
        // onCreateViewHolder built for it.
        if (getItemViewType(position) == TYPE_CONTENT) {
            RssArticle article = feed.article;
            ((ArticleHolder) holder).bind(article);
        } else {
            ((AdsHolder) holder).bind(feed);
        }
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    private static class ArticleHolder extends RecyclerView.ViewHolder {

        ListItemRssBinding binding;

        public ArticleHolder(ListItemRssBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(RssArticle article) {
            binding.setArticle(article);
            binding.executePendingBindings();

            // The click casts the row's context to an Activity, so the list must be inflated with
            // an activity context.
            binding.getRoot().setOnClickListener(v -> DetailActivity.start((Activity) v.getContext(), article, binding.cover));
        }
    }

    private static class AdsHolder extends RecyclerView.ViewHolder {
        ListItemAdBinding binding;

        /**
         * Context taken from the row view and kept for inflating the native ad layout on each
         * bind.
         */
        Context context;

        public AdsHolder(ListItemAdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        void bind(Feed item) {
            UnifiedNativeAd nativeAd = item.nativeAd;
            // With no ad loaded the method returns early, and the container keeps whatever it held
            // before.
            if (nativeAd == null) {
                return;
            }

            NativeAdListBinding adBinding = NativeAdListBinding.inflate(LayoutInflater.from(context));

            adBinding.title.setText(nativeAd.getHeadline());
            adBinding.des.setText(nativeAd.getBody());
            adBinding.btnAction.setText(nativeAd.getCallToAction());
            adBinding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            // Registering the headline, body, action and media views tells the SDK which views
            // show the ad's assets; setNativeAd comes after so it sees them.
            adBinding.adRoot.setHeadlineView(adBinding.title);
            adBinding.adRoot.setBodyView(adBinding.des);
            adBinding.adRoot.setCallToActionView(adBinding.btnAction);
            adBinding.adRoot.setMediaView(adBinding.mediaView);
            adBinding.adRoot.setNativeAd(nativeAd);
            adBinding.adRoot.getMediaView().setMediaContent(nativeAd.getMediaContent());
            // Old ad views are removed first so that a recycled row holds only the current ad.
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(adBinding.adRoot);
        }
    }
}
