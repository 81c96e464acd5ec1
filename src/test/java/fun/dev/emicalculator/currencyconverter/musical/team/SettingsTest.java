/*
 * Tests two screens. The settings colour grid saves a theme and restarts the main activity, which
 * opens on settings again. The privacy policy screen loads its address into a WebView only when
 * online. The policy test sets the POLICY_URL system property, and tearDown puts back the value
 * read at construction so later tests see it unchanged.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.PolicyFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.SettingFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Read when the test object is built, before any test sets it, so tearDown can restore the
     * value or clear it when there was none.
     */
    final String url = System.getProperty("POLICY_URL");

    @After
    public void tearDown() {
        if (url == null) System.clearProperty("POLICY_URL");
        else System.setProperty("POLICY_URL", url);
        Harness.closeAll();
    }

    static RecyclerView grid(MainActivity main) {
        // The grid is looked up in the view of the fragment shown now.
        RecyclerView grid = Harness.shown(main).getView().findViewById(R.id.recycle_color_set);
        // Measures and lays out the grid on every pass until position 3 has a holder. Holders
        // exist only for laid-out rows, and the adapter may fill only after looper work.
        Harness.waitFor(() -> {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1800);
            return grid.findViewHolderForAdapterPosition(3) != null;
        });
        return grid;
    }

    /**
     * Visibility of the check mark in row pos. Only a laid-out row has a holder, so grid must have
     * been laid out first.
     */
    static int done(RecyclerView grid, int pos) {
        return grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.img_done_single).getVisibility();
    }

    @Test
    public void colourTapSavesThemeAndRestartsOnSettingsInIt() {
        MainActivity main = Harness.launch();
        assertTrue(Harness.open(main, R.id.nav_setting) instanceof SettingFragment);
        RecyclerView grid = grid(main);
        assertEquals(10, grid.getAdapter().getItemCount());
        // With no theme saved, the check mark starts on position 0.
        assertEquals(View.VISIBLE, done(grid, 0));
        // Tapping position 3 saves theme_clr_cur as 3 and CURR_THEME_KEY as thm4, then finishes
        // the activity so it can restart.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Harness.idleFor(100);
        assertTrue(main.isFinishing());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertEquals(3, prefs.getInt("theme_clr_cur", -1));
        assertEquals("thm4", prefs.getString("CURR_THEME_KEY", null));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The restart intent carries nameofclass set to true, and the new activity opens on
        // settings instead of the converter.
        assertTrue(next.getBooleanExtra("nameofclass", false));
        MainActivity again = Harness.start(MainActivity.class, next).get();
        Harness.waitFor(() -> Harness.shown(again) instanceof SettingFragment && Harness.shown(again).getView() != null);
        assertEquals("Settings", Harness.text(again.getWindow().getDecorView(), R.id.txt_title_main));
        TypedValue v = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.colorPrimary, v, true);
        // The restarted activity's theme resolves colorPrimary to the colour of the chosen entry.
        assertEquals(0xFF6A1B9A, v.data);
        grid = grid(again);
        assertEquals(View.VISIBLE, done(grid, 3));
        // The check mark has moved from position 0 to position 3.
        assertEquals(View.GONE, done(grid, 0));
    }

    @Test
    public void policyLoadsTheNativeAddress() {
        // Set before launch; the second assertion below checks that SplashActivity.fundevpolicy
        // returns this same address.
        System.setProperty("POLICY_URL", "http://localhost/policy");
        MainActivity main = Harness.launch();
        PolicyFragment policy = (PolicyFragment) Harness.open(main, R.id.nav_policy);
        assertEquals("Privacy Policy", Harness.text(main.getWindow().getDecorView(), R.id.txt_title_main));
        WebView web = policy.getView().findViewById(R.id.webView);
        assertEquals("http://localhost/policy", shadowOf(web).getLastLoadedUrl());
        assertEquals(SplashActivity.fundevpolicy(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void offlinePolicyShowsToast() {
        MainActivity main = Harness.launch();
        // With no active network, opening the policy screen shows a toast and loads no URL.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PolicyFragment policy = (PolicyFragment) Harness.open(main, R.id.nav_policy);
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) policy.getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
