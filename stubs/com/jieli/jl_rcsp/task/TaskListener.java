// Stand-in for the earbuds SDK's task listener (com.jieli.jl_rcsp): begin, progress in percent,
// then finish, error or cancel; called on the main looper.
package com.jieli.jl_rcsp.task;

public interface TaskListener {
    void onBegin();

    void onProgress(int progress);

    void onFinish();

    void onError(int code, String message);

    void onCancel(int reason);
}
