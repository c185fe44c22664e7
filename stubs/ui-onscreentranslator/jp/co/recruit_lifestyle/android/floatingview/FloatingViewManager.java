// Stand-in for FloatingView's FloatingViewManager: shows a draggable bubble over other apps, with a trash area at the bottom that ends it.
package jp.co.recruit_lifestyle.android.floatingview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatingViewManager {
    public static final int DISPLAY_MODE_SHOW_ALWAYS = 1;
    public static final int DISPLAY_MODE_HIDE_ALWAYS = 2;
    public static final int DISPLAY_MODE_HIDE_FULLSCREEN = 3;

    public static final int MOVE_DIRECTION_DEFAULT = 0;
    public static final int MOVE_DIRECTION_LEFT = 1;
    public static final int MOVE_DIRECTION_RIGHT = 2;
    public static final int MOVE_DIRECTION_NONE = 3;
    public static final int MOVE_DIRECTION_NEAREST = 4;
    public static final int MOVE_DIRECTION_THROWN = 5;

    public static final float SHAPE_CIRCLE = 1.0f;
    public static final float SHAPE_RECTANGLE = 1.4142f;

    private final Context context;
    private final FloatingViewListener listener;
    private final WindowManager windowManager;
    private final ImageView trashView;
    private int fixedTrashIcon;
    private int actionTrashIcon;
    private int displayMode = DISPLAY_MODE_SHOW_ALWAYS;
    private View floatingView;
    private WindowManager.LayoutParams floatingParams;
    private Options options;
    private boolean trashAdded;

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.trashView = new ImageView(context);
    }

    public void setFixedTrashIconImage(int resId) {
        fixedTrashIcon = resId;
    }

    public void setActionTrashIconImage(int resId) {
        actionTrashIcon = resId;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        if (floatingView != null) {
            // DISPLAY_MODE_HIDE_FULLSCREEN is shown here just like SHOW_ALWAYS, while the library
            // also hides the bubble whenever a full-screen app is in front.
            floatingView.setVisibility(displayMode == DISPLAY_MODE_HIDE_ALWAYS ? View.GONE : View.VISIBLE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addViewToWindow(View view, Options options) {
        this.floatingView = view;
        this.options = options;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Options.usePhysics and animateInitialMove are never read in this stub, so the first
        // placement and every later move are instant, while the library animates them.
        int size = dp(56);
        floatingParams = overlayParams(size, size);
        floatingParams.x = options.floatingViewX == Options.DEFAULT_POSITION
                ? metrics.widthPixels - size - options.overMargin : options.floatingViewX;
        floatingParams.y = options.floatingViewY == Options.DEFAULT_POSITION
                ? metrics.heightPixels / 3 : options.floatingViewY;
        view.setOnTouchListener(new DragListener());
        view.setVisibility(displayMode == DISPLAY_MODE_HIDE_ALWAYS ? View.GONE : View.VISIBLE);
        windowManager.addView(view, floatingParams);
    }

    public void removeAllViewToWindow() {
        hideTrash();
        if (floatingView != null && floatingView.getParent() != null) {
            windowManager.removeViewImmediate(floatingView);
        }
        floatingView = null;
    }

    private WindowManager.LayoutParams overlayParams(int width, int height) {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    private void showTrash() {
        if (trashAdded) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size = dp(72);
        WindowManager.LayoutParams params = overlayParams(size, size);
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.x = (metrics.widthPixels - size) / 2;
        params.y = metrics.heightPixels - size - dp(48);
        trashView.setImageResource(fixedTrashIcon);
        windowManager.addView(trashView, params);
        trashAdded = true;
    }

    private void hideTrash() {
        if (trashAdded) {
            windowManager.removeViewImmediate(trashView);
            trashAdded = false;
        }
    }

    /** the bubble's centre lies in the trash area: the bottom-centre square of 3x the trash size */
    private boolean isOverTrash() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int centerX = floatingParams.x + floatingParams.width / 2;
        int centerY = floatingParams.y + floatingParams.height / 2;
        int half = dp(72) * 3 / 2;
        return Math.abs(centerX - metrics.widthPixels / 2) < half
                && centerY > metrics.heightPixels - dp(48) - 2 * half;
    }

    /** the bubble's centre lies in the middle ninth of the screen */
    private boolean isAtCenter() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int centerX = floatingParams.x + floatingParams.width / 2;
        int centerY = floatingParams.y + floatingParams.height / 2;
        return Math.abs(centerX - metrics.widthPixels / 2) < metrics.widthPixels / 6
                && Math.abs(centerY - metrics.heightPixels / 2) < metrics.heightPixels / 6;
    }

    private void moveToEdge() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int left = options.overMargin;
        int right = metrics.widthPixels - floatingParams.width - options.overMargin;
        switch (options.moveDirection) {
            case MOVE_DIRECTION_LEFT:
                floatingParams.x = left;
                break;
            case MOVE_DIRECTION_RIGHT:
                floatingParams.x = right;
                break;
            case MOVE_DIRECTION_NONE:
                break;
            // MOVE_DIRECTION_NEAREST and MOVE_DIRECTION_THROWN both land on the nearer side here,
            // while the library's THROWN sends the bubble the way the fling was going.
            default:
                floatingParams.x = floatingParams.x + floatingParams.width / 2 < metrics.widthPixels / 2 ? left : right;
                break;
        }
        floatingParams.y = Math.max(0, Math.min(floatingParams.y, metrics.heightPixels - floatingParams.height));
        windowManager.updateViewLayout(floatingView, floatingParams);
    }

    private int dp(int dp) {
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    private class DragListener implements View.OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downRawX;
        private float downRawY;
        private int downX;
        private int downY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = floatingParams.x;
                    downY = floatingParams.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        showTrash();
                    }
                    if (dragging) {
                        floatingParams.x = downX + (int) dx;
                        floatingParams.y = downY + (int) dy;
                        windowManager.updateViewLayout(floatingView, floatingParams);
                        trashView.setImageResource(isOverTrash() ? actionTrashIcon : fixedTrashIcon);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        v.performClick();
                        return true;
                    }
                    hideTrash();
                    if (isOverTrash()) {
                        int x = floatingParams.x;
                        int y = floatingParams.y;
                        removeAllViewToWindow();
                        listener.onTouchFinished(true, x, y);
                        listener.onFinishFloatingView();
                    } else if (isAtCenter()) {
                        moveToEdge();
                        listener.onMovedToCenter();
                    } else {
                        moveToEdge();
                        listener.onTouchFinished(false, floatingParams.x, floatingParams.y);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    hideTrash();
                    if (dragging) {
                        moveToEdge();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class Options {
        static final int DEFAULT_POSITION = Integer.MIN_VALUE;

        public float shape = SHAPE_CIRCLE;
        public int overMargin;
        public int floatingViewX = DEFAULT_POSITION;
        public int floatingViewY = DEFAULT_POSITION;
        public int moveDirection = MOVE_DIRECTION_DEFAULT;
        public boolean usePhysics = true;
        public boolean animateInitialMove = true;
    }
}
