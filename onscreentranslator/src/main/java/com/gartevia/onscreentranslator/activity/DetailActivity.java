/*
 * Shows one RSS article passed in the launch intent, whose paragraphs and translations
 * DetailPresenter fills in later. The view gives the article out through getFeed, and setContent
 * splits the paragraphs above and below the ad container and then starts the detail ad load.
 * Billing users get the container hidden and no ad request.
 */
package com.gartevia.onscreentranslator.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.ads.AdType;
import com.gartevia.onscreentranslator.analytics.FireBaseStatics;
import com.gartevia.onscreentranslator.contract.DetailContract;
import com.gartevia.onscreentranslator.databinding.ActivityDetailBinding;
import com.gartevia.onscreentranslator.preference.GlobalSettings;
import com.gartevia.onscreentranslator.presenter.DetailPresenter;
import com.gartevia.onscreentranslator.vo.FeedContent;
import com.gartevia.onscreentranslator.vo.RssArticle;

import java.util.List;

public class DetailActivity extends BaseActivity implements DetailContract.View {

    private static final String TAG = "DetailActivity";

    private static final String EXTRA_FEED = "extraFeed";

    private RssArticle rssArticle;
    private ActivityDetailBinding binding;
    private DetailContract.Presenter presenter;

    /**
     * Parcels the article into the intent and starts with a shared-element transition on the given
     * view under the name "profile".
     */
    public static void start(Activity context, RssArticle feed, View profile) {
        Intent starter = new Intent(context, DetailActivity.class);
        starter.putExtra(EXTRA_FEED, feed);
        context.startActivity(starter, ActivityOptionsCompat.makeSceneTransitionAnimation(context, profile, "profile").toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        // The article is read before initData subscribes the presenter, so getFeed already returns
        // it by then.
        rssArticle = getIntent().getParcelableExtra(EXTRA_FEED);
        binding.setFeed(rssArticle);
        presenter = new DetailPresenter(this);
        binding.setPresenter((DetailPresenter) presenter);
        // Billing users never see the ad area, and loadAds skips the request for them too.
        binding.adContainer.setVisibility(GlobalSettings.isBilling(this) ? View.GONE : View.VISIBLE);
        initData();
    }

    private void initData() {
        presenter.subscribe();
        FireBaseStatics.onEvent("goDetail");
    }

    @Override
    public RssArticle getFeed() {
        return rssArticle;
    }

    @Override
    public void setContent(List<FeedContent> feedContents) {
        // Posted to the UI thread so the views are updated correctly even when this is called from
        // a background thread.
        runOnUiThread(() -> {
            binding.loading.setVisibility(View.GONE);
            StringBuilder builder = new StringBuilder();
            StringBuilder builderAppend = new StringBuilder();
            // the first two paragraphs go above the ad, the rest below it
            if (feedContents.size() >= 2) {
                for (FeedContent f : feedContents.subList(0, 2)) {
                    // Each paragraph is its text, then a newline and the translation only when one
                    // exists: "Hello" with "Hola" gives Hello, newline, Hola, while with no
                    // translation it gives just "Hello".
                    String translate = TextUtils.isEmpty(f.translateText) ? "" : f.translateText;
                    String separate = TextUtils.isEmpty(translate) ? "" : "\n";
                    // Paragraphs in the upper block are separated by a blank line, but the second
                    // one gets no trailing break because it closes the block above the ad.
                    String end = (feedContents.indexOf(f) == 1) ? "" : "\n\n";
                    builder.append(f.text).append(separate).append(translate).append(end);
                }
                binding.content.setText(builder.toString());
                for (FeedContent f : feedContents.subList(2, feedContents.size())) {
                    String translate = TextUtils.isEmpty(f.translateText) ? "" : f.translateText;
                    String separate = TextUtils.isEmpty(translate) ? "" : "\n";
                    // In the lower block only the last paragraph ends with a single newline. With
                    // exactly two paragraphs this loop is empty and contentAppend is set to an
                    // empty string.
                    String end = (feedContents.indexOf(f) == feedContents.size() - 1) ? "\n" : "\n\n";
                    builderAppend.append(f.text).append(separate).append(translate).append(end);
                }
                binding.contentAppend.setText(builderAppend.toString());
            } else {
                // Fewer than two paragraphs all go into the upper block: an empty list leaves
                // content empty, and a single paragraph ends with one newline.
                for (FeedContent f : feedContents) {
                    String translate = TextUtils.isEmpty(f.translateText) ? "" : f.translateText;
                    String separate = TextUtils.isEmpty(translate) ? "" : "\n";
                    String end = (feedContents.indexOf(f) == feedContents.size() - 1) ? "\n" : "\n\n";
                    builder.append(f.text).append(separate).append(translate).append(end);
                }
                binding.content.setText(builder.toString());
            }
            // The ad is requested only after the text has been set, from inside the same UI-thread
            // task.
            loadAds();
        });
    }

    @Override
    protected ViewGroup getAdContainer() {
        return binding.adContainer;
    }

    private void loadAds() {
        // Skips the request entirely for billing users, matching the container hidden in onCreate.
        if (!GlobalSettings.isBilling(this)) {
            loadAds(AdType.DETAIL);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected boolean isDetail() {
        return true;
    }
}
