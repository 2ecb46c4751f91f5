/*
 * Runs the launcher activity once and dumps it. The activity is found by querying the package
 * manager for MAIN/LAUNCHER in the app's own package, and the first match is built with
 * Robolectric. The visible text of its window and of every shown dialog is then printed
 * depth-first. The window is drawn into one ARGB bitmap with each dialog centred on top, and the
 * bitmap is written as a PNG. NATIVE graphics mode makes the drawing produce real pixels rather
 * than a blank bitmap.
 */
package com.albebex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): runs the app from the manifest's launcher activity against the
 * stub server, prints the text on the screen and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StubTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first resolved activity is used; if none matches, get(0) throws
        // IndexOutOfBoundsException.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo;
        Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
        // Setting the explicit component on the launcher intent gives the activity the same intent
        // a real launch would deliver.
        Activity activity = Robolectric.buildActivity(cls, launcher.setClassName(info.packageName, info.name))
                .setup().get();
        waitFor(() -> true);

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + info.name);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Each dialog is printed and painted in the order the shadow recorded them, so later
        // dialogs end up on top in the screenshot.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("== dialog");
            print(window);
            // Saving and restoring the canvas keeps each dialog's translation from adding to the
            // next one's.
            canvas.save();
            // The offset centres the dialog on the screen. For example, a 320×480 screen and a
            // 280×200 dialog give a translation of (20, 140).
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * Depth-first dump of visible text. An invisible or gone view is skipped together with its
     * whole subtree. A TextView, which includes buttons, is printed only when its text is
     * non-empty. Children are visited in child order, so the lines follow the layout order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
