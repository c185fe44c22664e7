// Stand-in for MagicIndicator's IPagerTitleView: a tab title told when its page is selected or scrolled to.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** enterPercent runs from 0 to 1 while the pager scrolls onto this title's page */
    void onEnter(int index, int totalCount, float enterPercent);

    /** leavePercent runs from 0 to 1 while the pager scrolls away from this title's page */
    void onLeave(int index, int totalCount, float leavePercent);
}
