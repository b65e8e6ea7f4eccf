// Stand-in for MVVMHabit's view binding adapters (me.goldze.mvvmhabit.binding.viewadapter.view).
package me.goldze.mvvmhabit.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {
    private static final long CLICK_INTERVAL = 1000;

    /**
     * Runs the command on click; with isThrottleFirst, clicks within a second of the last run are
     * dropped.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastRun;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (isThrottleFirst && lastRun != 0 && now - lastRun < CLICK_INTERVAL) {
                    return;
                }
                lastRun = now;
                clickCommand.execute();
            }
        });
    }
}
