// Stand-in for SlidingRootNav's SlidingRootNavLayout: holds the menu under the activity's root view and slides the root view aside to show it.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    private static final float ROOT_SCALE = 0.8f;
    private static final long DURATION = 250;

    private final List<DragStateListener> dragStateListeners = new ArrayList<>();
    private SlideGravity gravity = SlideGravity.LEFT;
    private View rootView;
    private int maxDragDistance;
    private boolean menuOpened;

    public SlidingRootNavLayout(Context context) {
        super(context);
    }

    void setRootView(View view) {
        rootView = view;
    }

    void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public void setGravity(SlideGravity gravity) {
        this.gravity = gravity;
        if (getChildCount() > 0) {
            FrameLayout.LayoutParams params = (LayoutParams) getChildAt(0).getLayoutParams();
            params.gravity = gravity == SlideGravity.LEFT ? android.view.Gravity.START : android.view.Gravity.END;
            getChildAt(0).setLayoutParams(params);
        }
    }

    public void addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
    }

    public void removeDragStateListener(DragStateListener listener) {
        dragStateListeners.remove(listener);
    }

    @Override
    public boolean isMenuOpened() {
        return menuOpened;
    }

    @Override
    public void openMenu() {
        slide(true);
    }

    @Override
    public void closeMenu() {
        slide(false);
    }

    @Override
    public SlidingRootNavLayout getLayout() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // while the menu is open, a tap on the moved root view closes the menu
        if (menuOpened && ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOnRootView(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menuOpened && isOnRootView(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                closeMenu();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnRootView(MotionEvent ev) {
        float x = ev.getX();
        float left = rootView.getX() + rootView.getWidth() * (1 - ROOT_SCALE) / 2;
        float right = left + rootView.getWidth() * ROOT_SCALE;
        return x >= left && x <= right;
    }

    /**
     * The root view moves only through these animated calls; unlike the library, no finger drag
     * opens or closes the menu, and no listener hears the progress of a move.
     */
    private void slide(boolean open) {
        // copy: listeners remove themselves in onDragEnd
        for (DragStateListener listener : new ArrayList<>(dragStateListeners)) {
            listener.onDragStart();
        }
        float distance = open ? (gravity == SlideGravity.LEFT ? maxDragDistance : -maxDragDistance) : 0;
        float scale = open ? ROOT_SCALE : 1f;
        rootView.animate().translationX(distance).scaleX(scale).scaleY(scale).setDuration(DURATION)
                .withEndAction(() -> {
                    menuOpened = open;
                    for (DragStateListener listener : new ArrayList<>(dragStateListeners)) {
                        listener.onDragEnd(open);
                    }
                }).start();
    }
}
