// Stand-in for MagicIndicator's IPagerIndicator: the mark under the current tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** the title views, laid out, in page order */
    void onPositionDataProvide(List<View> titles);
}
