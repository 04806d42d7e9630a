/*
 * Zips several publishers into one Flowable: each output item is the zipper applied to an array
 * holding the next item from every source, in source order. subscribeActual gathers the sources,
 * and a ZipCoordinator, which is the downstream's Subscription, owns one ZipInner per source; each
 * inner buffers its items in a queue and calls drain. drain, kept to one running thread by the
 * coordinator's counter, fills a row from the queues while downstream demand lasts, emits it, then
 * asks the inners for more. The zip ends when any source is finished and drained; errors end it at
 * once unless delayErrors holds them until then.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ZipArrayPublisher<T, R> extends Flowable<R> {
    public final Publisher<? extends T>[] sources;

    public final Iterable<? extends Publisher<? extends T>> sourcesIterable;

    public final Function<? super Object[], ? extends R> zipper;

    public final int bufferSize;

    public final boolean delayErrors;

    public ZipArrayPublisher(Publisher<? extends T>[] sources, Iterable<? extends Publisher<? extends T>> sourcesIterable, Function<? super Object[], ? extends R> zipper, int bufferSize, boolean delayErrors) {
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
        this.zipper = zipper;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        Publisher<? extends T>[] sources = this.sources;
        int count;
        if (sources == null) {
            // Iterable sources fill an array that starts at 8 slots and grows by a quarter when
            // full: 8, 10, 12, 15, 18 and so on.
            sources = new Publisher[8];
            count = 0;
            for (Publisher<? extends T> p : sourcesIterable) {
                if (count == sources.length) {
                    Publisher<? extends T>[] b = new Publisher[count + (count >> 2)];
                    System.arraycopy(sources, 0, b, 0, count);
                    sources = b;
                }
                sources[count++] = p;
            }
        } else {
            count = sources.length;
        }

        // With no sources the subscriber completes at once, without any item or zipper call.
        if (count == 0) {
            EmptySubscription.complete(s);
            return;
        }

        ZipCoordinator<T, R> coordinator = new ZipCoordinator<T, R>(s, zipper, count, bufferSize, delayErrors);

        // onSubscribe comes before the inner subscriptions, so the downstream can request or
        // cancel before the first source item reaches drain.
        s.onSubscribe(coordinator);

        coordinator.subscribe(sources, count);
    }

    public static final class ZipCoordinator<T, R> extends AtomicInteger implements Subscription {

        private static final long serialVersionUID = -2434867452883857743L;
        public final Subscriber<? super R> downstream;

        public final Function<? super Object[], ? extends R> zipper;

        public final ZipInner<T, R>[] subscribers;

        /**
         * Slots of the row being assembled; null marks a slot still waiting for its source, which
         * is why a slot filled in one drain pass is kept for the next.
         */
        public final Object[] values;

        public final boolean delayErrors;

        public final AtomicLong requested;

        /**
         * Collects errors from inners, polls and the zipper; terminate hands back the collected
         * error and closes it to further additions.
         */
        public final AtomicThrowable errors;

        public volatile boolean cancelled;

        @SuppressWarnings("unchecked")
        public ZipCoordinator(Subscriber<? super R> actual, Function<? super Object[], ? extends R> zipper, int n, int prefetch, boolean delayErrors) {
            this.downstream = actual;
            this.zipper = zipper;
            this.delayErrors = delayErrors;
            ZipInner<T, R>[] a = new ZipInner[n];
            for (int i = 0; i < n; i++) {
                a[i] = new ZipInner<T, R>(this, prefetch);
            }
            this.values = new Object[n];
            this.subscribers = a;
            this.requested = new AtomicLong();
            this.errors = new AtomicThrowable();
        }

        public void cancelAll() {
            for (ZipInner<T, R> inner : subscribers) {
                inner.cancel();
            }
        }

        @SuppressWarnings("unchecked")
        public void drain() {
            // The counter is the work-in-progress count: only the caller that raises it from 0
            // drains, and later callers just increment it so the running loop makes another pass.
            if (getAndIncrement() != 0) {
                return;
            }

            Subscriber<? super R> a = downstream;
            ZipInner<T, R>[] inner = subscribers;
            int n = inner.length;
            Object[] os = values;
            int missed = 1;

            do {
                long r = requested.get();
                long e = 0L;

                // Emits rows until e, the count emitted in this pass, reaches the demand r read at
                // its start.
                while (e != r) {
                    if (cancelled) {
                        return;
                    }

                    if (!delayErrors && errors.get() != null) {
                        cancelAll();
                        a.onError(errors.terminate());
                        return;
                    }

                    int vectorSize = 0;
                    for (int i = 0; i < n; i++) {
                        ZipInner<T, R> zipper = inner[i];
                        if (os[i] == null) {
                            try {
                                boolean d = zipper.done;
                                SimpleQueue<T> q = zipper.queue;
                                T v = q != null ? q.poll() : null;
                                boolean empty = v == null;

                                // A source that is finished with an empty queue can never complete
                                // another row, so the whole zip ends. Example: with A giving 3
                                // items and B giving 2, after two rows B is done and empty, so A's
                                // third item is dropped and onComplete follows, or onError if
                                // errors were held.
                                if (d && empty) {
                                    cancelAll();
                                    if (errors.get() != null) {
                                        a.onError(errors.terminate());
                                    } else {
                                        a.onComplete();
                                    }
                                    return;
                                }
                                if (!empty) {
                                    os[i] = v;
                                } else {
                                    vectorSize++;
                                }
                            } catch (Throwable ex) {
                                // Polling a fused queue may throw; with delayErrors the error is
                                // kept and the slot counted as empty, otherwise everything stops.
                                Exceptions.throwIfFatal(ex);
                                errors.addThrowable(ex);
                                if (!delayErrors) {
                                    cancelAll();
                                    a.onError(errors.terminate());
                                    return;
                                } else {
                                    vectorSize++;
                                }
                            }
                        }
                    }

                    // Any unfilled slot means a row cannot be formed yet; drain waits for the next
                    // signal from an inner.
                    if (vectorSize != 0) {
                        break;
                    }

                    R v;

                    try {
                        // The zipper gets a copy of the row, so clearing the slots below cannot
                        // change an array it keeps; a null result becomes an error.
                        v = (R) ObjectHelper.requireNonNull(zipper.apply(os.clone()), "The zipper returned a null value");
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        cancelAll();
                        errors.addThrowable(ex);
                        a.onError(errors.terminate());
                        return;
                    }

                    a.onNext(v);

                    e++;
                    Arrays.fill(os, null);
                }

                // With demand used up, or zero, slots are still topped up and finished sources
                // checked, so completion or an error is not held back until the next request.
                if (e == r) {
                    if (cancelled) {
                        return;
                    }

                    if (!delayErrors && errors.get() != null) {
                        cancelAll();
                        a.onError(errors.terminate());
                        return;
                    }

                    for (int i = 0; i < n; i++) {
                        ZipInner<T, R> zipper = inner[i];
                        if (os[i] == null) {
                            try {
                                boolean d = zipper.done;
                                SimpleQueue<T> q = zipper.queue;
                                T v = q != null ? q.poll() : null;
                                boolean empty = v == null;

                                if (d && empty) {
                                    cancelAll();
                                    if (errors.get() != null) {
                                        a.onError(errors.terminate());
                                    } else {
                                        a.onComplete();
                                    }
                                    return;
                                }
                                if (!empty) {
                                    os[i] = v;
                                }
                            } catch (Throwable ex) {
                                Exceptions.throwIfFatal(ex);
                                errors.addThrowable(ex);
                                if (!delayErrors) {
                                    cancelAll();
                                    a.onError(errors.terminate());
                                    return;
                                }
                            }
                        }
                    }
                }

                // Each inner is told how many items it gave up, and demand is reduced by the rows
                // sent unless it is unbounded (Long.MAX_VALUE).
                if (e != 0) {
                    for (ZipInner<T, R> zipper : inner) {
                        zipper.request(e);
                    }
                    if (r != Long.MAX_VALUE) {
                        requested.addAndGet(-e);
                    }
                }

                // Subtracts the signals handled; a non-zero remainder means drain was called again
                // meanwhile, so another pass runs.
                missed = addAndGet(-missed);
            } while (missed != 0);
        }

        /**
         * The inner is marked done, so once its queue is empty drain ends the zip with the
         * collected error. If the collector is already terminated, the error goes to
         * RxJavaPlugins.onError instead.
         */
        public void innerError(ZipInner<T, R> inner, Throwable ex) {
            if (errors.addThrowable(ex)) {
                inner.done = true;
                drain();
            } else {
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                cancelAll();
            }
        }

        public void subscribe(Publisher<? extends T>[] sources, int n) {
            ZipInner<T, R>[] a = subscribers;
            for (int i = 0; i < n; i++) {
                // Stops subscribing the remaining sources once cancelled, or once an error has
                // arrived that is not being delayed.
                if (cancelled || (!delayErrors && errors.get() != null)) {
                    return;
                }
                sources[i].subscribe(a[i]);
            }
        }

        @Override
        public void request(long n) {
            // validate refuses n <= 0; BackpressureHelper.add caps the total at Long.MAX_VALUE
            // instead of overflowing.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
                drain();
            }
        }
    }

    public static final class ZipInner<T, R> extends AtomicReference<Subscription>
            implements FlowableSubscriber<T>, Subscription {

        private static final long serialVersionUID = -4627193790118206028L;
        public final ZipCoordinator<T, R> parent;

        public final int prefetch;

        public final int limit;

        public SimpleQueue<T> queue;

        public volatile boolean done;

        public int sourceMode;

        public long produced;

        public ZipInner(ZipCoordinator<T, R> parent, int prefetch) {
            this.parent = parent;
            this.prefetch = prefetch;
            // Replenish threshold of three quarters of prefetch: prefetch 128 gives 96.
            this.limit = prefetch - (prefetch >> 2);
        }

        @Override
        public void cancel() {
            SubscriptionHelper.cancel(this);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.setOnce(this, s)) {
                if (s instanceof QueueSubscription) {
                    @SuppressWarnings("unchecked")
                    QueueFuseable<T> qs = (QueueSubscription<T>) s;

                    // mode 1: the queue is already complete; mode 2: the queue fills as items arrive
                    int m = qs.requestFusion(7);
                    // In mode 1 every item is already in the queue, so the inner is done at once
                    // and never requests.
                    if (m == 1) {
                        sourceMode = m;
                        queue = qs;
                        done = true;
                        parent.drain();
                        return;
                    }
                    // In mode 2 the source fills the queue itself, and onNext only signals that
                    // items are there.
                    if (m == 2) {
                        sourceMode = m;
                        queue = qs;

                        s.request(prefetch);

                        return;
                    }
                }

                // Without fusion, items are copied into a private single-producer queue sized to
                // prefetch, matching the amount first requested.
                queue = new SpscArrayQueue<T>(prefetch);

                s.request(prefetch);
            }
        }

        @Override
        public void request(long n) {
            // Batches replenishment: with limit 96, consuming 50 only records it, and consuming 50
            // more requests 100 at once and resets the count. Mode 1 sources are never asked for
            // more.
            if (sourceMode != 1) {
                long p = produced + n;
                if (p >= limit) {
                    produced = 0L;
                    get().request(p);
                } else {
                    produced = p;
                }
            }
        }

        @Override
        public void onComplete() {
            done = true;
            parent.drain();
        }

        @Override
        public void onError(Throwable e) {
            parent.innerError(this, e);
        }

        @Override
        public void onNext(T t) {
            // In mode 2 the item is already in the fused queue, so only drain is signalled.
            if (sourceMode != 2) {
                queue.offer(t);
            }
            parent.drain();
        }
    }
}
