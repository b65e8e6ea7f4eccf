// Stand-in for the earbuds SDK's result callback of a watch (case screen) operation
// (com.jieli.jl_rcsp); it is called on the main looper.
package com.jieli.jl_rcsp.interfaces.watch;

import com.jieli.jl_rcsp.model.base.BaseError;

public interface OnWatchOpCallback<T> {
    void onSuccess(T result);

    void onFailed(BaseError error);
}
