package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/** Base of the operators that read from one upstream ObservableSource (RxJava keeps its own package-private). */
public abstract class AbstractObservable<T, U> extends Observable<U> {
    protected final ObservableSource<T> source;

    protected AbstractObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
