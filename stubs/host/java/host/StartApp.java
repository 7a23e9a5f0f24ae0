/*
 * The start: Robolectric is the app's host here. This plays the host's part and no more: it starts the backend
 * stand-in on the proxy port (-Dhttp.proxyPort, set by the pom), launches the launcher activity (GuideActivity)
 * as the system would, lets its main looper run, prints which screen shows with its visible texts and writes a PNG
 * of it under target/start/. -Dstart.click=<step>[,<step>...] acts as a user would, step by step: <id name> taps
 * that view, <id name>:<n> the n-th row shown in the list inside it, <id name>=<text> types text into it,
 * pick=<file> answers the system's image picker with that file; each activity that a tap starts is followed, and a
 * popup the app shows is looked in first. Run it with the README's
 * start command.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.module.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // -Dstart.backend=<port>: use a stand-in already running on its own (its state outlives this run)
        String running = System.getProperty("start.backend");
        Backend backend = null;
        if (running != null) {
            System.setProperty("http.proxyPort", running);
        } else {
            backend = Backend.start(Integer.parseInt(System.getProperty("http.proxyPort", "0")));
        }
        System.out.println("backend stand-in on 127.0.0.1:" + System.getProperty("http.proxyPort"));
        Activity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        int step = 0;
        List<Activity> stack = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        ShadowActivity.IntentForResult picker = null;
        // the user accepts the app's permission prompts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        show(activity, step);
        for (String step_ : System.getProperty("start.click", "").split(",")) {
            String[] typed = step_.trim().split("=", 2);
            String[] parts = typed[0].split(":");
            String name = parts[0];
            if (name.isEmpty()) continue;
            if (name.equals("pick") && typed.length > 1 && picker != null) {
                // the system's picker: the user chose this file
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(new File(typed[1]))));
                picker = null;
            } else {
                View v = find(activity, name, parts.length > 1 ? Integer.parseInt(parts[1]) : -1);
                if (v == null) {
                    System.out.println("no view '" + name + "' on " + activity.getClass().getSimpleName());
                    break;
                }
                if (typed.length > 1) {
                    ((TextView) inside(v, android.widget.EditText.class, TextView.class)).setText(typed[1]);
                    continue;
                }
                v.performClick();
            }
            idle();
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (activity.isFinishing() && !stack.isEmpty()) {
                // back to the activity below, with this one's result when it was started for one
                Activity below = stack.remove(stack.size() - 1);
                int requestCode = codes.remove(codes.size() - 1);
                if (requestCode >= 0) {
                    shadowOf(below).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                }
                activity = below;
            } else if (next != null && next.intent.getComponent() == null) {
                picker = next;
            } else if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                if (!activity.isFinishing()) {
                    stack.add(activity);
                    codes.add(next.requestCode);
                }
                activity = Robolectric.buildActivity(cls, next.intent).setup().get();
            }
            show(activity, ++step);
        }
        if (backend != null) backend.stop();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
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
        if (popup() != null) {
            texts.clear();
            collect(popup(), texts);
            System.out.println("popup texts: " + texts);
        }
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

    /** The shown view with that id name (in the popup the app shows, if any, first), or its list's row-th row. */
    private static View find(Activity activity, String name, int row) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) return null;
        View v = popup() == null ? null : findShown(popup(), id);
        if (v == null) v = findShown(activity.getWindow().getDecorView(), id);
        if (v != null && row >= 0) {
            View list = inside(v, android.support.v7.widget.RecyclerView.class, android.widget.AdapterView.class);
            v = list == null ? null : ((ViewGroup) list).getChildAt(row);
        }
        return v;
    }

    /** The content of the popup the app shows, or null. */
    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    private static View findShown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findShown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** v itself or the first view inside it of the first of the types that has one. */
    private static View inside(View v, Class<?>... types) {
        for (Class<?> type : types) {
            View found = first(v, type);
            if (found != null) return found;
        }
        return null;
    }

    private static View first(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
