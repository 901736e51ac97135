package com.norbevel.jadvalplus.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.norbevel.jadvalplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the app in Robolectric as Android would, from the manifest's
 * application and launcher activity, runs the main looper as time passes through the splash to
 * MainActivity's play screen, prints what it reached and saves a PNG of each screen under
 * target/screens. Not part of the test run; surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.prepare();
        Activity splash = AppHost.launch();
        report(splash, "splash");
        Activity main = AppHost.next(splash, 60_000);
        report(splash, "splash-end");
        if (main == null) throw new AssertionError("the splash never opened the next screen");
        AppHost.runUntil(() -> false, 3_000);
        NavDestination destination = Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination();
        report(main, destination == null ? "main" : String.valueOf(destination.getLabel()));
    }

    private static void report(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("[start] reached " + activity.getClass().getSimpleName() + " / " + name + " -> " + file);
    }
}
