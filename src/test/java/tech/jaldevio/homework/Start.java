/*
 * Launches the app under Robolectric and follows it as a device would, keeping its own stack of
 * ActivityControllers whose head is the top screen. start sets homework.server to a HomeworkServer
 * URL when the property is empty and closes that server afterwards; run launches the first
 * activity, settles, types, then clicks each text with a settle after each, and report prints and
 * draws what is on top. settle is where the stack moves: intents of the app's own package are
 * launched on top, others go to answerAsWeChat, and finishing activities are taken off with the
 * one below resumed.
 */
package tech.jaldevio.homework;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.HomeworkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric the way Android does (README: Start it). Not a test: run it by name.
 * <ul>
 * <li>-Dstart.activity=.ui3.activity.ActivityWebHome starts that activity, as am start -n does; by
 * default the launcher activity of the manifest starts.</li>
 * <li>-Dstart.type=id:text,id:text types the texts into the first screen's fields with those ids.</li>
 * <li>-Dstart.click=text,text clicks, once the screens settle, the view showing each text in turn.</li>
 * <li>-Dstart.png=path is where the picture of the last screen goes (target/start.png).</li>
 * <li>-Dhomework.server=url sends the app's calls there; by default the backend stand-in starts.</li>
 * </ul>
 * Activities the app starts are started, finished ones leave; it prints each screen that comes on
 * top, then the texts of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * settle returns once nothing has started or finished for QUIET_MS, or after LIMIT_MS even if
     * screens keep coming.
     */
    private static final long QUIET_MS = 1500;
    private static final long LIMIT_MS = 20000;

    /**
     * launch pushes onto the head and settle removes finished entries; top() and screen() read the
     * head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;

    @Test
    public void start() throws Exception {
        HomeworkServer backend = null;
        // A missing property and an empty one both start the local server.
        if (System.getProperty("homework.server", "").isEmpty()) {
            backend = new HomeworkServer();
            // Cleared again in the finally below, so a later run in the same JVM does not get the
            // URL of a closed server.
            System.setProperty("homework.server", backend.url());
            System.out.println("start: backend stand-in at " + backend.url());
        }
        try {
            run();
        } finally {
            if (backend != null) {
                backend.close();
                System.clearProperty("homework.server");
            }
        }
    }

    private void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String named = System.getProperty("start.activity", "");
        // A name with a leading dot is prefixed with the package name, as am start -n does:
        // ".ui3.activity.ActivityWebHome" becomes the package name followed by that text.
        Intent first = named.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, named.startsWith(".") ? app.getPackageName() + named : named);
        launch(first);
        settle();
        // An entry with no colon or one at index 0 is skipped, as is the single empty entry an
        // unset property gives; the text after the first colon may itself hold colons.
        for (String entry : System.getProperty("start.type", "").split(",")) {
            int colon = entry.indexOf(':');
            if (colon > 0) {
                int id = app.getResources().getIdentifier(entry.substring(0, colon), "id", app.getPackageName());
                ((TextView) top().findViewById(id)).setText(entry.substring(colon + 1));
            }
        }
        // Empty entries, from an unset property or doubled commas, are skipped; a text no view
        // shows stops all the clicks after it.
        for (String text : System.getProperty("start.click", "").split(",")) {
            if (text.isEmpty()) {
                continue;
            }
            // screen() is searched so a dialog on top is clicked rather than the activity beneath
            // it.
            View view = Screens.findByText(screen(), text);
            if (view == null) {
                System.out.println("start: no view shows \"" + text + "\"");
                break;
            }
            System.out.println("start: click \"" + text + "\"");
            Screens.click(view);
            settle();
        }
        report();
    }

    private Activity top() {
        return stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The order follows Android's: the screen below pauses, the new one goes through setup to
        // resumed, and only then does the one below stop.
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(controller);
        controller.setup();
        if (below != null) {
            below.stop();
        }
        System.out.println("start: " + type.getName() + " on top");
    }

    /**
     * Runs the main looper and the app's own threads until nothing has changed for a while, starting
     * what the app starts and closing what it finishes.
     */
    private void settle() throws Exception {
        // Either limit ends the loop.
        long end = System.currentTimeMillis() + LIMIT_MS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < QUIET_MS) {
            shadowOf(Looper.getMainLooper()).idle();
            // One started intent is handled per pass; continue runs the looper again before
            // finished activities are looked at.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // An intent with no component, or one naming another package, is not launched
                // here.
                if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                    launch(next);
                } else {
                    System.out.println("start: handed to another app: " + next);
                    answerAsWeChat(next);
                }
                // Each start or finish restarts the quiet time, so settle returns only after
                // QUIET_MS with neither.
                quietSince = System.currentTimeMillis();
                continue;
            }
            // Finished controllers are collected first and removed afterwards, because
            // ArrayDeque's iterator is fail-fast and removal during the loop would break it.
            List<ActivityController<? extends Activity>> finished = new ArrayList<>();
            for (ActivityController<? extends Activity> controller : stack) {
                if (controller.get().isFinishing()) {
                    finished.add(controller);
                }
            }
            for (ActivityController<? extends Activity> controller : finished) {
                // Only when the finished screen was on top is the one below restarted and resumed,
                // and that happens before the finished one stops.
                boolean wasTop = controller == stack.peek();
                stack.remove(controller);
                controller.pause();
                if (wasTop && !stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                controller.stop().destroy();
                System.out.println("start: " + controller.get().getClass().getName() + " finished");
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /**
     * WeChat is an app these machines lack: a share started for result is answered as shared.
     */
    private void answerAsWeChat(Intent intent) {
        // Intents for any other package are left unanswered; the empty check keeps top() from
        // dereferencing a null head.
        if (!"com.tencent.mm".equals(intent.getPackage()) || stack.isEmpty()) {
            return;
        }
        ShadowActivity top = shadowOf(top());
        // An answer is sent only if the top screen has a start for result pending; the echoed
        // channel is -1 when the intent has none.
        ShadowActivity.IntentForResult request = top.getNextStartedActivityForResult();
        if (request != null) {
            top.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("extra_show_channel", intent.getIntExtra("extra_show_channel", -1))
                    .putExtra("extra_share_status", 1));
            System.out.println("start: WeChat answered: shared");
        }
    }

    private void report() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("start: no screen is left");
            return;
        }
        Activity activity = top();
        // ArrayDeque iterates from the head, so the screens below are listed from the nearest down
        // to the first launched.
        for (ActivityController<? extends Activity> below : stack) {
            if (below.get() != activity) {
                System.out.println("start: below it: " + below.get().getClass().getName());
            }
        }
        System.out.println("start: on top: " + activity.getClass().getName());
        View root = screen();
        // The root differs from the decor view only when screen() chose a dialog.
        if (root != activity.getWindow().getDecorView()) {
            System.out.println("start: a dialog is showing");
        }
        printTexts(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("start: toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        // Math.max(1, …) because createBitmap rejects a zero width or height, as a root never laid
        // out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: picture: " + png.getAbsolutePath());
    }

    /** What the user sees on top: the newest dialog still showing, else the top activity. */
    private View screen() {
        // Later showing dialogs in getShownDialogs replace earlier ones, so with two showing the
        // last one listed wins.
        View root = top().getWindow().getDecorView();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                root = dialog.getWindow().getDecorView();
            }
        }
        return root;
    }

    private static void printTexts(View view) {
        // A view that is hidden or fully clipped is skipped along with all its children, so only
        // visible text is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("start: page: " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("start: text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
