// Stand-in for FloatingView's FloatingViewListener: told when the bubble is dropped on the trash, dropped at the centre, or let go elsewhere.
package jp.co.recruit_lifestyle.android.floatingview;

public interface FloatingViewListener {
    void onFinishFloatingView();

    void onTouchFinished(boolean isFinishing, int x, int y);

    void onMovedToCenter();
}
