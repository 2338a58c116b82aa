/*
 * Walks the app's launch flow under Robolectric. StubServer is started with useAsProxy, and the
 * launcher page is opened with an empty intent. Each page that the current one starts is then
 * opened in turn with the same intent, until a page starts nothing within eight seconds. The page
 * reached last is the one whose texts are printed and whose window is drawn to a PNG file.
 */
package com.rj.syslearning.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.king.sysclearning.platform.app.AppLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stub.server.StubServer;

/**
 * The start command (README): runs the real application and its launcher with the stand-in server,
 * follows the pages that the launch opens, prints what the last one shows and writes a screenshot.
 * Not part of the test run: started on its own with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start().useAsProxy();
        try {
            Activity page = Host.open(AppLaunchActivity.class, new Intent());
            // Each page gets up to 8000 ms of stepped looper and real time to start its successor.
            // A null result ends the chain and leaves page on the last one opened.
            for (Intent next; (next = Host.nextStarted(page, 8000)) != null; ) {
                System.out.println("launch opens " + next.getComponent().getClassName());
                // The started intent must name its component. That class is loaded and opened with
                // the same intent, so its extras reach the new page, and asSubclass throws
                // ClassCastException for a class that isn't an activity.
                page = Host.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
            Host.run(1000);
            View root = page.getWindow().getDecorView();
            System.out.println("Screen: " + page.getClass().getName());
            printTexts(root);
            // The path comes from the screenshot system property, else target/screenshot.png under
            // the working directory.
            File png = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
            // The bitmap takes the decor view's laid-out size, so a window of zero width or height
            // makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Fresco fades a picture in from its first draw: draw, let the fade run, then draw the shot
            root.draw(new Canvas(bitmap));
            Host.run(1000);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        } finally {
            // The server is stopped even when opening a page or writing the file fails.
            server.stop();
        }
    }

    /**
     * Depth-first in child order. An INVISIBLE or GONE view hides its whole subtree, and any
     * TextView subclass, a Button for example, is printed when its text is not empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
