package com.galtarel.base.network;

import unnamed.c74;

/**
 * Callback of an HTTP request (see {@link unnamed.s64}); onError gets an {@link ApiException}.
 */
public abstract class ResultCallback<T> extends unnamed.ResultCallback<T> {
    @Override
    public void onError(c74 e) {
        onError((ApiException) e);
    }

    public void onError(ApiException e) {
        super.onError((c74) e);
    }
}
