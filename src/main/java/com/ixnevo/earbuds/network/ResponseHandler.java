/*
 * Unwraps a BaseResponse into its result for an RxJava map step. A failed response or a missing
 * result becomes a ResponseThrowable, which MyDisposableObserver.onError then reports.
 */
package com.ixnevo.earbuds.network;

import com.ixnevo.earbuds.network.base.BaseResponse;

import io.reactivex.functions.Function;

import me.goldze.mvvmhabit.http.ResponseThrowable;

public class ResponseHandler<T> implements Function<BaseResponse<T>, T> {

    @Override
    public T apply(BaseResponse<T> tBaseResponse) throws ResponseThrowable {
        if (!tBaseResponse.isResponseSuccess()) {
            throw new ResponseThrowable(new Throwable("throw in reponse code error{code:"
                    + tBaseResponse.getCode() + ", message:" + tBaseResponse.getMessage()),
                    tBaseResponse.getCode(), tBaseResponse.getMessage());
        }


        // RxJava 2 does not allow null to be emitted, so a successful response without a result
        // becomes an error carrying the "data is null" marker that the observer's code-200 branch
        // looks for.
        if (tBaseResponse.getResult() == null) {
            throw new ResponseThrowable(new Throwable("throw in reponse code error{code:"
                    + tBaseResponse.getCode() + ", message:" + tBaseResponse.getMessage()),
                    tBaseResponse.getCode(), "data is null");
        }


        return tBaseResponse.getResult();
    }
}
