/*
 * Maybe operator that swallows chosen errors: when the upstream fails and the predicate accepts
 * the error, the downstream completes empty; otherwise the error is passed on. Success and
 * completion are forwarded unchanged. OnErrorCatchObserver stands between source and downstream
 * and hands itself on as the Disposable.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

public final class ObservableOnErrorCatch<T> extends AbstractMaybeWithUpstream<T, T> {

    public final Predicate<? super Throwable> predicate;

    public ObservableOnErrorCatch(MaybeSource<T> source, Predicate<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> t) {
        source.subscribe(new OnErrorCatchObserver<T>(t, predicate));
    }

    public static final class OnErrorCatchObserver<T> implements MaybeObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        public final Predicate<? super Throwable> predicate;

        public Disposable upstream;

        public OnErrorCatchObserver(MaybeObserver<? super T> downstream, Predicate<? super Throwable> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            // Disposal goes straight to the upstream; no DISPOSED marker is stored, so isDisposed
            // asks the upstream.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            boolean b;
            try {
                // If the predicate itself throws, the downstream gets a CompositeException holding
                // the original error first and the predicate's failure second.
                b = predicate.test(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }
            // Example: a predicate accepting only IOException turns an upstream IOException into
            // onComplete and lets an IllegalStateException through as onError.
            if (b) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first Disposable is accepted; a repeat call is refused by validate.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }
    }
}
