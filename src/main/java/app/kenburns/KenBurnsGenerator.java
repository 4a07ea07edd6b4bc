package app.kenburns;

import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.flaviofaria.kenburnsview.MathUtils;

import java.util.Random;

/**
 * Calculates random destination {@link RectF}s for the Ken Burns effect.
 */
public class KenBurnsGenerator implements KenBurnsTarget {

    /** The current {@link KenBurnsAnimator} transition. */
    public KenBurnsAnimator animation;
    /** The {@link Random} instance used to calculate destination {@link RectF}s */
    public final Random random;
    public RectF rect;
    /** The duration of a transition, in milliseconds. */
    public long duration;
    /** The animation curve of the generator. */
    public Interpolator interpolator;

    //
    // Constructor
    //
    public KenBurnsGenerator() {
        this.interpolator = new AccelerateDecelerateInterpolator();
        // Seeded from the clock, so generators created at different times produce different rect
        // sequences.
        this.random       = new Random(System.currentTimeMillis());
        this.duration     = 10000L; //=> 10 seconds
    }

    /**
     * Generates a random rect that fits inside {@code src1} and has the aspect ratio
     * of {@code dstRect1}.
     *
     * @param src1 The rect the generated one has to fit in.
     * @param dstRect1 The rect whose aspect ratio the generated one takes.
     * @return The generated destination {@link RectF}.
     */
    public final RectF generateRect(RectF src1, RectF dstRect1) {

        /*
         * override the original source (view) rect with one that has a matching aspect ratio
         * and a width/height that can be used far zooming effects.
         */
        RectF src;
        // A zero height yields an infinite or NaN ratio rather than an exception.
        float ratio1 = src1.width() / src1.height();
        float ratio2 = dstRect1.width() / dstRect1.height();
        // src1 is relatively wider, so keep its full height and derive the width from dstRect1's
        // ratio.
        if (ratio1 > ratio2) {
            src = new RectF(0, 0, src1.height() / dstRect1.height() * dstRect1.width(), src1.height());
        }
        else {
            // E.g. src1 1080x1920 and dstRect1 100x100: ratio 0.5625 is not above 1, so src
            // becomes 1080x1080.
            src = new RectF(0, 0, src1.width(), src1.width() / dstRect1.width() * dstRect1.height());
        }

        /*
         * Calculate a destination rect, based on the passed source (view) rect.
         * This rect's width and height can vary around 25% each.
         */
        final float dstDiffModifier = .25f;
        // One factor scales both sides, so the result keeps the aspect ratio of dstRect1.
        final float dstDiff         = .75f + (dstDiffModifier * MathUtils.truncate(random.nextFloat(), 2));
        final float dstWidth        = src.width() * dstDiff;
        final float dstHeight       = src.height() * dstDiff;

        // nextInt needs a positive bound, so an overhang of zero or less, or one that truncates to
        // 0, pins that edge to 0.
        final int   diffX = (int) (src1.width() - dstWidth);
        final int   diffY = (int) (src1.height() - dstHeight);
        float       left  = diffX > 0 ? random.nextInt(diffX) : 0;
        float       top   = diffY > 0 ? random.nextInt(diffY) : 0;

        return new RectF(left, top, left + dstWidth, top + dstHeight);
    }
}
