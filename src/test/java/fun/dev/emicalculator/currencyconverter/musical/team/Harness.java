/*
 * Helpers shared by the Robolectric tests. Activities are built through controllers recorded in
 * started. Time advances only by idling the main looper, so every click is followed by looper time
 * for posted work to run. launch chains the splash screen to the main activity the way the system
 * would, and closeAll must run in every teardown to destroy what was started and empty the list.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.navigation.NavigationView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as its host does: launches, runs the main looper, picks drawer items. */
final class Harness {
    /**
     * Every controller made by start, in order. It is static and outlives a single test, so
     * closeAll clears it.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    /** Runs the main looper (and its clock) until cond holds; background threads may post meanwhile. */
    static void waitFor(BooleanSupplier cond) {
        // A real-time limit of 20 seconds; each pass advances the looper clock by 100 ms, which
        // does not bound how long background threads take.
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // A short real sleep gives background threads, such as those delivering network
                // responses, time to post to the looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <A extends Activity> ActivityController<A> start(Class<A> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible before the controller
        // is recorded.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The LAUNCHER start, as the system does it. */
    static ActivityController<SplashActivity> startSplash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(SplashActivity.class, launch);
    }

    /** Launches the app and follows the splash screen to the main screen. */
    static MainActivity launch() {
        // The splash starts the main screen only after work on the looper, so this waits for the
        // recorded intent rather than checking at once.
        SplashActivity splash = startSplash().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Robolectric only records started activities, so the main activity is built here from the
        // splash's intent.
        MainActivity main = start(MainActivity.class, shadowOf(splash).getNextStartedActivity()).get();
        // Waits until the navigation host holds a fragment that has a view.
        waitFor(() -> shown(main) != null && shown(main).getView() != null);
        return main;
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    /** Picks a drawer item and waits for its screen. */
    static Fragment open(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Performs the menu item's action as a tap would, then idles 100 ms for the fragment
        // change.
        nav.getMenu().performIdentifierAction(item, 0);
        idleFor(100);
        return shown(main);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after each click lets posted work, such as fragment changes and dialog
        // dismissals, complete.
        idleFor(100);
    }

    /** Draws the window while the clock runs, so that drawer slides advance. */
    static void pumpFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a width or height of 0 would make createBitmap
        // throw IllegalArgumentException.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms give about 640 ms of animation time.
        for (int i = 0; i < 40; i++) {
            idleFor(16);
            decor.draw(canvas);
        }
    }

    /** Ends every activity a test started, so that their screens unregister. */
    static void closeAll() {
        for (ActivityController<?> controller : started) {
            // Skips controllers whose activity is already destroyed.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        started.clear();
        // Runs any work posted during destruction so that none of it carries into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
