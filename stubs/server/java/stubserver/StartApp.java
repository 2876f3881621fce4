// The start command's host part (see README): starts the stand-in server and points the app at
// it, has Robolectric create the App and launch the manifest's launcher activity, runs the main
// looper, then prints which activity is showing and saves a PNG of its screen.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean dialogShowing = dialog != null && dialog.isShowing();
            System.out.println("Showing: " + activity.getClass().getName()
                    + (dialogShowing ? " with its dialog" : ""));
            Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screen);
            draw(activity.getWindow().getDecorView(), canvas, 1920);
            if (dialogShowing) {
                View dialogView = dialog.getWindow().getDecorView();
                canvas.translate(0, 600);
                draw(dialogView, canvas, View.MeasureSpec.UNSPECIFIED);
            }
            String file = System.getProperty("screen", "target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + file);
        } finally {
            server.stop();
        }
    }

    private static void draw(View view, Canvas canvas, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                height == View.MeasureSpec.UNSPECIFIED ? height : View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        view.draw(canvas);
    }
}
