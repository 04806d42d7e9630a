package unnamed;

/**
 * Each downstream subscriber is wrapped at the same index before the source is subscribed, so the
 * source sees the same number of subscribers.
 */
public final class FlatMapOperator<T, R> extends AbstractFlowable<R> {

    public final AbstractFlowable<T> source;

    public final dh4<? super T, ? extends yl6<? extends R>> mapper;

    public final boolean delayErrors;

    public final int maxConcurrency;

    public final int prefetch;

    public FlatMapOperator(AbstractFlowable<T> source, dh4<? super T, ? extends yl6<? extends R>> mapper, boolean delayErrors, int maxConcurrency, int bufferSize){
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.prefetch = bufferSize;
    }

    @Override
    public int getPrefetch() {
        // Reports the source's prefetch. The prefetch given to the constructor goes only to the
        // wrapping subscribers.
        return this.source.getPrefetch();
    }

    @Override
    public void subscribeActual(zl6<? super R>[] parentArr){
        if(!validate(parentArr)){
            return;
        }
        int tLen = parentArr.length;

        @SuppressWarnings("unchecked")
        zl6<T>[] arrTp = new zl6[tLen];

        for(int x=0; x<tLen; x++){
            arrTp[x] = FlowableHelper.createFlatMapSubscriber(parentArr[x], mapper, delayErrors, maxConcurrency, prefetch);
        }
        source.subscribeActual(arrTp);
    }
}
