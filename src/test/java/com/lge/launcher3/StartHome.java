/*
 * Not an assertion test: it runs the home screen with native graphics on a 360x640 dp xhdpi
 * screen, which is 720x1280 pixels. It prints each page and the dock, and renders the whole window
 * to a PNG for viewing.
 */
package com.lge.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;
import com.android.launcher3.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the home screen, prints what it shows and writes target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHome {

    @Test
    public void start() throws Exception {
        Launcher launcher = TestDevice.startHome();
        Workspace workspace = launcher.getWorkspace();
        for (int i = 0; i < workspace.getPageCount(); i++) {
            System.out.println("page " + i + ": " + TestDevice.items((CellLayout) workspace.getPageAt(i)));
        }
        System.out.println("hotseat: " + TestDevice.items(launcher.getHotseat().getLayout()));

        View root = launcher.getWindow().getDecorView();
        // setup has already measured and laid out the decor view, so its size is the screen's.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is filled first because the view tree draws only the launcher's own
        // views, not the system wallpaper behind them.
        canvas.drawColor(Color.rgb(40, 60, 110)); // the wallpaper behind the home screen
        root.draw(canvas);
        // The path is relative to the working directory; the target directory must already exist,
        // or FileOutputStream throws.
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath());
    }
}
