package app.kenburns;

/**
 * Thrown by {@link KenBurnsAnimator} when its source and destination rects
 * have distinct aspect ratios.
 */
public class KenBurnsException extends RuntimeException {
    /**
     * The message is fixed; the offending rects are not included in it.
     */
    public KenBurnsException() {
        super("Can't perform Ken Burns effect on rects with distinct aspect ratios!");
    }
}
