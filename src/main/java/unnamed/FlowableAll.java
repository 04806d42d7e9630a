package unnamed;

/**
 * Emits true if all values pass the predicate, else false.
 *
 * @param <T> the value type
 */
public final class FlowableAll<T> extends vk4<T, Boolean> {

    public final gh4<? super T> predicate;

    public FlowableAll(ee4<T> source, gh4<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void f6(zl6<? super Boolean> s) {
        b.e6(new AllSubscriber<T>(s, predicate));
    }

    public static final class AllSubscriber<T> extends f45<Boolean>
            implements je4<T> {

        private static final long serialVersionUID = -3521127104134758517L;

        public final gh4<? super T> predicate;

        public am6 upstream;

        /**
         * Set by the first failing value, an error or completion. Every later signal is then
         * ignored.
         */
        public boolean done;

        public AllSubscriber(zl6<? super Boolean> subscriber, gh4<? super T> predicate) {
            super(subscriber);
            this.predicate = predicate;
        }

        @Override
        public void cancel() {
            super.cancel();
            upstream.cancel();
        }

        @Override
        public void d(am6 s) {
            if (j45.m(this.upstream, s)) {
                this.upstream = s;

                i.d(this);

                s.f(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                ig4.b(e);
                upstream.cancel();
                onError(e);
                return;
            }
            // The first value that fails ends the stream with false, and later values are not
            // tested.
            if (!b) {
                done = true;
                upstream.cancel();
                e(false);
            }
        }

        @Override
        public void onError(Throwable t) {
            // An error after termination goes to d65.Y, not downstream.
            if (done) {
                d65.Y(t);
                return;
            }
            done = true;
            i.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            // Completion without any failure gives true, so an empty source yields true.
            done = true;
            e(true);
        }
    }
}
