/*
 * Supplies a fragment pager with pages taken in order from a list of FragmentVO, each giving the
 * page's fragment and its tab title. The list is held by reference, so its size and order at call
 * time decide the pages.
 */
package com.gartevia.onscreentranslator.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gartevia.onscreentranslator.vo.FragmentVO;

import java.util.List;

/**
 * Pages of the Pro / Pro+ offer pager, one per FragmentVO.
 */
public class ProFragmentAdapter extends FragmentPagerAdapter {

    private List<FragmentVO> fragmentVOList;

    public ProFragmentAdapter(FragmentManager fm, List<FragmentVO> fragmentVOList) {
        // Only the current page is resumed; the other pages are held at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentVOList = fragmentVOList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentVOList.get(position).fragment;
    }

    @Override
    public int getCount() {
        return fragmentVOList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentVOList.get(position).name;
    }
}
