/*
 * Finds the launcher activity through the package manager's launch intent, drives it through setup
 * with Robolectric, and drains the main looper so posted work and dialogs appear. It then gathers
 * every root view WindowManagerGlobal holds and sorts them by window type. The highest type is
 * dumped as text, and the lowest sets the bitmap size, with every window drawn over it in order.
 */
package com.ixnevo.earbuds;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The start command (README): starts the stand-in servers on loopback, then the app from its
 * manifest's launcher activity, and once the main looper is idle prints the visible texts of the
 * top window and writes target/start-screen.png. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before setup, since the activity may send requests while it is created.
        StandInServers.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // launch is null when the manifest declares no launcher activity, and this line then fails
        // with NullPointerException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        // Runs what setup queued on the main looper, such as dialogs shown from posted tasks,
        // before the windows are read.
        shadowOf(getMainLooper()).idle();

        // Windows from bottom to top: the activity's (base application type) under its dialogs.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : windows.getViewRootNames()) {
            roots.add(windows.getRootView(name));
        }
        // Each root's params are cast to WindowManager.LayoutParams. List.sort is stable, so
        // windows of equal type keep their registration order and the last one added counts as
        // top.
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        View top = roots.get(roots.size() - 1);
        System.out.println("top window: " + ((WindowManager.LayoutParams) top.getLayoutParams()).getTitle());
        printTexts(top);

        // The lowest window sets the canvas size. A zero width or height here makes createBitmap
        // throw.
        View screen = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            if (root != screen) {
                // Dims everything drawn so far with translucent black before each window above the
                // base one.
                canvas.drawColor(0x99000000);
            }
            // Each window where its gravity puts it on the screen.
            Rect at = new Rect();
            // A 400×300 centered dialog on a 1080×1920 screen gives at.left 340 and at.top 810,
            // where the translate below puts it.
            Gravity.apply(((WindowManager.LayoutParams) root.getLayoutParams()).gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        // Relative to the working directory. The target directory must already exist, or
        // FileOutputStream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. The visibility check above drops invisible and gone views
        // together with their whole subtree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
