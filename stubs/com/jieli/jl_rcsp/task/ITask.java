// Stand-in for the earbuds SDK's task interface (com.jieli.jl_rcsp): a job on the connected device
// that reports to its TaskListener.
package com.jieli.jl_rcsp.task;

public interface ITask {
    void start();

    void cancel(byte reason);

    boolean isRun();

    void setListener(TaskListener listener);
}
