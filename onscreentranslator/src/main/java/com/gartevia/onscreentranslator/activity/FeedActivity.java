/*
 * Shows RSS feeds as swipeable pages with a tab strip above them. The feed source comes from a
 * remote-config string parsed by RssUtils. FeedFragmentAdapter receives that source for the pages,
 * and a MagicIndicator CommonNavigator builds one tab per entry in its rssFeedList.
 * ViewPagerHelper keeps the tab strip in step with page scrolling and selection.
 */
package com.gartevia.onscreentranslator.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.gartevia.onscreentranslator.R;
import com.gartevia.onscreentranslator.adapter.FeedFragmentAdapter;
import com.gartevia.onscreentranslator.databinding.ActivityFeedBinding;
import com.gartevia.onscreentranslator.remoteconfig.RemoteConfig;
import com.gartevia.onscreentranslator.utils.DensityUtil;
import com.gartevia.onscreentranslator.utils.RssUtils;
import com.gartevia.onscreentranslator.vo.RssSource;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FeedActivity extends BaseActivity {

    private ActivityFeedBinding binding;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed);
        // The same parsed source feeds both the page adapter and the tab adapter below, so tabs
        // and pages come from one list.
        RssSource feed = RssUtils.getFeed(RemoteConfig.getFeedRss());
        binding.viewPager.setAdapter(new FeedFragmentAdapter(getSupportFragmentManager(), feed));
        // Keeps one page on each side of the current one alive, so neighbouring feeds are ready
        // when swiping.
        binding.viewPager.setOffscreenPageLimit(1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adds 20dp of padding at both ends of the tab strip.
        commonNavigator.setLeftPadding(DensityUtil.dip2px(this, 20));
        commonNavigator.setRightPadding(DensityUtil.dip2px(this, 20));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs, so getTitleView is never asked for an index in
                // that case.
                return feed.rssFeedList == null ? 0 : feed.rssFeedList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab shows its feed's name, changes colour between the normal colour and
                // white as pages scroll, and jumps to its page when tapped.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#887A8085"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setText(feed.rssFeedList.get(index).name);
                simplePagerTitleView.setOnClickListener(view -> binding.viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a filled shape behind the selected title, padded 10dp
                // horizontally and 4dp vertically around it.
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(Color.parseColor("#6E8BDB"));
                wrapPagerIndicator.setHorizontalPadding(DensityUtil.dip2px(context, 10));
                wrapPagerIndicator.setVerticalPadding(DensityUtil.dip2px(context, 4));
                return wrapPagerIndicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws dividers only between titles, inset 30dp from the top and bottom of the strip.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 30));
        // Links the indicator to the pager so tab highlighting follows swipes and page changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        // The back button finishes this screen.
        binding.btnBack.setOnClickListener(view -> finish());
    }
}
