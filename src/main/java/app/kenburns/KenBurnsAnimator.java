package app.kenburns;

import android.graphics.RectF;
import android.view.animation.Interpolator;

import com.flaviofaria.kenburnsview.MathUtils;

/**
 * Class used to hold the two states of {@link #src} and {@link #dst} rects, as well
 * as the duration.
 * <br /><br />
 * Both rects must have the same aspect ratio, otherwise a {@link KenBurnsException} is thrown.
 */
public class KenBurnsAnimator {

    public RectF src;
    public RectF dst;
    public long duration;
    public Interpolator interpolator;
    public final RectF tempRect = new RectF();
    public float wDelta;
    public float hDelta;
    public float dxDelta;
    public float dyDelta;
    /**
     * The constructor for the class, used to prevent passing two rects that have different
     * aspect ratios.
     *
     * @param src The source rect of this view.
     * @param dst The destination rect of this view.
     * @param duration The total amount of time, in milliseconds,
     * the animation between two rects will take.
     * @param interpolator The animation curve.
     */
    public KenBurnsAnimator(RectF src, RectF dst, long duration,
                            Interpolator interpolator) {

        // Mismatched rects throw before any field is assigned, so no half-built animator exists.
        if (!MathUtils.haveSameAspectRatio(src, dst)) throw new KenBurnsException();

        this.src           = src;
        this.dst           = dst;
        this.duration      = duration;
        this.interpolator  = interpolator;
        // Deltas are dst minus src, taken once here; e.g. widths 100 then 80 give wDelta -20.
        // Reassigning src or dst later does not update them.
        this.wDelta        = this.dst.width() - this.src.width();
        this.hDelta        = this.dst.height() - this.src.height();
        this.dxDelta       = this.dst.centerX() - this.src.centerX();
        this.dyDelta       = this.dst.centerY() - this.src.centerY();
    }
}
