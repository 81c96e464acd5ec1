/*
 * Computes fuel figures from a fuel rate, a filled amount and a distance. Total fuel is amount
 * divided by rate, cost per km is amount divided by distance, and mileage is distance divided by
 * total fuel. onCreateView applies the stored theme, inflates the layout, asks for consent and may
 * start the banner, then wires the reset and calculate buttons and registers a local "ShareInt"
 * receiver. Calculate checks the three inputs in order, marks the first missing one with an error,
 * and otherwise fills and shows the share layout. Lifecycle methods forward pause, resume and
 * destroy to the banner once it exists, and onDestroy also unregisters the receiver.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.tr1;

import utils.KeyboardUtils;

import androidx.fragment.app.Fragment;

import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;

import app.ui.callbacks.FragmentRefreshAction;
import app.ui.callbacks.NoOpActionSeven;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MileageFragment extends Fragment {
    public EditText fuelRateInput;
    public EditText filledAmountInput;
    public EditText travelInput;
    public Button calculateButton;
    public Button resetButton;
    /**
     * These three labels echo the typed inputs, so a shared image shows what the results were
     * computed from.
     */
    public TextView fuelRateResult;
    public TextView fillResult;
    public TextView travelKmResult;
    /**
     * These three labels hold the computed results, each written with its own caption and two
     * decimals at most.
     */
    public TextView totalFuelResult;
    public TextView mileagePerLiterResult;
    public TextView costPerKmResult;
    public ConstraintLayout mainLayout;
    public ConstraintLayout shareLayout;
    /**
     * Created once with the fragment. onCreateView registers this same instance, and onDestroy
     * unregisters it.
     */
    public final MileageShareReceiver shareReceiver = new MileageShareReceiver();

    /**
     * Frame in the inflated layout that receives the banner. It is assigned before onCreateView's
     * first loadAd call.
     */
    public FrameLayout adContainer;
    /**
     * Stays null until loadAd runs, which is why the lifecycle methods check it.
     */
    public AdView adView;
    public ConsentManager consentManager;
    /**
     * Set by the first loadAd call. getAndSet keeps the consent callback and onCreateView from both creating
     * an ad view.
     */
    public final AtomicBoolean adLoadStarted = new AtomicBoolean(false);

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Creates the banner once, adds it to adContainer, sizes it to the screen width and sends one
     * ad request. Needs an attached activity and a non-null adContainer.
     */
    public final void loadAd() {
        if (this.adLoadStarted.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(requireActivity(), new NoOpActionSeven());
        adView = new AdView(requireActivity());
        adView.setAdUnitId(SplashActivity.bannerAdId);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // Reads the display metrics so that the width can be converted from pixels to dp below.
        Display defaultDisplay = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Ad width in dp, taken from the screen width.
        int adWidth = (int) (widthPixels / density);

        // The adaptive banner takes the dp width. For example, 720 px at density 2.0 gives 360.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireActivity(), adWidth);

        // The size is set before loadAd, because the ad view needs a size before it can request an
        // ad.
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

    }
    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses "thm1" when no theme key has been stored.
        String theme = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("CURR_THEME_KEY", "thm1");
        // Takes the first id whose tr1.b value equals the stored key, and sets the matching tr1.a
        // value on the context before inflating so the views use that theme.
        for (int themeId : tr1._values()) {

            if (tr1.b(themeId).equals(theme)) {

                requireContext().setTheme(tr1.a(themeId));

                View view = inflater.inflate(R.layout.fragment_mileage, container, false);

                adContainer = view.findViewById(R.id.ad_view_container);

                consentManager = ConsentManager.getInstance(requireActivity());
                // Consent is requested on each view creation, and the callback object gets this
                // fragment so that it can start the banner later.
                consentManager.requestConsentUpdate(requireActivity(), new FragmentRefreshAction(1, this) );

                // Consent from an earlier session may already allow ads
                if (consentManager.canRequestAds()) {
                    loadAd();
                }

                mainLayout = view.findViewById(R.id.cons_main_mil);
                shareLayout = view.findViewById(R.id.cons_share_mil);
                fuelRateInput = view.findViewById(R.id.edit_fl_rate_mil);
                filledAmountInput = view.findViewById(R.id.edit_tot_fil_mil);
                travelInput = view.findViewById(R.id.edit_trv_mil);
                calculateButton = view.findViewById(R.id.btn_cal_mil);
                resetButton = view.findViewById(R.id.btn_reset_mil);
                fuelRateResult = view.findViewById(R.id.txt_fl_rate_result_mil);
                fillResult = view.findViewById(R.id.txt_fill_result_mil);
                travelKmResult = view.findViewById(R.id.txt_trkm_result_mil);
                totalFuelResult = view.findViewById(R.id.txt_result_tot_fuel_mil);
                mileagePerLiterResult = view.findViewById(R.id.txt_result_mile_lit_mil);
                costPerKmResult = view.findViewById(R.id.txt_result_kmcst_mil);

                // The share area and MainActivity's share control start hidden and appear only
                // after a successful calculation.
                MainActivity.setShareVisible(false);
                shareLayout.setVisibility(View.GONE);

                IntentFilter intentFilter = new IntentFilter("ShareInt");
                // Share requests arrive on the "ShareInt" action, which ExpenseFragment's receiver
                // also uses. The receiver below keeps only those aimed at this screen.
                LocalBroadcastManager.getInstance(requireContext()).registerReceiver(shareReceiver, intentFilter);

                // Reset hides the keyboard, clears all three inputs, and hides the share area and
                // the share control. The result labels keep their old text until the next
                // calculation.
                resetButton.setOnClickListener(view1 -> {
                    KeyboardUtils.hideKeyboard(requireContext(), mainLayout);
                    fuelRateInput.setText(null);
                    filledAmountInput.setText(null);
                    travelInput.setText(null);
                    shareLayout.setVisibility(View.GONE);
                    Intent intent = new Intent("ResetInt");
                    intent.putExtra("resetclick", true);
                    MainActivity.setShareVisible(false);
                });

                // Validates the three inputs, then computes and shows the results and reveals the
                // share area.
                calculateButton.setOnClickListener(view12 -> {
                    String fuel_rate = fuelRateInput.getText().toString();
                    String fuel_fill = filledAmountInput.getText().toString();
                    String travel_km = travelInput.getText().toString();
                    // A lone decimal point is no number, so it counts as empty.
                    fuel_rate = fuel_rate.equals(".") ? "" : fuel_rate;
                    fuel_fill = fuel_fill.equals(".") ? "" : fuel_fill;
                    travel_km = travel_km.equals(".") ? "" : travel_km;
                    // Inputs are checked in order: rate, then filled amount, then distance. Only
                    // the first empty one gets the error and focus, and any failed check hides the
                    // share area again.
                    if (TextUtils.isEmpty(fuel_rate)) {
                        fuelRateInput.setError("Enter Fuel Amount");
                        fuelRateInput.requestFocus();
                        shareLayout.setVisibility(View.GONE);
                        MainActivity.setShareVisible(false);
                    } else {
                        if (TextUtils.isEmpty(fuel_fill)) {
                            filledAmountInput.setError("Enter Filled Amount");
                            filledAmountInput.requestFocus();
                            shareLayout.setVisibility(View.GONE);
                            MainActivity.setShareVisible(false);
                        } else {
                            if (TextUtils.isEmpty(travel_km)) {
                                travelInput.setError("Enter Travel(KM)");
                                travelInput.requestFocus();
                                shareLayout.setVisibility(View.GONE);
                                MainActivity.setShareVisible(false);
                            } else {
                                // The keyboard is hidden only once all three inputs are present.
                                KeyboardUtils.hideKeyboard(requireContext(), mainLayout);

                                // The labels show the typed text unchanged, not the parsed
                                // numbers.
                                fuelRateResult.setText(fuelRateInput.getText().toString());
                                fillResult.setText(filledAmountInput.getText().toString());
                                travelKmResult.setText(travelInput.getText().toString());

                                double fuelRate = Double.parseDouble(fuelRateInput.getText().toString().replaceAll(",", ""));
                                double fuelFill = Double.parseDouble(filledAmountInput.getText().toString());
                                double travelKm = Double.parseDouble(travelInput.getText().toString());

                                // Example: rate 100, filled 500 and distance 200 give total fuel
                                // 5, cost per km 2.5 and mileage 40. With doubles, a zero rate or
                                // distance gives Infinity or NaN rather than an exception.
                                double total_fuel = fuelFill / fuelRate;
                                double cost_per_km = fuelFill / travelKm;
                                double mil_lt = travelKm / total_fuel;

                                // "0.##" keeps at most two decimals and drops trailing zeros, so
                                // 2.5 stays "2.5", 13.333 becomes "13.33" and 40.0 becomes "40".
                                DecimalFormat dec = new DecimalFormat("0.##");

                                new BigDecimal(total_fuel).stripTrailingZeros();

                                dec.format(total_fuel);
                                dec.format(cost_per_km);
                                dec.format(mil_lt);

                                System.out.println("FFFFFF   ::::  tot_fl   "+total_fuel);
                                System.out.println("FFFFFF   ::::  cst_km   "+cost_per_km);
                                System.out.println("FFFFFF   ::::  mil_lt   "+mil_lt);


                                // The share area becomes visible only after every input has passed
                                // its check.
                                shareLayout.setVisibility(View.VISIBLE);
                                MainActivity.setShareVisible(true);

                                totalFuelResult.setText("Total Fuel : " + dec.format(total_fuel));
                                mileagePerLiterResult.setText("Mileage Per Liter : " + dec.format(mil_lt));
                                costPerKmResult.setText("1 KM Cost : " + dec.format(cost_per_km));
                            }
                        }
                    }
                });
                return view;
            }
        }
        throw new IllegalArgumentException("There is no theme called [" + theme + "]");
    }
    /**
     * Handles "ShareInt" broadcasts. It acts only when "sharefrag" is "mileage" and "shareclick"
     * is true, sending an image of shareLayout through a chooser.
     */
    private class MileageShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isclik = intent.getBooleanExtra("shareclick", false);
            String from_fragment = intent.getStringExtra("sharefrag");
            if (from_fragment.equals("mileage")) {
                if (isclik) {
                    //Open Share Dialog
                    KeyboardUtils.hideKeyboard(requireContext(), mainLayout);

                    // The image is whatever shareLayout currently draws, so it shows the results
                    // of the last calculation.
                    Bitmap bitmap = KeyboardUtils.getBitmapFromView(shareLayout);
                    Uri uri = KeyboardUtils.getImageUri(requireContext(), bitmap);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : "+ "https://play.google.com/store/apps/details?id="+ requireContext().getPackageName());

                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Releases the banner if one exists, then unregisters the receiver that onCreateView
        // registered.
        if (adView != null) {
            adView.destroy();
        }
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(shareReceiver);
        super.onDestroy();
    }


}
