package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

/**
 * The stream of one HTTP request, over an RxJava 2 Observable.
 */
public class ue4<T> implements ze4<T> {
    public final Observable<T> o;

    public ue4(Observable<T> o) {
        this.o = o;
    }

    public <R> ue4<R> map(Function<? super T, ? extends R> mapper) {
        return new ue4<>(o.map(mapper));
    }

    @SuppressWarnings("unchecked")
    public <R> ue4<R> compose(af4<? super T, ? extends R> transformer) {
        return (ue4<R>) ((af4<T, R>) transformer).a(this);
    }

    public ue4<T> retryWhen(Function<? super Observable<Throwable>, ? extends ObservableSource<?>> handler) {
        return new ue4<>(o.retryWhen(handler));
    }

    public <E extends Observer<? super T>> E subscribeWith(E observer) {
        o.subscribe(observer);
        return observer;
    }
}
