/*
 * Pages through the feeds of one RSS source, building one FeedFragment per feed up front and
 * handing them to the pager by position.
 */
package com.gartevia.onscreentranslator.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gartevia.onscreentranslator.fragment.FeedFragment;
import com.gartevia.onscreentranslator.vo.RssFeed;
import com.gartevia.onscreentranslator.vo.RssSource;

import java.util.ArrayList;
import java.util.List;

public class FeedFragmentAdapter extends FragmentPagerAdapter {

    private RssSource rssSource;

    List<Fragment> fragmentList = new ArrayList<>();

    public FeedFragmentAdapter(FragmentManager fm, RssSource source) {
        // Only the visible page is moved to the resumed state; other pages the pager keeps are
        // held at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.rssSource = source;

        // Fragments are created once here, so getItem returns the same instance for a position
        // every time.
        for (RssFeed feed : rssSource.rssFeedList) {
            fragmentList.add(FeedFragment.newInstance(feed));
        }
    }


    @Override
    public Fragment getItem(int position) {

        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return rssSource.rssFeedList.size();
    }
}
