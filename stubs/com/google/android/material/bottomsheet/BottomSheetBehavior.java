// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: keeps the sheet's peek
// height and state and tells its callback of each state set. No dragging.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.WeakHashMap;

public class BottomSheetBehavior {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    // One behaviour per sheet view, as from(View) gives in the real library.
    public static final WeakHashMap<View, BottomSheetBehavior> behaviors = new WeakHashMap<>();

    public final View sheet;
    public int peekHeight;
    // Collapsed until a state is set.
    public int state = STATE_COLLAPSED;
    public BottomSheetCallback callback;

    public BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
    }

    public static BottomSheetBehavior from(View view) {
        BottomSheetBehavior behavior = behaviors.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior(view);
            behaviors.put(view, behavior);
        }
        return behavior;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    public void setState(int state) {
        this.state = state;
        if (callback != null) callback.onStateChanged(sheet, state);
    }

    public abstract static class BottomSheetCallback {

        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
