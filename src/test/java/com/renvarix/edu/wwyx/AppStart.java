/*
 * Runs as a single test on TestSupport, so the app talks to the GatewayServer and waitFor and
 * pause drive the main looper. It waits first for the loaded home content and then for the cover
 * image, before it dumps anything.
 */
package com.renvarix.edu.wwyx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import gateway.GatewayServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the app from its launcher intent against the stand-in
 * server, prints the texts of the home screen, saves a screenshot to target/home.png and stops
 * the server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart extends TestSupport {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the manifest's launch intent, so the test follows whatever
        // the manifest marks as launcher; the cast is unchecked.
        Class<? extends Activity> main =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for text that the loaded plan cards show, which appears only after the server has
        // answered.
        waitFor(() -> texts(root).contains("培训费用"));
        ImageView cover = activity.findViewById(R.id.iv_img);
        // Gives the cover image up to 30 pauses of 100 ms, about 3 s; if it hasn't loaded by then,
        // the screenshot is still taken without it.
        for (int tries = 0; cover.getDrawable() == null && tries < 30; tries++) {
            pause(100);
        }
        System.out.println("---- " + activity.getClass().getSimpleName() + " ----");
        System.out.print(texts(root));
        // The bitmap takes the decor view's laid-out size, set by the w360dp-h720dp qualifier;
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot: " + png.getAbsolutePath());
        GatewayServer.shared().stop();
    }
}
