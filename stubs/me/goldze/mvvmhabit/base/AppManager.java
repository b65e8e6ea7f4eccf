// Stand-in for MVVMHabit's AppManager (me.goldze.mvvmhabit.base): the stack of open activities.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * A finishing activity leaves the stack when it pauses, so the one below is current at once.
     */
    public void removePause(Activity activity) {
        if (activity.isFinishing()) {
            activityStack.remove(activity);
        }
    }

    public boolean isActivity() {
        return !activityStack.isEmpty();
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Finishes every activity but the current one, which stays the only entry.
     */
    public void removeClear() {
        Activity current = currentActivity();
        activityStack.remove(current);
        finishAllActivity();
        if (current != null) {
            activityStack.add(current);
        }
    }

    public void AppExit() {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }

    void clear() {
        activityStack.clear();
    }
}
