/*
 * Tests the main activity's frame around the screens. It covers drawer navigation to every screen
 * and its title, and the theme taken from a saved preference. It also covers the share broadcast
 * reaching only the screen now shown, the interstitial on drawer picks, and the exit dialog on
 * back. Each test launches through Harness and relies on closeAll in tearDown.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.internal.ads.l1;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.AffFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.AgeFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.AmountFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.CompoundFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.CurrencyFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.ExpenseFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.MileageFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.PolicyFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.RdFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.SettingFragment;
import interstitial.Interstitial;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() {
        Harness.closeAll();
    }

    @Test
    public void eachMenuItemShowsItsScreenAndTitle() {
        MainActivity main = Harness.launch();
        assertTrue(Harness.shown(main) instanceof CurrencyFragment);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens with an animation; pumpFrames draws frames while time advances so that
        // isDrawerOpen becomes true.
        Harness.click(main.getWindow().getDecorView(), R.id.img_drawer);
        Harness.pumpFrames(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Each row pairs a drawer item with the fragment class it must show and the title text.
        // The converter comes last, so the loop ends on the screen launch began with.
        Object[][] screens = {{R.id.nav_age, AgeFragment.class, "Age Calculator"},
                {R.id.nav_amt, AmountFragment.class, "Amount in Words"},
                {R.id.nav_comp, CompoundFragment.class, "Compound Interest"},
                {R.id.nav_aff, AffFragment.class, "Deposit Calculator"},
                {R.id.nav_red, RdFragment.class, "Recurring Deposit"},
                {R.id.nav_mil, MileageFragment.class, "Mileage Calculator"},
                {R.id.nav_exp, ExpenseFragment.class, "Expense Planner"},
                {R.id.nav_setting, SettingFragment.class, "Settings"},
                {R.id.nav_policy, PolicyFragment.class, "Privacy Policy"},
                {R.id.nav_cur, CurrencyFragment.class, "Currency Converter"}};
        for (Object[] screen : screens) {
            // assertSame on the class demands that exact class, not a subclass.
            assertSame(screen[1], Harness.open(main, (Integer) screen[0]).getClass());
            assertEquals(screen[2], Harness.text(main.getWindow().getDecorView(), R.id.txt_title_main));
        }
        // Picking items closes the drawer, which again needs drawn frames to finish sliding.
        Harness.pumpFrames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void themeComesFromTheSavedName() {
        // commit writes the value synchronously, so it is in place before launch reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CURR_THEME_KEY", "thm3").commit();
        MainActivity main = Harness.launch();
        TypedValue primary = new TypedValue();
        main.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        // The name thm3 resolves to allcolors[2]: theme names count from 1, the array from 0.
        assertEquals(main.getResources().getIntArray(R.array.allcolors)[2], primary.data);
        // An unknown theme name makes creating the activity throw IllegalArgumentException.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("CURR_THEME_KEY", "none").commit();
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(MainActivity.class).setup());
    }

    @Test
    public void shareReachesOnlyTheShownScreen() {
        MainActivity main = Harness.launch();
        // Screens left behind must not answer a share any more.
        for (int item : new int[] {R.id.nav_age, R.id.nav_comp, R.id.nav_aff, R.id.nav_red, R.id.nav_mil, R.id.nav_exp}) {
            // Each pick creates a screen that the next pick replaces; only the amount screen
            // opened last may answer a share.
            Harness.open(main, item);
        }
        View amount = Harness.open(main, R.id.nav_amt).getView();
        View share = main.findViewById(R.id.img_share);
        // The share icon stays hidden until the amount screen has a result.
        assertEquals(View.GONE, share.getVisibility());
        Harness.type(amount, R.id.edit_amt_amt, "123");
        Harness.click(amount, R.id.btn_cal_amt);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Harness.idleFor(100);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The amount screen shares an image.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        for (String name : new String[] {"currency", "age", "compound", "aff", "recurring", "mileage", "expense"}) {
            // Sends a ShareInt broadcast with shareclick set and sharefrag naming each replaced
            // screen; no activity may start in answer.
            LocalBroadcastManager.getInstance(main).sendBroadcast(
                    new Intent("ShareInt").putExtra("shareclick", true).putExtra("sharefrag", name));
            Harness.idleFor(100);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    /** Every second pick of a counted screen shows the interstitial; its dismissal loads the next one. */
    @Test
    public void theInterstitialShowsOnEverySecondCountedPick() {
        MainActivity main = Harness.launch();
        // The first interstitial loads in the background after launch.
        Harness.waitFor(() -> main.interstitialAd != null);
        Interstitial first = main.interstitialAd;
        // The test sets l1.E to 0. It expects 1 after two picks, with the same interstitial kept,
        // and 0 after the third pick, after which a different interstitial appears.
        l1.E = 0;
        Harness.open(main, R.id.nav_aff);
        Harness.open(main, R.id.nav_age);
        assertEquals(1, l1.E);
        assertSame(first, main.interstitialAd);
        Harness.open(main, R.id.nav_mil);
        assertEquals(0, l1.E);
        // Waits for a non-null interstitial that is a different object from first.
        Harness.waitFor(() -> main.interstitialAd != null && main.interstitialAd != first);
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity main = Harness.launch();
        // Back does not finish the activity; it opens a confirmation dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit app?", Harness.text(dialog.getWindow().getDecorView(), R.id.tv_text));
        // No dismisses the dialog and leaves the activity running; a second back followed by Yes
        // finishes it.
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(main.isFinishing());
    }
}
