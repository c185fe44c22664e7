package com.gartevia.translate.widget.float_;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gartevia.translate.core.config.LocalConfig;

/**
 * Base of every floating window: a FrameLayout added to the WindowManager as an overlay, with
 * optional dragging, snapping to a screen side, and hooks for the windows built on it.
 */
public class FloatingView extends FrameLayout {

    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;
    protected LocalConfig localConfig;

    public boolean draggable = false;
    private boolean dragHorizontal = true;
    private FloatSidePattern sidePattern = FloatSidePattern.DEFAULT;
    private Float initX = null;
    private Float initY = null;
    private int windowGravity = Gravity.CENTER;

    private boolean showing = false;
    private boolean dismissed = false;

    private final int borderSize;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean tracking = false;
    private boolean dragging = false;
    private Point lastScreenSize;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        localConfig = new LocalConfig(context.getApplicationContext());
        borderSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        lastScreenSize = screenSize();
    }

    public FloatingView setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public FloatingView setSidePattern(FloatSidePattern sidePattern) {
        this.sidePattern = sidePattern;
        return this;
    }

    public FloatingView setWindowGravity(int gravity) {
        this.windowGravity = gravity;
        layoutParams.gravity = gravity;
        return this;
    }

    public FloatingView setInitX(float x) {
        this.initX = x;
        return this;
    }

    public FloatingView setInitY(float y) {
        this.initY = y;
        return this;
    }

    public FloatingView setDragHorizontal(boolean dragHorizontal) {
        this.dragHorizontal = dragHorizontal;
        return this;
    }

    public boolean getShowing() {
        return showing;
    }

    public boolean getDismissed() {
        return dismissed;
    }

    public int getGravity() {
        return layoutParams.gravity;
    }

    public WindowManager.LayoutParams getWindowLayoutParams() {
        return layoutParams;
    }

    public int getBorderSize() {
        return borderSize;
    }

    public LocalConfig getLocalConfig() {
        return localConfig;
    }

    public int getCurrentScreenHeight() {
        return screenSize().y;
    }

    /** Window flags; windows that take key events or cover the bars override this. */
    protected int flags() {
        return WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    }

    /** True for windows that fill the whole screen. */
    protected boolean fullscreen() {
        return false;
    }

    public void show() {
        if (dismissed) return;
        if (!showing) {
            layoutParams.flags = flags();
            layoutParams.gravity = windowGravity;
            if (fullscreen()) {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (initX != null) {
                layoutParams.x = initX.intValue();
                initX = null;
            } else if (sidePattern != FloatSidePattern.DEFAULT && layoutParams.x == 0) {
                layoutParams.x = borderSize;
            }
            if (initY != null) {
                layoutParams.y = initY.intValue();
                initY = null;
            }
            windowManager.addView(this, layoutParams);
            showing = true;
        }
    }

    public void hide() {
        if (showing) {
            showing = false;
            windowManager.removeViewImmediate(this);
        }
    }

    public void dismiss() {
        if (dismissed) return;
        hide();
        dismissed = true;
        onDismiss();
    }

    public void onDismiss() {
    }

    protected void onDrag() {
    }

    /**
     * Called when a touch on a draggable window ends. filterCurrentDrag is true for a plain tap,
     * which the window's own click handling takes; x and y are the window position.
     */
    protected void onDrop(boolean filterCurrentDrag, int x, int y) {
    }

    protected void onScreenSizeChanged() {
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Point size = screenSize();
        if (!size.equals(lastScreenSize)) {
            lastScreenSize = size;
            onScreenSizeChanged();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!draggable) return super.onInterceptTouchEvent(ev);
        track(ev);
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable && !dragging) return super.onTouchEvent(event);
        track(event);
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (tracking) return;
                tracking = true;
                dragging = false;
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                downX = layoutParams.x;
                downY = layoutParams.y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) return;
                float dx = dragHorizontal ? ev.getRawX() - downRawX : 0f;
                float dy = ev.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    cancelLongPress();
                    onDrag();
                }
                if (dragging && showing) {
                    // x counts from the side the gravity names, so a right-anchored window moves
                    // the other way.
                    int horizontal = layoutParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                    layoutParams.x = horizontal == Gravity.RIGHT ? downX - (int) dx : downX + (int) dx;
                    layoutParams.y = downY + (int) dy;
                    windowManager.updateViewLayout(this, layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) return;
                tracking = false;
                boolean tap = !dragging
                        && ev.getEventTime() - ev.getDownTime() < ViewConfiguration.getLongPressTimeout();
                boolean wasDragging = dragging;
                dragging = false;
                int x = layoutParams.x;
                int y = layoutParams.y;
                onDrop(tap, x, y);
                if (wasDragging && showing) snapToSide();
                break;
            default:
                break;
        }
    }

    /** Moves a side-snapping window to the nearer (or its fixed) screen side after a drag. */
    private void snapToSide() {
        if (sidePattern == FloatSidePattern.DEFAULT) return;
        int screenWidth = screenSize().x;
        int horizontal = layoutParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int left = horizontal == Gravity.RIGHT ? screenWidth - layoutParams.x - getWidth() : layoutParams.x;
        boolean toLeft;
        switch (sidePattern) {
            case AUTO_LEFT:
                toLeft = true;
                break;
            case AUTO_RIGHT:
                toLeft = false;
                break;
            default:
                toLeft = left + getWidth() / 2 < screenWidth / 2;
                break;
        }
        int vertical = layoutParams.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int newGravity = (toLeft ? Gravity.LEFT : Gravity.RIGHT) | vertical;
        int start = toLeft ? left : screenWidth - left - getWidth();
        layoutParams.gravity = newGravity;
        windowGravity = newGravity;
        ValueAnimator animator = ValueAnimator.ofInt(start, borderSize);
        animator.setDuration(200);
        animator.addUpdateListener(anim -> {
            if (!showing) return;
            layoutParams.x = (int) anim.getAnimatedValue();
            windowManager.updateViewLayout(this, layoutParams);
        });
        animator.start();
    }

    private Point screenSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            return new Point(bounds.width(), bounds.height());
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
