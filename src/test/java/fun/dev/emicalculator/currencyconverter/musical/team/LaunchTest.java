/*
 * Tests the app's start-up. The splash screen reads ad ids from a JSON document named by the
 * remote.store.file system property, and moves on to the main screen when online and given a
 * readable document with ids. The first test compares the stored ids with the document, the
 * open-app ad loader registered on the application and the banner in the main screen. The others
 * take away the network or spoil the document, then check that the splash creates no consent
 * manager and starts no activity.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdView;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import util.OpenAdLoader;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void tearDown() {
        Harness.closeAll();
    }

    @Test
    public void launchReadsTheAdIdsAndShowsABanner() throws Exception {
        // Cleared first because bannerAdId is static and may still hold a value from an earlier
        // test.
        SplashActivity.bannerAdId = null;
        MainActivity main = Harness.launch();
        JSONObject doc = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("remote.store.file")))));
        assertEquals(doc.getString("emi_calculator_banner"), SplashActivity.bannerAdId);
        assertEquals(doc.getString("emi_calculator_full_ad"), SplashActivity.interstitialAdId);
        assertEquals(doc.getString("emi_calculator_open_beta"), OpenApp.openBetaAdId);
        // Reads the application's registered lifecycle callbacks by reflection to find the
        // open-app ad loader among them.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        OpenAdLoader openAd = (OpenAdLoader) callbacks.stream().filter(c -> c instanceof OpenAdLoader).findFirst().get();
        assertTrue(openAd.shown);
        assertEquals(OpenApp.openBetaAdId, openAd.appOpenAd.getAdUnitId());
        FrameLayout container = main.findViewById(R.id.ad_view_container);
        // The banner is added to the container later, so the test waits until the container has
        // one child.
        Harness.waitFor(() -> container.getChildCount() == 1);
        assertEquals(SplashActivity.bannerAdId, ((AdView) container.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void offlineShowsTheSnackbarAndStaysOnTheSplash() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before the splash starts, so its connectivity check fails.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Harness.startSplash().get();
        Harness.idleFor(500);
        ArrayList<View> found = new ArrayList<>();
        // Finds the offline message by its text anywhere in the splash window.
        splash.getWindow().getDecorView().findViewsWithText(found, "Please Check Your Internet Connection",
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertStaysOnTheSplash(splash);
    }

    /** A document with an empty id, and one that can't be read: no consent asked, no main screen. */
    @Test
    public void aBadDocumentStopsAtTheSplash() throws Exception {
        String document = System.getProperty("remote.store.file");
        Path emptyId = Files.createTempFile("remote", ".json");
        // The regex keeps the banner key, its colon and the opening quote, and drops the value, so
        // the copy has an empty banner id and every other key unchanged.
        Files.write(emptyId, new String(Files.readAllBytes(Paths.get(document)))
                .replaceAll("(\"emi_calculator_banner\": *\")[^\"]*", "$1").getBytes());
        try {
            // The second pass names a file that does not exist. There bannerAdId stays null, while
            // the first file sets it to the empty string.
            for (String file : new String[] {emptyId.toString(), emptyId + ".missing"}) {
                System.setProperty("remote.store.file", file);
                SplashActivity.bannerAdId = null;
                SplashActivity splash = Harness.startSplash().get();
                Harness.idleFor(500);
                assertEquals(file.endsWith("missing") ? null : "", SplashActivity.bannerAdId);
                assertStaysOnTheSplash(splash);
            }
        } finally {
            // Restores the property and deletes the temp file even when an assertion fails, since
            // other tests read the same property.
            System.setProperty("remote.store.file", document);
            Files.delete(emptyId);
        }
    }

    private static void assertStaysOnTheSplash(SplashActivity splash) {
        // Five seconds of looper time let any delayed move to the main screen happen before the
        // checks.
        Harness.idleFor(5000);
        assertNull(splash.consentManager);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
