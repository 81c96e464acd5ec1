package fun.dev.emicalculator.currencyconverter.musical.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import com.google.android.gms.ads.AdView;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void tearDown() {
        Harness.closeAll();
    }

    @Test
    public void launchReadsTheAdIdsAndShowsABanner() throws Exception {
        SplashActivity.bannerAdId = null;
        MainActivity main = Harness.launch();
        JSONObject doc = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("remote.store.file")))));
        assertEquals(doc.getString("emi_calculator_banner"), SplashActivity.bannerAdId);
        assertEquals(doc.getString("emi_calculator_full_ad"), SplashActivity.interstitialAdId);
        assertEquals(doc.getString("emi_calculator_open_beta"), OpenApp.openBetaAdId);
        FrameLayout container = main.findViewById(R.id.ad_view_container);
        Harness.waitFor(() -> container.getChildCount() == 1);
        assertEquals(SplashActivity.bannerAdId, ((AdView) container.getChildAt(0)).getAdUnitId());
    }
}
