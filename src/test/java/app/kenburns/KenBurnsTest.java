/*
 * Exercises KenBurnsGenerator and KenBurnsAnimator. Generated rects must lie inside the view, keep
 * the drawable's aspect ratio and be at least three quarters of the view's width. An animator
 * stores the duration and the differences in size and centre between its start and end rects, and
 * refuses rects whose ratios differ.
 */
package app.kenburns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KenBurnsTest {

    @Test
    public void generatedRectsFitKeepTheRatioAndFeedAnAnimator() {
        KenBurnsGenerator generator = new KenBurnsGenerator();
        RectF view = new RectF(0, 0, 1080, 1920);
        // A 100×50 drawable has ratio 2, so every generated rect must be twice as wide as it is
        // tall.
        RectF drawable = new RectF(0, 0, 100, 50);
        // Repeated draws check that the bounds hold on each call, not just once.
        for (int i = 0; i < 20; i++) {
            RectF r = generator.generateRect(view, drawable);
            assertTrue(r.toString(), r.left >= 0 && r.top >= 0 && r.right <= 1080 && r.bottom <= 1920);
            assertEquals(2f, r.width() / r.height(), 0.01f);
            assertTrue(r.toString(), r.width() >= 0.75f * 1080 && r.width() <= 1080);
        }
        RectF src = generator.generateRect(view, drawable);
        RectF dst = generator.generateRect(view, drawable);
        KenBurnsAnimator animator = new KenBurnsAnimator(src, dst, 10000L, generator.interpolator);
        assertEquals(dst.width() - src.width(), animator.wDelta, 0.001f);
    }

    @Test
    public void animatorKeepsItsDeltasAndRejectsOtherRatios() {
        // The start rect is 100×50 centred at (50,25) and the end rect is 80×40 centred at
        // (50,40), which gives width −20, height −10, centre x 0 and centre y +15.
        KenBurnsAnimator animator = new KenBurnsAnimator(new RectF(0, 0, 100, 50), new RectF(10, 20, 90, 60), 500L, new LinearInterpolator());
        assertEquals(500L, animator.duration);
        assertEquals(-20f, animator.wDelta, 0f);
        assertEquals(-10f, animator.hDelta, 0f);
        assertEquals(0f, animator.dxDelta, 0f);
        assertEquals(15f, animator.dyDelta, 0f);
        // Ratios 2 and 1 differ, so construction throws KenBurnsException even though the
        // interpolator is null.
        assertThrows(KenBurnsException.class, () -> new KenBurnsAnimator(new RectF(0, 0, 100, 50), new RectF(0, 0, 100, 100), 500L, null));
    }
}
