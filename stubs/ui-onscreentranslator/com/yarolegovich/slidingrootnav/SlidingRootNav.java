// Stand-in for SlidingRootNav's SlidingRootNav: the handle of an injected side menu.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    boolean isMenuOpened();

    void openMenu();

    void closeMenu();

    SlidingRootNavLayout getLayout();
}
