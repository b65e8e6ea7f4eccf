// Stand-in for the earbuds SDK's worker-thread listener (com.jieli.jl_rcsp).
package com.jieli.jl_rcsp.interfaces.listener;

public interface ThreadStateListener {
    void onStart(long threadId);

    void onFinish(long threadId);
}
