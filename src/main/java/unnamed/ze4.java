package unnamed;

/**
 * A source of values that a transformer hands back (implemented by {@link ue4}).
 */
public interface ze4<T> {
}
