/*
 * Describes one step of a guideview overlay: it inflates the dialog guide layout with no parent
 * and returns fixed anchor and fit-position codes with zero x and y offsets.
 */
package com.gartevia.onscreentranslator.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.gartevia.onscreentranslator.R;

public class DialogGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_dialog, null);
    }

    @Override
    public int getAnchor() {
        return 4;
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
