/*
 * The start: Robolectric is the app's host here. This plays the host's part and no more: it starts the backend
 * stand-in on the proxy port (-Dhttp.proxyPort, set by the pom), launches the launcher activity (GuideActivity)
 * as the system would, lets its main looper run, prints which screen shows with its visible texts and writes a PNG
 * of it under target/start/. -Dstart.click=<id name>[,<id name>...] taps those views one after another, following
 * each activity that a tap starts, as a user would. Run it with the README's start command.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalin.module.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(Integer.parseInt(System.getProperty("http.proxyPort", "0")));
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port());
        Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        int step = 0;
        show(activity, step);
        for (String name : System.getProperty("start.click", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
            View v = id == 0 ? null : activity.findViewById(id);
            if (v == null) {
                System.out.println("no view '" + name + "' on " + activity.getClass().getSimpleName());
                break;
            }
            v.performClick();
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
            }
            show(activity, ++step);
        }
        backend.stop();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(100); } catch (InterruptedException e) { return; }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void show(Activity activity, int step) throws Exception {
        idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("screen " + step + ": " + activity.getClass().getName());
        System.out.println("visible texts: " + texts);
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/screen" + step + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
