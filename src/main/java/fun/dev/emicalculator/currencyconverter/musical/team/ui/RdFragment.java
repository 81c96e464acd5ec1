/*
 * Computes the results of a recurring deposit from three text fields (deposit, annual interest
 * rate and duration), a chosen payout frequency and a years-or-months unit, then shows them in a
 * result panel that can be shared as an image. The calculate button checks the fields and flags
 * the first empty one. A change of frequency or unit recalculates without error messages through
 * calculateIfFilled. Both paths end in calculateMaturity, which reads the mutable fields frequency
 * and DUR_UNT and the two radio buttons. Wherever the panel is shown or hidden,
 * MainActivity.setShareVisible gets the same state, and a local "ShareInt" broadcast triggers the
 * share.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import format.StringFormatter;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.tr1;

import utils.KeyboardUtils;

import androidx.fragment.app.Fragment;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class RdFragment extends Fragment {

    public FrameLayout adContainer;
    public AdView adView;
    public ConsentManager consentManager;

    /**
     * Never reset, so one fragment instance builds at most one banner for its whole life.
     */
    public final AtomicBoolean adLoaded = new AtomicBoolean(false);

    public ConstraintLayout cons_qtr, cons_mnt, cons_halfyr, cons_anly, mainLayout, shareLayout;
    public TextView txt_qtr, txt_mnt, txt_halfyr, txt_anly;
    public TextView txt_deposit_result, txt_interest_result, txt_duration_result, txt_payout_result;
    /**
     * Payout frequency label, copied from the tapped option's text; it must equal one of the
     * strings calculateMaturity compares ("Quarterly", "Half Yearly", "Monthly", "Annually"), or
     * no formula runs and the maturity stays 0.
     */
    public String frequency = "Quarterly";
    /**
     * Used only to pick the " Years" or " Months" suffix in the summary; the formulas check
     * rb_year and rb_month instead.
     */
    public String DUR_UNT = "Yearly";

    public EditText edit_deposit, edit_tot_interest;
    public TextView txt_tot_amt, txt_tot_interest, txt_maturity;
    public Button btn_calc, btn_reset;
    public EditText edit_interest;
    public RadioGroup rg;
    public RadioButton rb_year, rb_month;

    @Override
    public final void onDestroy() {
        if (adView != null)adView.destroy();
        // Pairs with the registration in onCreateView, so broadcasts stop reaching this fragment
        // once it is destroyed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        if (adView != null)adView.resume();
        super.onResume();
    }

    @Override
    public final void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    public final void loadBannerAd() {
        // Both the consent callback and the direct call in onCreateView can reach here. getAndSet lets only
        // the first one build and add the banner, so the container never holds two. The flag is
        // set before any work, so later calls return even if this one fails.
        if (adLoaded.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(requireActivity(), () -> {
        });

        adView = new AdView(requireActivity());
        adView.setAdUnitId(SplashActivity.bannerAdId);
        adContainer.addView(adView);

        AdRequest request = new AdRequest(new AdRequest.Builder());

        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The width in dp, truncated; for example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(request);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The stored theme key, or "thm1" when none has been saved yet.
        String ct = sharedPreferences.getString("CURR_THEME_KEY", "thm1");

        boolean themeFound = false;
        // The stored key is checked against the key tr1.b returns for each value, and the first
        // match sets the theme before inflation so the layout picks it up.
        for (int theme : tr1._values()) {
            if (tr1.b(theme).equals(ct)) {
                requireContext().setTheme(tr1.a(theme));
                themeFound = true;
                break;
            }
        }
        if (!themeFound) {
            // An unknown key stops view creation here rather than falling back to a default theme.
            throw new IllegalArgumentException(StringFormatter.format("There is no theme called [", ct, "]"));
        }
        View v = inflater.inflate(R.layout.fragment_red, container, false);

        adContainer = v.findViewById(R.id.ad_view_container);
        consentManager = ConsentManager.getInstance(requireActivity());
        // The callback may run off the main thread; loadBannerAd adds a view, so it is posted to
        // the UI thread.
        consentManager.requestConsentUpdate(requireActivity(), () -> {
            if (consentManager.canRequestAds()) {
                requireActivity().runOnUiThread(this::loadBannerAd);
            }
        });

        // Covers consent that is already granted; if the callback also fires later, the adLoaded
        // guard turns that second call into a no-op.
        if (consentManager.canRequestAds()) {
            loadBannerAd();
        }

        mainLayout = v.findViewById(R.id.cons_main_red);
        shareLayout = v.findViewById(R.id.cons_share_red);
        btn_calc = v.findViewById(R.id.btn_cal_red);
        btn_reset = v.findViewById(R.id.btn_reset_red);
        edit_deposit = v.findViewById(R.id.edit_red_deposit_amt);
        edit_interest = v.findViewById(R.id.edit_red_interest);
        edit_tot_interest = v.findViewById(R.id.edit_red_interest_year);
        txt_maturity = v.findViewById(R.id.txt_result_maturity_red);
        txt_tot_amt = v.findViewById(R.id.txt_result_tot_amt_red);
        txt_tot_interest = v.findViewById(R.id.txt_result_tot_interest_red);



        cons_qtr = v.findViewById(R.id.cons_qtr_red);
        cons_mnt = v.findViewById(R.id.cons_mnt_red);
        cons_halfyr = v.findViewById(R.id.cons_halfyr_red);
        cons_anly = v.findViewById(R.id.cons_anly_red);
        txt_qtr = v.findViewById(R.id.txt_qtr_red);
        txt_mnt = v.findViewById(R.id.txt_mnt_red);
        txt_halfyr = v.findViewById(R.id.txt_halfyr_red);
        txt_anly = v.findViewById(R.id.txt_anly_red);

        txt_deposit_result = v.findViewById(R.id.txt_deposit_result_red);
        txt_interest_result = v.findViewById(R.id.txt_interest_result_red);
        txt_duration_result = v.findViewById(R.id.txt_duration_result_red);
        txt_payout_result = v.findViewById(R.id.txt_payout_result_red);

        rg = v.findViewById(R.id.radiogroup_red);
        rb_year = v.findViewById(R.id.rb_year_red);
        rb_month = v.findViewById(R.id.rb_month_red);

        // The panel stays hidden until a calculation succeeds.
        shareLayout.setVisibility(View.GONE);
        MainActivity.setShareVisible(false);

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mMessageReceiver, new IntentFilter("ShareInt"));

        rg.setOnCheckedChangeListener((group, checkedId) -> {
            // The unit follows the button's label, so a label other than "Yearly" or "Monthly"
            // leaves DUR_UNT and the hint unchanged.
            RadioButton radioButton = (RadioButton) v.findViewById(checkedId);
            if (radioButton.getText().toString().equals("Yearly")) {
                DUR_UNT = radioButton.getText().toString();
                edit_tot_interest.setHint("How Many Years");
            } else if (radioButton.getText().toString().equals("Monthly")) {
                DUR_UNT = radioButton.getText().toString();
                edit_tot_interest.setHint("How Many Months");
            }
            calculateIfFilled();
        });

        // Handling click on the reset button
        btn_reset.setOnClickListener(view -> {
            KeyboardUtils.hideKeyboard(requireContext(), mainLayout);
            // The fields are cleared before rb_year is checked, because that check can fire the
            // radio listener and its calculateIfFilled call; with empty fields, that call only
            // hides the panel.
            edit_deposit.setText(null);
            edit_tot_interest.setText(null);
            edit_interest.setText(null);
            rb_year.setChecked(true);
            frequency = "Quarterly";
            DUR_UNT = "Yearly";
            cons_qtr.setBackgroundResource(R.drawable.select_view);
            cons_mnt.setBackgroundResource(0);
            cons_halfyr.setBackgroundResource(0);
            cons_anly.setBackgroundResource(0);
            edit_tot_interest.setHint("How Many Years");
            shareLayout.setVisibility(View.GONE);
            MainActivity.setShareVisible(false);
        });

        txt_qtr.setOnClickListener(view -> {
            // Each of the four options sets the frequency from its own text, marks only its own
            // box as selected and recalculates if all fields are filled.
            frequency = txt_qtr.getText().toString();
            cons_qtr.setBackgroundResource(R.drawable.select_view);
            cons_mnt.setBackgroundResource(0);
            cons_halfyr.setBackgroundResource(0);
            cons_anly.setBackgroundResource(0);
            calculateIfFilled();
        });

        txt_mnt.setOnClickListener(view -> {
            frequency = txt_mnt.getText().toString();
            cons_qtr.setBackgroundResource(0);
            cons_mnt.setBackgroundResource(R.drawable.select_view);
            cons_halfyr.setBackgroundResource(0);
            cons_anly.setBackgroundResource(0);
            calculateIfFilled();
        });

        txt_halfyr.setOnClickListener(view -> {
            frequency = txt_halfyr.getText().toString();
            cons_qtr.setBackgroundResource(0);
            cons_mnt.setBackgroundResource(0);
            cons_halfyr.setBackgroundResource(R.drawable.select_view);
            cons_anly.setBackgroundResource(0);
            calculateIfFilled();
        });

        txt_anly.setOnClickListener(view -> {
            frequency = txt_anly.getText().toString();
            cons_qtr.setBackgroundResource(0);
            cons_mnt.setBackgroundResource(0);
            cons_halfyr.setBackgroundResource(0);
            cons_anly.setBackgroundResource(R.drawable.select_view);
            calculateIfFilled();
        });

        // Event when the calculate button is clicked
        btn_calc.setOnClickListener(view -> {

            // Data validation for empty strings
            String deposit_amt = edit_deposit.getText().toString();
            String interest = edit_interest.getText().toString();
            String no_of_years = edit_tot_interest.getText().toString();
            // A lone decimal point is no number, so it counts as empty.
            deposit_amt = deposit_amt.equals(".") ? "" : deposit_amt;
            interest = interest.equals(".") ? "" : interest;
            no_of_years = no_of_years.equals(".") ? "" : no_of_years;

            // The fields are checked in order (deposit, then interest, then duration), and only
            // the first empty one gets the error and focus.
            if (TextUtils.isEmpty(deposit_amt)) {
                edit_deposit.setError("Enter Deposit Amount");
                edit_deposit.requestFocus();
                shareLayout.setVisibility(View.GONE);
                MainActivity.setShareVisible(false);
            } else if (TextUtils.isEmpty(interest)) {
                edit_interest.setError("Enter Interest rate");
                edit_interest.requestFocus();
                shareLayout.setVisibility(View.GONE);
                MainActivity.setShareVisible(false);
            } else if (TextUtils.isEmpty(no_of_years)) {
                edit_tot_interest.setError("Enter Years");
                edit_tot_interest.requestFocus();
                shareLayout.setVisibility(View.GONE);
                MainActivity.setShareVisible(false);
            } else {
                // Call the function to calculate and display the results
                calculateMaturity(edit_deposit, edit_interest, edit_tot_interest);
            }
        });

        return v;
    }

    public final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isClicked = intent.getBooleanExtra("shareclick", false);

            // Acts only when the "sharefrag" extra is "recurring" and "shareclick" is true, so
            // share requests tagged for other screens are ignored.
            if (intent.getStringExtra("sharefrag").equals("recurring")) {
                if (isClicked) {
                    KeyboardUtils.hideKeyboard(requireContext(), mainLayout);
                    // The result panel is captured as a bitmap and turned into a URI for the
                    // chooser, which also receives text built from the app's package name.
                    Bitmap bitmap = KeyboardUtils.getBitmapFromView(shareLayout);
                    Uri uri = KeyboardUtils.getImageUri(requireContext(), bitmap);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + requireContext().getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                }
            }
        }
    };

    // Calculates the recurring deposit maturity and shows the results
    @SuppressLint("SetTextI18n")
    public final void calculateMaturity(EditText edit_deposit, EditText edit_interst, EditText edit_tot_interst) {
        // Suffix for the duration line; DUR_UNT is one of the two matched values.
        String durUnt = null;
        if (DUR_UNT.equals("Yearly")) {
            durUnt = " Years";
        } else if (DUR_UNT.equals("Monthly")) {
            durUnt = " Months";
        }
        // The summary repeats the raw text of the inputs, commas included.
        txt_deposit_result.setText(edit_deposit.getText().toString());
        txt_interest_result.setText(edit_interst.getText().toString() + "%");
        txt_duration_result.setText(edit_tot_interst.getText().toString() + durUnt);
        txt_payout_result.setText(frequency);
        KeyboardUtils.hideKeyboard(requireContext(), mainLayout);
        double tot_interest = 0, tot_amount = 0;

        // Parse user input for deposit amount, interest rate, and duration
        double deposit_amt = Double.parseDouble(edit_deposit.getText().toString().replaceAll(",", ""));
        double interest = Double.parseDouble(edit_interst.getText().toString());
        double duration = Double.parseDouble(edit_tot_interst.getText().toString());
        // Duration as entered, used for the invested amount
        final double enteredDuration = duration;

        // Calculate interest and total maturity amount based on the payout frequency
        if (frequency.equals("Quarterly")) {
            if (rb_year.isChecked()) {
                // Duration is converted to quarters: 2 years gives 8, and 9 months gives 3.
                duration = duration * 12 / 3;
            }
            if (rb_month.isChecked()) {
                duration = duration / 3;
            }

            double quarterlyInterest = interest / 400 + 1;

            // With 8% and 8 quarters, quarterlyInterest is 1.02, 1.02^8 − 1 ≈ 0.17166 and 1 −
            // 1.02^(−1/3) ≈ 0.006579; a deposit of 1000 then gives a maturity of about 26,091.
            tot_interest = (Math.pow(quarterlyInterest, duration) - 1) * deposit_amt / (1 - Math.pow(quarterlyInterest, -1.0 / 3.0));
        }

        if (frequency.equals("Half Yearly")) {
            if (rb_year.isChecked()) {
                // Half-years: 1 year gives 2, and 12 months gives 2.
                duration = (duration * 12) / 6;
            }
            if (rb_month.isChecked()) {
                duration = duration / 6;
            }

            double semiAnnualInterest = interest / 200 + 1;

            // The rate is compounded per half-year and discounted by the sixth root, matching the
            // cube root in the quarterly branch.
            double denominator = 1 - Math.pow(semiAnnualInterest, -1.0 / 6.0);
            tot_interest = (Math.pow(semiAnnualInterest, duration) - 1) * deposit_amt / denominator;
        }

        if (frequency.equals("Monthly")) {
            if (rb_year.isChecked()) {
                // A duration in months is used as entered.
                duration = duration * 12;
            }

            double amount = 0.0;
            double monthlyInterest = (interest / 100) / 12;
            double numerator = monthlyInterest + 1;

            // Each pass adds one deposit and grows the balance by a month's interest. With 1000,
            // 12% and 12 months, the rate is 0.01 and the sum is about 12,809.33. A fractional
            // count is rounded up: 2.5 runs 3 passes.
            for (int i = 0; i < duration; i++) {
                amount = (deposit_amt + amount) * Math.pow(numerator, 1);
            }
            tot_interest = amount;
        }

        if (frequency.equals("Annually")) {
            if (rb_year.isChecked()) {
                // Years are used unchanged; months become years, so 6 months gives 0.5.
                duration = duration * (1);
            }
            if (rb_month.isChecked()) {
                duration = duration / 12;
            }

            double annualInterest = interest / 100 + 1;

            // The annual rate is compounded once per year and discounted by the twelfth root.
            tot_interest = (Math.pow(annualInterest, duration) - 1) * deposit_amt / (1 - Math.pow(annualInterest, -1.0 / 12.0));
        }

        // The invested amount assumes one deposit per month: deposit × years × 12, or deposit ×
        // months. For example, 1000 for 2 years gives 24,000.
        double tot = deposit_amt;
        if (rb_year.isChecked()) {
            tot = tot * (enteredDuration * 12);
        } else {
            tot = tot * enteredDuration;
        }
        // tot_interest holds the maturity value from the branch above, and tot_amount takes the
        // difference from the invested sum; in the monthly example that is 12,809.33 − 12,000 ≈
        // 809.
        tot_amount = tot_interest - tot;

        shareLayout.setVisibility(View.VISIBLE);
        MainActivity.setShareVisible(true);

        // Formatting and displaying the results
        txt_tot_amt.setText("Invested Amount : " + NumberFormat.getNumberInstance(Locale.getDefault()).format((Math.round(tot))));
        txt_tot_interest.setText("Total Interest : " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(tot_amount)));
        txt_maturity.setText("Maturity Amount : " + NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(tot_interest)));
    }

    /**
     * Called on frequency or unit changes, and unlike the calculate button, it marks no field with
     * an error.
     */
    public final void calculateIfFilled() {
        // Data validation for empty strings
        String deposit_amt = edit_deposit.getText().toString();
        String interest = edit_interest.getText().toString();
        String no_of_years = edit_tot_interest.getText().toString();
        // A lone decimal point is no number, so it counts as empty.
        deposit_amt = deposit_amt.equals(".") ? "" : deposit_amt;
        interest = interest.equals(".") ? "" : interest;
        no_of_years = no_of_years.equals(".") ? "" : no_of_years;

        // A single empty field hides the panel, so results from earlier inputs are never left on
        // show.
        if ((TextUtils.isEmpty(deposit_amt)) || (TextUtils.isEmpty(interest)) || (TextUtils.isEmpty(no_of_years))) {
            shareLayout.setVisibility(View.GONE);
            MainActivity.setShareVisible(false);
        } else {
            calculateMaturity(edit_deposit, edit_interest, edit_tot_interest);
        }
    }
}
