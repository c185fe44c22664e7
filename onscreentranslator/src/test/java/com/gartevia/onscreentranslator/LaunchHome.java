/*
 * Runs the launcher activity with native graphics on a 360×760 dp xhdpi screen and lets it settle.
 * It then prints every visible text and the news row count to standard output and writes a PNG of
 * the window. The class initialiser starts StubServer and writes the Remote Config overrides
 * before the test runs, so the home feed is served locally. Each printed line begins with
 * LAUNCHER, TEXT, NEWS or SCREENSHOT.
 */
package com.gartevia.onscreentranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.gartevia.stubs.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the manifest's LAUNCHER activity against the stand-in
 * server, lets the main looper run, prints the texts on screen and saves target/launch-home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class LaunchHome {

    static {
        StubServer.start();
        JobsTest.pointRemoteConfigAtStubServer();
    }

    @Test
    public void launch() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity may answer the launcher intent. Its resolved name is then set as
        // the intent's component.
        assertEquals(1, launchers.size());
        main.setClassName(context, launchers.get(0).activityInfo.name);
        System.out.println("LAUNCHER " + main.getComponent().getClassName());

        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(main.getComponent().getClassName());
        // setup drives the activity through create, start and resume until its window is visible
        // and laid out.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        // the feed and its translation arrive from the stand-in server on background threads
        for (int i = 0; i < 40; i++) {
            // Forty rounds of 100 ms of looper time, each followed by 50 ms of real sleep. That
            // gives four seconds of looper time and about two seconds of wall time for background
            // results to be posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        printTexts(activity.getWindow().getDecorView(), "");
        RecyclerView news = activity.findViewById(R.id.info_List);
        System.out.println("NEWS " + news.getAdapter().getItemCount() + " rows");

        View root = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view and receives a copy of the window's pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The result starts at -1, which is not SUCCESS, so the assertion fails unless the
        // callback has run by then.
        int[] result = {-1};
        PixelCopy.request(activity.getWindow(), bitmap, r -> result[0] = r, new Handler(Looper.getMainLooper()));
        assertEquals(PixelCopy.SUCCESS, result[0]);
        // The file is resolved under the basedir system property, or under the working directory
        // when that property is unset. FileOutputStream fails if the target directory does not
        // exist.
        File file = new File(System.getProperty("basedir", "."), "target/launch-home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(file);
        System.out.println("SCREENSHOT " + file.getAbsolutePath());
    }

    private static void printTexts(View view, String indent) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so the children of gone
        // or invisible groups are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks are printed as " / ", so each text stays on one output line, for example
            // "English / English".
            System.out.println("TEXT " + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
