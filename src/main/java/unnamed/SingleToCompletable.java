package unnamed;

/**
 * Turns a single-value source into a completion signal: the value is dropped, and only completion
 * or error reach downstream.
 */
public final class SingleToCompletable<T> extends vd4 {

    public final jf4<T> source;

    public SingleToCompletable(jf4<T> source) {
        this.source = source;
    }

    @Override
    public void E0(yd4 observer) {
        source.b(new CompletableFromSingleObserver<T>(observer));
    }

    public static final class CompletableFromSingleObserver<T> implements gf4<T> {
        public final yd4 downstream;

        public CompletableFromSingleObserver(yd4 downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T value) {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSubscribe(ag4 d) {
            // The argument from the source is passed through to downstream unchanged.
            downstream.onSubscribe(d);
        }
    }

}
