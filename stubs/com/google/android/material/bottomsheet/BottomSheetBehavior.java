// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (members obfuscated
// as the code writes them): keeps the sheet's peek height and state and tells its callback of
// each state set. No dragging.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.WeakHashMap;

public class BottomSheetBehavior {
    // One behaviour per sheet view, as from(View) gives in the real library.
    public static final WeakHashMap<View, BottomSheetBehavior> behaviors = new WeakHashMap<>();

    public final View sheet;
    public int peekHeight;
    // Collapsed (4) until a state is set.
    public int state = 4;
    public BottomSheetCallback callback;

    public BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
    }

    // from
    public static BottomSheetBehavior b(View view) {
        BottomSheetBehavior behavior = behaviors.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior(view);
            behaviors.put(view, behavior);
        }
        return behavior;
    }

    // setPeekHeight
    public void b(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    // setBottomSheetCallback
    public void a(BottomSheetCallback callback) {
        this.callback = callback;
    }

    // setState
    public void c(int state) {
        this.state = state;
        if (callback != null) callback.onStateChanged(sheet, state);
    }

    public abstract static class BottomSheetCallback {

        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
