// Part of the stand-in for the earbuds SDK (com.jieli.jl_fatfs): runs a transfer to a simulated
// device as a row of steps on the main looper, one step per block of up to 4 KiB (at most 20), so
// listeners see the progress the real transfer reports.
package com.jieli.jl_fatfs;

import android.os.Handler;

public final class ProgressSteps {
    /** Time between two steps. */
    public static final long STEP_DELAY = 20;
    private static final int BLOCK = 4096;
    private static final int MAX_STEPS = 20;

    public interface Step {
        /** Step 1..count; false stops the row. */
        boolean onStep(int step, int count);
    }

    private ProgressSteps() {
    }

    public static int countFor(long size) {
        return (int) Math.max(1, Math.min(MAX_STEPS, (size + BLOCK - 1) / BLOCK));
    }

    public static void run(Handler handler, int count, Step step) {
        handler.postDelayed(new Runnable() {
            int done;

            @Override
            public void run() {
                done++;
                if (step.onStep(done, count) && done < count) handler.postDelayed(this, STEP_DELAY);
            }
        }, STEP_DELAY);
    }
}
