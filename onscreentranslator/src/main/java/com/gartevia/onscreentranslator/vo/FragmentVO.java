package com.gartevia.onscreentranslator.vo;

import androidx.fragment.app.Fragment;

/**
 * Pairs a display name with a Fragment instance; the constructor sets both, but the fields stay
 * public and mutable.
 */
public class FragmentVO {
    public String name;
    public Fragment fragment;

    public FragmentVO(String name, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }
}
