// Stand-in for SlidingRootNav's SlidingRootNavBuilder: puts a menu layout under the activity's content view and wires a toolbar toggle.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

public class SlidingRootNavBuilder {
    private static final int DEFAULT_DRAG_DIST_DP = 180;

    private final Activity activity;
    private Toolbar toolbar;
    private int menuLayoutRes;
    private int dragDistance;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
        this.dragDistance = dpToPx(DEFAULT_DRAG_DIST_DP);
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutResource) {
        menuLayoutRes = layoutResource;
        return this;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar tb) {
        toolbar = tb;
        return this;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        dragDistance = dpToPx(dp);
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View oldRoot = contentView.getChildAt(0);
        contentView.removeAllViews();

        SlidingRootNavLayout newRoot = new SlidingRootNavLayout(activity);
        newRoot.setId(View.generateViewId());
        newRoot.setRootView(oldRoot);
        newRoot.setMaxDragDistance(dragDistance);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, newRoot, false);
        newRoot.addView(menu, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        newRoot.addView(oldRoot);
        contentView.addView(newRoot);

        if (toolbar != null) {
            // The toggle is a plain white arrow whose click only flips the menu open or shut,
            // while the library wires an ActionBarDrawerToggle that follows the menu as it slides.
            DrawerArrowDrawable toggle = new DrawerArrowDrawable(activity);
            toggle.setColor(Color.WHITE);
            toolbar.setNavigationIcon(toggle);
            toolbar.setNavigationContentDescription("Menu");
            toolbar.setNavigationOnClickListener(v -> {
                if (newRoot.isMenuOpened()) {
                    newRoot.closeMenu();
                } else {
                    newRoot.openMenu();
                }
            });
        }
        return newRoot;
    }

    private int dpToPx(int dp) {
        return Math.round(activity.getResources().getDisplayMetrics().density * dp);
    }
}
