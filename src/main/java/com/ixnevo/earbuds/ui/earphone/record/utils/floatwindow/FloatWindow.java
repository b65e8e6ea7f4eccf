/*
 * Keeps floating overlay views in a static map keyed by tag: Builder gathers the view, size,
 * position, filter and move settings, and build() puts a Window made from them into the map, where
 * get(tag) hands it back. A Window adds its view to the WindowManager on its first successful
 * show, once the overlay permission is granted, and after that only toggles its visibility. Its
 * Application lifecycle callback shows or hides it as activities resume and when the app leaves
 * the foreground. Its touch listener moves it through the same layout params that updateHeight
 * changes. destroy(tag) removes the view and the callback.
 */
package com.ixnevo.earbuds.ui.earphone.record.utils.floatwindow;

import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Windows that float over other apps, each built once with with(context)...build() and then
 * reached by its tag. Sizes and positions are pixels or a ratio of the screen's width (0) or
 * height (1). A window hides on the app's activities that setFilter(false, ...) names (and shows
 * on the others); when the app goes to the background it shows if setDesktopShow(true) and
 * reports onBackToDesktop. Move types: 2 drag, 3 drag and slide to the nearer side edge; others
 * stay put.
 */
public class FloatWindow {

    private static final String DEFAULT_TAG = "default_float_window_tag";
    /**
     * Shared by all windows. A tag holds at most one window, and get returns null for a tag that
     * was never built or has been destroyed.
     */
    private static final Map<String, Window> mWindows = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Window get() {
        return get(DEFAULT_TAG);
    }

    public static Window get(String tag) {
        return mWindows.get(tag);
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    public static void destroy(String tag) {
        // The window leaves the map before it is dismissed, so a permission grant that arrives
        // later finds nothing under the tag and does not add the view. An unknown tag does
        // nothing.
        Window window = mWindows.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Width and height stay WRAP_CONTENT until they are set. x and y start at 0, which is the
         * top-left corner because the window uses TOP|START gravity.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private boolean desktopShow;
        private ViewStateListener viewStateListener;
        private PermissionListener permissionListener;
        private int moveType;
        /**
         * With the defaults (filterShow false, no filter classes), every resumed activity counts
         * as not named. That equals filterShow, so the window shows on all of them.
         */
        private boolean filterShow = false;
        private Class<?>[] filterActivities = new Class<?>[0];
        /**
         * Stays zero unless setMoveStyle is called, so the slide to the edge then jumps straight
         * to its end.
         */
        private long moveDuration;
        private TimeInterpolator moveInterpolator;
        private String tag = DEFAULT_TAG;

        private Builder(Context context) {
            // Only the application context is kept, because the window outlives any activity and
            // Window casts it to Application to register lifecycle callbacks.
            this.context = context.getApplicationContext();
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int screenType, float ratio) {
            // The ratio scales the chosen screen side. setWidth(0, 0.5f) on a screen 1080 pixels
            // wide gives 540, and the int cast cuts off any fraction.
            width = (int) (screen(screenType) * ratio);
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            height = (int) (screen(screenType) * ratio);
            return this;
        }

        /**
         * Unlike y, x is taken in pixels as given.
         */
        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            y = (int) (screen(screenType) * ratio);
            return this;
        }

        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener viewStateListener) {
            this.viewStateListener = viewStateListener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener permissionListener) {
            this.permissionListener = permissionListener;
            return this;
        }

        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * show: whether the window shows on the named activities (and their subclasses) or on all
         * the others.
         */
        public Builder setFilter(boolean show, Class<?>... activities) {
            filterShow = show;
            filterActivities = activities;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            moveDuration = duration;
            moveInterpolator = interpolator;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Registers the window, hidden until shown; a tag built again replaces the old window.
         */
        public void build() {
            // Dismissing first removes the old view and its lifecycle callback, so two windows
            // never answer to one tag.
            destroy(tag);
            mWindows.put(tag, new Window(this));
        }

        /**
         * Any screenType other than 0 picks the height.
         */
        private int screen(int screenType) {
            return screenType == 0 ? context.getResources().getDisplayMetrics().widthPixels
                    : context.getResources().getDisplayMetrics().heightPixels;
        }
    }

    public static class Window {
        private final Builder builder;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params;
        /**
         * Holds the activities between onActivityStarted and onActivityStopped. When it empties,
         * the app has nothing on screen.
         */
        private final Set<Activity> startedActivities = new HashSet<>();
        /**
         * True while the view is attached to the WindowManager. updateHeight and moveTo push
         * params only then; otherwise the changed params take effect at addView.
         */
        private boolean added;

        @SuppressLint("ClickableViewAccessibility")
        private Window(Builder builder) {
            this.builder = builder;
            windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
            params = new WindowManager.LayoutParams(builder.width, builder.height,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // TOP|START makes params.x and params.y offsets from the screen's top-left corner,
            // which moveTo and slideToEdge rely on.
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = builder.x;
            params.y = builder.y;
            // setView must have been called before build(), because the view is used here at once.
            builder.view.setOnTouchListener(new MoveTouchListener());
            ((Application) builder.context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        public void show() {
            show(true);
        }

        public void hide() {
            // Only hides the view. It stays attached, so the next show makes it visible again
            // without a permission check.
            builder.view.setVisibility(View.GONE);
            if (builder.viewStateListener != null) {
                builder.viewStateListener.onHide();
            }
        }

        /**
         * Sets the window's height in pixels.
         */
        public void updateHeight(int height) {
            params.height = height;
            if (added) {
                windowManager.updateViewLayout(builder.view, params);
            }
        }

        /**
         * Without the overlay permission, asks for it first when askPermission, else stays hidden.
         */
        private void show(boolean askPermission) {
            if (!added) {
                if (!Settings.canDrawOverlays(builder.context)) {
                    if (askPermission) {
                        FloatActivity.request(builder.context, new PermissionListener() {
                            @Override
                            public void onSuccess() {
                                if (builder.permissionListener != null) {
                                    builder.permissionListener.onSuccess();
                                }
                                // The permission screen may return after this window was destroyed
                                // or rebuilt under its tag, so only the window still registered
                                // adds its view. It passes false, so a refusal cannot start
                                // another request.
                                if (mWindows.get(builder.tag) == Window.this) {
                                    show(false);
                                }
                            }

                            @Override
                            public void onFail() {
                                if (builder.permissionListener != null) {
                                    builder.permissionListener.onFail();
                                }
                            }
                        });
                    }
                    // Without the permission nothing is added or shown, and onShow is not
                    // reported.
                    return;
                }
                windowManager.addView(builder.view, params);
                added = true;
            }
            builder.view.setVisibility(View.VISIBLE);
            if (builder.viewStateListener != null) {
                builder.viewStateListener.onShow();
            }
        }

        private void dismiss() {
            ((Application) builder.context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            if (added) {
                windowManager.removeView(builder.view);
                added = false;
            }
            // onDismiss is reported even when the view was never added.
            if (builder.viewStateListener != null) {
                builder.viewStateListener.onDismiss();
            }
        }

        private void moveTo(int x, int y) {
            params.x = x;
            params.y = y;
            // Before the view is added only params change, and the listener still hears the new
            // position.
            if (added) {
                windowManager.updateViewLayout(builder.view, params);
            }
            if (builder.viewStateListener != null) {
                builder.viewStateListener.onPositionUpdate(x, y);
            }
        }

        private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // A class counts when the activity is an instance of it or of a subclass, and one
                // match is enough.
                boolean named = false;
                for (Class<?> filter : builder.filterActivities) {
                    named |= filter.isInstance(activity);
                }
                // Example: with setFilter(false, A.class), the window hides on A (named is true,
                // which is not equal to false) and shows on any other activity. show(false) never
                // asks for the permission from here.
                if (named == builder.filterShow) {
                    show(false);
                } else {
                    hide();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities.add(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities.remove(activity);
                // isChangingConfigurations skips the stop of an activity being recreated, as on
                // rotation, which would otherwise count as going to the desktop.
                if (startedActivities.isEmpty() && !activity.isChangingConfigurations()) {
                    if (builder.desktopShow) {
                        show(false);
                    } else {
                        hide();
                    }
                    if (builder.viewStateListener != null) {
                        builder.viewStateListener.onBackToDesktop();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };

        /**
         * Drags the window by any touch its children leave; a touch that doesn't move is a click.
         */
        private class MoveTouchListener implements View.OnTouchListener {
            /**
             * Movement within this distance of the down point still counts as a tap.
             */
            private final int touchSlop = ViewConfiguration.get(builder.context).getScaledTouchSlop();
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view moves with the window,
                        // so coordinates relative to the view would shift under the finger.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Offsets are measured from the down point and added to the window's
                        // position at that time, so each move sets an absolute position instead of
                        // adding up steps.
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Other move types keep the window still. moved stays false, so the lift
                        // is handled as a click.
                        if (builder.moveType != 2 && builder.moveType != 3) {
                            break;
                        }
                        // Once the slop is passed, moved stays true, so small later offsets still
                        // move the window. Before that, with an 8-pixel slop, a 5-pixel wobble
                        // does nothing.
                        if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            moved = true;
                            moveTo(startX + (int) dx, startY + (int) dy);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {
                            // A touch that never passed the slop counts as a tap and raises the
                            // view's click. A drag with type 3 then settles at an edge.
                            v.performClick();
                        } else if (builder.moveType == 3) {
                            slideToEdge();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, which is why the click is raised by hand
                // above.
                return true;
            }

            private void slideToEdge() {
                int screenWidth = builder.context.getResources().getDisplayMetrics().widthPixels;
                // The view's centre picks the side. On a screen 1080 pixels wide with a 200-pixel
                // view, x 300 puts the centre at 400, left of 540, so the view slides to 0. x 500
                // puts the centre at 600, so it slides to 880.
                int end = params.x + builder.view.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - builder.view.getWidth();
                // Only x animates. Each frame goes through moveTo, so listeners see every
                // position.
                ValueAnimator animator = ValueAnimator.ofInt(params.x, end);
                animator.setDuration(builder.moveDuration);
                // Without an interpolator, the animator keeps its default one.
                if (builder.moveInterpolator != null) {
                    animator.setInterpolator(builder.moveInterpolator);
                }
                animator.addUpdateListener(animation -> moveTo((int) animation.getAnimatedValue(), params.y));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        if (builder.viewStateListener != null) {
                            builder.viewStateListener.onMoveAnimEnd();
                        }
                    }
                });
                if (builder.viewStateListener != null) {
                    builder.viewStateListener.onMoveAnimStart();
                }
                animator.start();
            }
        }
    }
}
