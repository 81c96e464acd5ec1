/*
 * Hosts the app's calculator screens in one container that a navigation drawer swaps, beside a
 * title text, a drawer button and a share button. onCreate applies the stored theme, loads an
 * interstitial ad, wires up the buttons and shows the currency screen, or the settings screen when
 * the launching intent asks for it. Selecting a drawer item replaces the fragment and updates the
 * title and currentFragmentTag. For some entries it also advances a counter that controls the
 * interstitial. The share button broadcasts currentFragmentTag, and back presses ask for
 * confirmation in a dialog.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.l1;
import com.google.android.gms.internal.ads.tr1;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AppCompatActivity;

import app.action.Action;

import adrequest.LoadError;
import com.google.android.gms.ads.AdRequest;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import interstitial.LoadCallback;

import java.util.ArrayList;
import java.util.Set;

import format.StringFormatter;

import util.ConfirmExitListener;
import util.DismissDialogListener;
import utils.KeyboardUtils;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    /**
     * The field is static so that setShareVisible needs no activity instance; each onCreate
     * overwrites it with that activity's view.
     */
    public static ImageView shareButton;
    public ImageView drawerButton;
    public TextView titleText;
    /**
     * The tag of the screen on display, sent with each share broadcast and changed together with
     * the title.
     */
    public String currentFragmentTag=null;

    @SuppressLint("MissingInflatedId")
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored name defaults to "thm1", and the entry of tr1._values() whose tr1.b string
        // equals it has its tr1.a value passed to setTheme.
        String currentTheme = sharedPref.getString("CURR_THEME_KEY", "thm1");

        boolean is_there_a_theme = false;
        int[] themes = tr1._values();
        for (int i = 0; i < themes.length; i++) {
            if (tr1.b(themes[i]).equals(currentTheme)) {
                is_there_a_theme = true;
                setTheme(tr1.a(themes[i]));
                break;
            }
        }

        // An unmatched stored name throws here, so onCreate stops before any layout is set.
        if (!is_there_a_theme) throw new IllegalArgumentException(StringFormatter.format("There is no theme called [", currentTheme, "]"));

        // The theme has to be applied before setContentView inflates the layout, which is why the
        // lookup comes first.
        setContentView(R.layout.activity_main);
        initAds();
        drawerButton = findViewById(R.id.img_drawer);
        titleText = findViewById(R.id.txt_title_main);
        shareButton = findViewById(R.id.img_share);

        drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Sends a local "ShareInt" broadcast with shareclick set to true and the current tag; only
        // receivers registered with LocalBroadcastManager in this process get it.
        shareButton.setOnClickListener(view -> {
            Intent intent = new Intent("ShareInt");
            intent.putExtra("shareclick", true);
            intent.putExtra("sharefrag", currentFragmentTag);
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
        });

        drawerButton.setOnClickListener(view -> {
            // Hides the soft keyboard and then opens the drawer from the start edge; if nav_view
            // is missing from the layout it throws instead of opening.
            KeyboardUtils.hideKeyboard(MainActivity.this, drawerLayout);
            DrawerLayout drawerLayout1 = drawerLayout;
            View view1 = drawerLayout1.findViewById(R.id.nav_view);
            if (view1 == null) {
                throw new IllegalArgumentException(tr1.d("No drawer view found with gravity ", "LEFT"));
            }
            drawerLayout1.openDrawer(GravityCompat.START);
        });

        // The currency screen is always committed first; the intent check below can queue a second
        // replace with settings, and that one ends up shown.
        Fragment fragment = null;
        try {
            fragment = (Fragment) CurrencyFragment.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleText.setText(getResources().getString(R.string.menu_currency));
        currentFragmentTag = "currency";
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.nav_host_fragment_content_main, fragment, null);
        transaction.commit();

        // A true "nameofclass" extra in the launching intent switches the title, the tag and the
        // fragment to settings.
        if (getIntent().getBooleanExtra("nameofclass", false)) {
            fragment = null;
            try {
                fragment = (Fragment) SettingFragment.class.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            titleText.setText(getResources().getString(R.string.menu_setting));
            currentFragmentTag = "setting";
            supportFragmentManager = getSupportFragmentManager();
            transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.nav_host_fragment_content_main, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {

        Fragment fragment = null;
        // These defaults describe the currency screen, so nav_cur and any unmatched id fall
        // through to it with countsForAd still true.
        Class fragmentClass = CurrencyFragment.class;
        int adTitle = R.string.menu_currency;
        String adTag = "currency";
        boolean countsForAd = true;
        switch (item.getItemId()) {

            // Entries that set countsForAd to false update the title and tag at once; the
            // ad-counted entries only stage them in adTitle and adTag, which are applied below.
            case R.id.nav_age:
                titleText.setText(getResources().getString(R.string.menu_age));
                currentFragmentTag = "age";
                fragmentClass = AgeFragment.class;
                countsForAd = false;
                break;
            case R.id.nav_amt:
                titleText.setText(getResources().getString(R.string.menu_amt));
                currentFragmentTag = "amount";
                fragmentClass = AmountFragment.class;
                countsForAd = false;

                break;
            case R.id.nav_cur:
                break;
            case R.id.nav_comp:
                titleText.setText(getResources().getString(R.string.menu_comp));
                currentFragmentTag = "compound";
                fragmentClass = CompoundFragment.class;
                countsForAd = false;
                break;
            case R.id.nav_aff:
                adTitle = R.string.menu_aff;
                adTag = "aff";
                fragmentClass = AffFragment.class;
                break;
            case R.id.nav_red:
                adTitle = R.string.menu_red;
                adTag = "recurring";
                fragmentClass = RdFragment.class;
                break;
            case R.id.nav_mil:
                adTitle = R.string.menu_mileage;
                adTag = "mileage";
                fragmentClass = MileageFragment.class;
                break;
            case R.id.nav_exp:
                titleText.setText(getResources().getString(R.string.menu_exp));
                currentFragmentTag = "expense";
                fragmentClass = ExpenseFragment.class;
                countsForAd = false;
                break;
            case R.id.nav_setting:
                titleText.setText(getResources().getString(R.string.menu_setting));
                currentFragmentTag = "setting";
                fragmentClass = SettingFragment.class;
                countsForAd = false;
                break;
            case R.id.nav_policy:
                titleText.setText(getResources().getString(R.string.menu_policy));
                currentFragmentTag = "policy";
                fragmentClass = PolicyFragment.class;
                countsForAd = false;
                break;
        }

        // A shared counter decides when these screens show the interstitial ad
        if (countsForAd) {
            // Starting from 0, a counted selection raises l1.E to 1, and the next one shows the ad
            // and resets it to 0, so the ad comes on every second counted selection.
            if (l1.E == 1) {
                // If no ad has loaded, showInterstitialAd does nothing, but the counter still
                // resets.
                showInterstitialAd();
                titleText.setText(getResources().getString(adTitle));
                currentFragmentTag = adTag;
                l1.E = 0;
            } else {
                titleText.setText(getResources().getString(adTitle));
                currentFragmentTag = adTag;
                l1.E++;
            }
        }

        try {
            // If creation fails the exception is only printed, and fragment stays null for the
            // replace below.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.nav_host_fragment_content_main, fragment, null);
        transaction.commit();
        // The drawer closes after the transaction is queued, and the result comes from the
        // superclass's onOptionsItemSelected for the same item.
        drawerLayout.closeDrawers();
        return super.onOptionsItemSelected(item);
    }

    public final void showInterstitialAd() {
        // interstitialAd stays null until a load succeeds and is set back to null when one fails.
        if (interstitialAd != null) {
                interstitialAd.show(MainActivity.this);
        }
    }

    public static void setShareVisible(boolean b) {
        // Before any onCreate has assigned shareButton, this call does nothing.
        if (shareButton != null) {
            shareButton.setVisibility(b ? View.VISIBLE:View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the activity directly; it opens a cancelable dialog in which yes
        // runs ConfirmExitListener and no dismisses the dialog.
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exitdialog);
        // The dialog takes the full window width and the height of its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_text = dialog.findViewById(R.id.tv_text);
        tv_text.setText("Do you want to exit app?");

        TextView tv_yes = dialog.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new ConfirmExitListener(this));

        TextView tv_no = dialog.findViewById(R.id.tv_no);
        tv_no.setOnClickListener(new DismissDialogListener(dialog));

        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
    }

    /**
     * Holds the single interstitial loaded by initAds; nothing in this class loads another after
     * it is shown.
     */
    public Interstitial interstitialAd ;
    public final void initAds() {

        // Initializes the ads SDK with an empty completion action and then asks for one
        // interstitial under SplashActivity.interstitialAdId; the result arrives later through the
        // AdLoadHandler.
        MobileAds.initialize(getApplicationContext(), new Action() {
            @Override
            public void perform() {
            }
        });

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        Interstitial.load(this, SplashActivity.interstitialAdId, adRequest, new AdLoadHandler(this) {
            @Override
            public void onFailed(LoadError loadError) {
                // A failed load leaves showInterstitialAd as a no-op, while the counter in
                // onNavigationItemSelected keeps running.
                interstitialAd = null;
            }



            @Override
            public void onLoaded(Object o) {
                Interstitial ad = (Interstitial) o;
                interstitialAd = ad;
                // Here this is the load handler rather than the activity, and the listener reaches
                // the activity through the handler's activity field.
                ad.setCallback(new MainActivityAdListener(this));

            }
        });

    }

    /**
     * Load callback of the interstitial; the ad's dismissal listener reaches the activity through it.
     */
    public static abstract class AdLoadHandler extends LoadCallback {
        /**
         * Set once by the constructor; initAds passes the activity that started the load.
         */
        public final MainActivity activity;

        public AdLoadHandler(MainActivity activity) {
            this.activity = activity;
        }
    }
}
