/*
 * Turns a typed amount into a text result and shows it in a layout that can be shared as an image.
 * The amount is digits with an optional decimal point; its whole part and a two-digit fraction
 * each go to l1.numberToWords. onCreateView applies the saved theme, wires the views and both
 * buttons, registers ReceiverShare for local "ShareInt" broadcasts, and starts the consent check
 * and banner loading. A share broadcast tagged "amount" turns shareLayout into a bitmap and passes
 * its Uri to shareimage. The button handlers keep shareLayout's visibility and the MainActivity
 * share flag in step, and the lifecycle overrides manage the banner and the receiver.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.callbacks.NoOpActionThree;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.l1;
import com.google.android.gms.internal.ads.tr1;

import consent.AmountConsentCallback;

import androidx.fragment.app.Fragment;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import utils.KeyboardUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AmountFragment extends Fragment {

    public EditText amountInput;
    public Button resetButton, calculateButton;
    public TextView resultText;
    public ConstraintLayout mainLayout;
    public ConstraintLayout shareLayout;
    public ConsentManager consentManager;

    public AdView adView;
    public FrameLayout adContainerView;

    /**
     * Set by the first loadAd call, so SDK initialisation and banner creation happen at most once
     * per fragment instance, whichever path calls loadAd first.
     */
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * One instance kept in a field so that onDestroy unregisters the same object that onCreateView
     * registered.
     */
    public final ReceiverShare receiverShare = new ReceiverShare();

    @SuppressLint("MissingInflatedId")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The theme must be applied to the context before the layout is inflated so the inflated
        // views pick up its attributes; "thm1" is used when no theme has been saved.
        String themeName = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("CURR_THEME_KEY", "thm1");
        boolean themeFound = false;
        // Walks every value from tr1._values() and stops at the first whose tr1.b string equals
        // the saved name, applying tr1.a of that value as the theme.
        for (int theme : tr1._values()) {
            if (tr1.b(theme).equals(themeName)) {
                requireContext().setTheme(tr1.a(theme));
                themeFound = true;
                break;
            }
        }
        // A saved name that matches no value aborts view creation with an exception rather than
        // falling back to a default theme.
        if (!themeFound) {
            throw new IllegalArgumentException("There is no theme called [" + themeName + "]");
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_amount, container, false);

        adContainerView = view.findViewById(R.id.ad_view_container);
        // Consent is refreshed on every view creation; the callback receives this fragment, so it
        // can act on it once the update finishes.
        consentManager = ConsentManager.getInstance(requireActivity());
        consentManager.requestConsentUpdate(requireActivity(), new AmountConsentCallback(this));

        // Consent obtained in the previous session can already be used to request ads.
        if (consentManager.canRequestAds()) {
            loadAd();
        }

        mainLayout = view.findViewById(R.id.cons_main_amt);
        shareLayout = view.findViewById(R.id.cons_share_amt);
        amountInput = view.findViewById(R.id.edit_amt_amt);
        calculateButton = view.findViewById(R.id.btn_cal_amt);
        resetButton = view.findViewById(R.id.btn_reset_amt);
        resultText = view.findViewById(R.id.txt_result_amt);

        LocalBroadcastManager localBroadcastManager2 = LocalBroadcastManager.getInstance(
                requireContext());
        IntentFilter ints = new IntentFilter("ShareInt");
        // The receiver lives from here until onDestroy, so a share request is handled only while
        // the fragment exists.
        localBroadcastManager2.registerReceiver(receiverShare, ints);

        // Each new view starts with no result to share.
        shareLayout.setVisibility(View.GONE);
        MainActivity.setShareVisible(false);

        // Clears the input and hides the share area, but leaves resultText as it was.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                KeyboardUtils.hideKeyboard(requireContext(), mainLayout);

                amountInput.setText(null);
                shareLayout.setVisibility(View.GONE);
                MainActivity.setShareVisible(false);

            }
        });
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String amtInput = amountInput.getText().toString();
                // A lone decimal point is no amount, so it counts as empty.
                amtInput = amtInput.equals(".") ? "" : amtInput;

                // Empty input shows an error on the field and clears the result text.
                if (TextUtils.isEmpty(amtInput)) {
                    amountInput.setError("Enter Amount");
                    amountInput.requestFocus();
                    resultText.setText(null);
                    MainActivity.setShareVisible(false);
                } else {

                    String amountInt = null;
                    String amountDec = null;

                    KeyboardUtils.hideKeyboard(requireContext(), mainLayout);
                    // With a point present, the whole and fractional parts are checked and
                    // converted separately.
                    if (amtInput.contains(".")) {
                        // A missing part beside the point is zero: "5." is 5.0 and ".5" is 0.5.
                        if (amtInput.startsWith(".")) amtInput = "0" + amtInput;
                        if (amtInput.endsWith(".")) amtInput = amtInput + "0";
                        // After padding, both sides of the first point are non-empty, so s[1]
                        // exists for input such as "5." or ".5".
                        String[] s = amtInput.split("\\.");
                        amountInt = s[0];
                        amountDec = s[1];

                        // Either part longer than 9 digits is rejected; for example,
                        // "1234567890.5" has a 10-digit whole part and only shows the toast.
                        if (!(amountInt.length() <= 9) || !(amountDec.length() <= 9)) {
                            resultText.setText(null);
                            shareLayout.setVisibility(View.GONE);
                            MainActivity.setShareVisible(false);
                            Toast.makeText(requireContext(), "Amount to large", Toast.LENGTH_SHORT).show();

                        } else {

                            System.out.println("amtttt 11: " + amountInt);
                            System.out.println("amtttt 22: " + amountDec);

                            // At most 9 digits means at most 999,999,999, which fits in an int.
                            int a1 = Integer.parseInt(amountInt);
                            // The fraction is read as cents: "5" is 50 cents and "345" is 34.
                            amountDec = (amountDec + "0").substring(0, 2);
                            // Truncates rather than rounds: "0.999" gives 99, and "0.07" pads to
                            // "070", cuts to "07" and parses to 7.
                            int a2 = Integer.parseInt(amountDec);
                            shareLayout.setVisibility(View.VISIBLE);

                            // An empty word string is shown as "Zero", but the final setText below
                            // replaces whatever this branch wrote.
                            if (l1.numberToWords(a1).isEmpty()) {
                                amountInt = "Zero";
                                System.out.println("jhibjhj  :::   isEmpty");
                                resultText.setText("Zero");
                                MainActivity.setShareVisible(false);
                            } else {
                                System.out.println("jhibjhj  :::   notisEmpty");
                                amountInt = l1.numberToWords(a1);
                                MainActivity.setShareVisible(true);
                            }
                            // Runs after the whole-part check, so the fraction's result decides
                            // the final share flag; for example, "0.5" ends with sharing on.
                            if (l1.numberToWords(a2).isEmpty()) {
                                amountDec = "Zero";
                                System.out.println("jhibjhj  :::   isEmpty");
                                resultText.setText("Zero");
                                MainActivity.setShareVisible(false);
                            } else {
                                System.out.println("jhibjhj  :::   notisEmpty");
                                amountDec = l1.numberToWords(a2);
                                MainActivity.setShareVisible(true);
                            }
                            // For "12.5" this joins the words for 12 and for 50 around " Cents "
                            // and ends with " Only".
                            resultText.setText(amountInt + " Cents " + amountDec + " Only");
                        }
                    } else {
                        // Without a point, the same 9-digit limit keeps Integer.parseInt within
                        // int range.
                        if (amtInput.length() <= 9) {
                            amountInt = amtInput;
                            int t = Integer.parseInt(amountInt);
                            // When the words come back empty, "Zero" is shown and sharing stays
                            // off; shareLayout visibility is not changed here.
                            if (l1.numberToWords(t).isEmpty()) {
                                amountInt = null;
                                System.out.println("jhibjhj  :::   isEmpty");
                                resultText.setText("Zero");
                                MainActivity.setShareVisible(false);
                            } else {
                                shareLayout.setVisibility(View.VISIBLE);
                                System.out.println("jhibjhj  :::   notisEmpty");
                                amountInt = l1.numberToWords(t);
                                MainActivity.setShareVisible(true);
                                resultText.setText(amountInt + " Only");
                            }
                        } else {
                            resultText.setText(null);
                            shareLayout.setVisibility(View.GONE);
                            MainActivity.setShareVisible(false);
                            Toast.makeText(requireContext(), "Amount to large", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * Handles the "ShareInt" broadcast that every listener receives; the "sharefrag" extra selects
     * this fragment and "shareclick" must be true.
     */
    public class ReceiverShare extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            boolean msg2 = intent.getBooleanExtra("shareclick",
                    false);
            String fragg = intent.getStringExtra("sharefrag");

            // Compares the extra against "amount", so an Intent without "sharefrag" makes this
            // call throw.
            if (fragg.equals("amount")) {
                if (msg2) {

                    KeyboardUtils.hideKeyboard(requireContext(), mainLayout);

                    // Captures shareLayout exactly as it is drawn now, so the image shows the last
                    // calculated result.
                    Bitmap bitmap = KeyboardUtils.getBitmapFromView(shareLayout);
                    Uri uri = KeyboardUtils.getImageUri(requireContext(), bitmap);
                    shareimage(uri);

                }
            }
        }
    }

    /**
     * Creates an adaptive anchored banner sized to the screen width and adds it to
     * adContainerView.
     */
    public final void loadAd() {
        // getAndSet returns the old value, so only the first caller sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(requireActivity(), new NoOpActionThree());

        adView = new AdView(requireActivity());
        adView.setAdUnitId(SplashActivity.bannerAdId);
        adContainerView.addView(adView);

        AdRequest.Builder adRequestBuilder =
                new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);

        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units; for example, 1080 px at density 2.75 gives
        // 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // The adaptive size depends on the current orientation, so it is computed from the width
        // in effect when loadAd runs.
        AdSize adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth);

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    /**
     * Sends the image Uri with an image MIME type through a chooser, adding a text line built from
     * the app's package name.
     */
    public final void shareimage(Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "Download App From here : https://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    @Override
    public final void onPause() {
        // adView stays null until loadAd has run, so each lifecycle call checks it first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Undoes the registration made in onCreateView so the broadcast manager no longer holds
        // this fragment's receiver.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverShare);
        super.onDestroy();
    }

}
