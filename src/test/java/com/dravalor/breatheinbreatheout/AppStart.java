/*
 * Launches the app's start screen under Robolectric with native graphics, prints each row name
 * shown in the Chinese list, then draws the whole window into a bitmap and saves it as
 * target/start.png so the launched screen can be viewed.
 */
package com.dravalor.breatheinbreatheout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app in its host here, Robolectric, as a launcher does; run with -Dtest=AppStart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = AppTest.launch();

        ViewGroup list = activity.findViewById(R.id.Recyclerview_List_Chinese);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.item_AudioName)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on launch having laid the
        // window out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }
}
