package com.galtarel.network.model;

/**
 * The envelope every response is parsed into (see {@link ApiResult}).
 */
public class HttpApiResult<T> extends ApiResult<T> {
}
