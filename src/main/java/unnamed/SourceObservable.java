package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 * Wraps a {@link SingleSource} source and exposes it as a {@link Single}.
 *
 * @param <T> the value type
 */
public final class SourceObservable<T> extends Single<T> {

    public final SingleSource<T> source;

    public SourceObservable(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
