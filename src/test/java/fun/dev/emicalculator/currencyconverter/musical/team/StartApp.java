/*
 * Brings up the local HTTPS rates server, launches the app through Harness, and prints what the
 * resulting MainActivity window shows. The server is stopped in a finally block, so it goes down
 * even when the launch throws.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpsServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ratesservice.RatesServer;

/**
 * Starts the app in its host here: the rates stand-in, then the LAUNCHER activity, until the screen
 * after the splash shows; prints that screen. Run with -Dtest=StartApp (not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpsServer rates = RatesServer.start();
        try {
            MainActivity main = Harness.launch();
            System.out.println("Shown: " + main.getClass().getSimpleName() + ", title: " + main.getTitle());
            print(main.getWindow().getDecorView());
        } finally {
            // Stopping at once frees port 443, so a later start in the same JVM can bind it again.
            rates.stop(0);
        }
    }

    /**
     * Walks the view tree depth first and prints, indented by two spaces, the non-empty text of
     * every shown TextView. A view that is not shown is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
