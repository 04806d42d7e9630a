package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

/** Base of the operators that read from one upstream MaybeSource (RxJava keeps its own package-private). */
public abstract class AbstractMaybeWithUpstream<T, U> extends Maybe<U> {
    protected final MaybeSource<T> source;

    protected AbstractMaybeWithUpstream(MaybeSource<T> source) {
        this.source = source;
    }
}
