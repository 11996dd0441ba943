/*
 * Launches PrivacyLaunchActivity through its full lifecycle on a fixed 360x640dp xhdpi screen and
 * prints every visible text in its view tree. It then draws the decor view with native graphics
 * into a PNG and prints the file's path. Finally it clicks agree and prints the class that the
 * resulting intent targets.
 */
package com.daltatra;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltatra.privacy.PrivacyLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the React Native app's native side as a phone would, from PrivacyLaunchActivity with
 * MainApplication, and writes what its screen shows (texts, and a PNG under target/screens, or the
 * folder that -Dscreens names). Not one of the tests: run it by name,
 * {@code mvn -B -ntp test -Dtest=RnAppStart}. Agreeing hands on to MainActivity, React Native's
 * screen, whose JavaScript engine (Hermes) is native code that the JVM can't run: the run stops at
 * the intent that opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RnAppStart {

    @Test
    public void start() throws Exception {
        // setup runs create, start and resume, so the decor view has been measured and laid out
        // before it is drawn.
        PrivacyLaunchActivity activity = Robolectric.buildActivity(PrivacyLaunchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(root);
        // The screens system property overrides the folder, and mkdirs creates it and any missing
        // parents.
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        // The bitmap takes the decor view's own size, which at xhdpi (2x) is 720x1280 pixels when
        // the view fills the 360x640dp screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, "rn-privacy-launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());

        // Robolectric leaves nativeLibraryDir unset, so a directory is given before the agree
        // click starts React Native.
        activity.getApplicationInfo().nativeLibraryDir = new File(activity.getFilesDir(), "lib").getPath();
        activity.findViewById(R.id.privacy_agree).performClick();
        // Robolectric only records the intent and does not start MainActivity, so the run ends
        // here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("agree -> " + next.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        // Buttons are TextView subclasses, so their labels print too. The walk is depth-first in
        // child order and skips only the TextViews that are not visible.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
