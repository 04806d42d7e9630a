package unnamed;

/**
 * Wraps a {@link jf4} source and exposes it as a {@link df4}.
 *
 * @param <T> the value type
 */
public final class SourceObservable<T> extends df4<T> {

    public final jf4<T> source;

    public SourceObservable(jf4<T> source) {
        this.source = source;
    }

    @Override
    public void Y0(gf4<? super T> observer) {
        source.b(observer);
    }
}
