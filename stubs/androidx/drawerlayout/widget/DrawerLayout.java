// Stand-in for androidx.drawerlayout.widget.DrawerLayout: a frame whose drawer children (those
// with a left/right/start/end layout_gravity) start hidden; opening a drawer shows it over the
// content, closing hides it. No swipe gestures.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != -1 && (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != 0) child.setVisibility(View.GONE);
        }
    }

    // Only swipes are locked in the real widget and there are none here.
    public void setDrawerLockMode(int lockMode) {
    }

    // The child whose layout_gravity falls on the same side as gravity, e.g. Gravity.END.
    public View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if (childGravity != -1 && (Gravity.getAbsoluteGravity(childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return child;
            }
        }
        throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
    }

    public void closeDrawer(int gravity) {
        findDrawer(gravity).setVisibility(View.GONE);
    }

    public boolean isDrawerOpen(int gravity) {
        return findDrawer(gravity).getVisibility() == View.VISIBLE;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    // A MarginLayoutParams, as in the real widget; FrameLayout's reads layout_gravity.
    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
