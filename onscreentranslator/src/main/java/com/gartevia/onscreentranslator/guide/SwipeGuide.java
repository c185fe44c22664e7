/*
 * Describes one guideview overlay step that inflates the swipe-up layout with no parent, using
 * anchor code 2 where the dialog step uses 4, with the same fit code and zero offsets.
 */
package com.gartevia.onscreentranslator.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.gartevia.onscreentranslator.R;

public class SwipeGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_swipe_up, null);
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
