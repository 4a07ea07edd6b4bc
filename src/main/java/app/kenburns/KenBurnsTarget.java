package app.kenburns;

/**
 * Empty marker interface implemented by {@link KenBurnsGenerator}.
 */
public interface KenBurnsTarget {
}
