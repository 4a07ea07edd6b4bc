// Stand-in for the KenBurnsView library's MathUtils, the two helpers the Ken Burns transition
// classes call.
package com.flaviofaria.kenburnsview;

import android.graphics.RectF;

public class MathUtils {

    // Same aspect ratio: width/height of each, truncated to 3 decimals, differ by at most 0.01.
    public static boolean haveSameAspectRatio(RectF first, RectF second) {
        float firstRatio = truncate(first.width() / first.height(), 3);
        float secondRatio = truncate(second.width() / second.height(), 3);
        return Math.abs(firstRatio - secondRatio) <= 0.01f;
    }

    // Cuts value down to the given number of decimals, e.g. (0.4567f, 2) gives 0.45f.
    public static float truncate(float value, int decimals) {
        float shift = (float) Math.pow(10, decimals);
        return (int) (value * shift) / shift;
    }
}
