/*
 * Runs the app's launch path under Robolectric, one screen after another, and dumps each screen on
 * the way. start() builds SplashActivity, takes the intent the splash starts and builds
 * ControllerActivity from it, then taps the bottom bar to reach Menu. show() runs the main looper
 * before drawing, so that pending layout and posted work finish first. It then renders the decor
 * view to a PNG and hands the same view tree to printTexts, which walks it depth first.
 */
package com.valrarel.apps.studio.violentvpn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrarel.apps.studio.violentvpn.view.activites.ControllerActivity;
import com.valrarel.apps.studio.violentvpn.view.activites.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start in its host, Robolectric: SplashActivity as the launcher starts it, its 2 s on
 * Robolectric's clock, then ControllerActivity from the intent it starts, Home and then Menu. Each
 * screen's visible texts are printed and a screenshot written to target/screens/.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.quietAudienceNetwork();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show("splash", splash);
        // the ad settings request fails here (no network), and the splash then waits 2 s
        Intent next = TestSupport.waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf(splash).getNextStartedActivity();
        });
        // ControllerActivity is built from the exact intent the splash started, so any extras the
        // splash put in it reach this activity.
        Activity controller = Robolectric.buildActivity(ControllerActivity.class, next).setup().get();
        show("home", controller);
        ViewGroup bar = controller.findViewById(R.id.main_bottom_nav);
        // Child 1 of the bottom bar is the Menu item and child 0 is Home.
        bar.getChildAt(1).performClick();
        show("menu", controller);
    }

    private static void show(String name, Activity activity) throws Exception {
        // Idling first lets layout run, because Bitmap.createBitmap throws when the view's width
        // or height is still 0.
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // With the w360dp-h640dp-xhdpi qualifiers the density is 2, so the decor view and the
        // bitmap are 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The folder is created on the first run; on later runs it already exists and mkdirs does
        // nothing.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") ==");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so visible children of a
        // hidden parent are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are printed too; views with empty text are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
