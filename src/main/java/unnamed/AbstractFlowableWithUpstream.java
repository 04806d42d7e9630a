package unnamed;

import io.reactivex.Flowable;

/** Base of the operators that read from one upstream Flowable (RxJava keeps its own package-private). */
public abstract class AbstractFlowableWithUpstream<T, U> extends Flowable<U> {
    protected final Flowable<T> source;

    protected AbstractFlowableWithUpstream(Flowable<T> source) {
        this.source = source;
    }
}
