/*
 * Computes the maturity amount of a compound-interest deposit. The view reads a principal, an
 * annual rate and a duration in years, months or days, lets the user pick a compounding frequency,
 * and shows the maturity amount and the interest earned. The click and check listeners update two
 * shared fields, periodicity and duration_value, which calculate reads. Changes to periodicity or
 * duration go through refreshResult, so a filled form recomputes at once. Each change to the
 * result panel's visibility is mirrored to MainActivity, and a local broadcast asks this fragment
 * to share that panel as an image, while a banner ad loads at most once and follows the fragment's
 * pause, resume and destroy.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.callbacks.NoOpActionFour;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.tr1;

import consent.ConsentCallback;

import androidx.fragment.app.Fragment;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import utils.KeyboardUtils;

public class CompoundFragment extends Fragment {

    public EditText depositEdit,interestEdit,yearsEdit;
    public TextView txtMaturity,txtTotalInterest,depositResultText,interestResultText,durationResultText,payoutResultText;
    public TextView txtQuarterly,txtMnt,txtHalfYr,txtAnnually;
    public ConstraintLayout quarterlyLayout,monthlyLayout,halfYearlyLayout,annuallyLayout,layoutMain,shareLayout;
    public Button btnCalculate,btnReset;
    public RadioButton yearButton;
    public RadioGroup radiogroup;

    /**
     * Compounding label read by calculate. It must equal Quarterly, Monthly, Half Yearly or
     * Annually, or calculate falls back to four periods a year. It is set from the text of the
     * tapped option, so the option labels must match these spellings.
     */
    public String periodicity = "Quarterly";
    /**
     * Unit of the duration field, taken from the checked radio button's text. For Monthly,
     * calculate divides the entered number by 12 to get years, and for Day it divides by 365.
     */
    public String duration_value = "Yearly";

    public fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager adManager;

    /**
     * Stays null until loadAd runs, which is why the lifecycle methods check it before use.
     */
    public AdView adView;
    public FrameLayout adContainer;


    public CompoundFragment() {
        // Required empty public constructor
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final String defaultConfig = "thm1";
        // Theme key read from the default shared preferences, with thm1 used when none is stored.
        final String selTheme = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("CURR_THEME_KEY", defaultConfig);

        //Apply the stored theme, an unknown theme key is rejected
        boolean themeFound = false;
        // Stops at the first entry of tr1._values() for which tr1.b yields a string equal to
        // selTheme, and sets the matching theme on the host activity before the layout is
        // inflated.
        for (int theme : tr1._values()) {
            if (tr1.b(theme).equals(selTheme)) {
                requireActivity().setTheme(tr1.a(theme));
                themeFound = true;
                break;
            }
        }
        if (!themeFound)
            throw new IllegalArgumentException("There is no theme called [" + selTheme + "]");

        View view = inflater.inflate(R.layout.fragment_compound,container,false);

        adContainer = view.findViewById(R.id.ad_view_container);

        adManager = fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager.getInstance(getActivity());

        // Consent is refreshed with a callback bound to this fragment, and the banner starts right
        // away when consent already allows ads. Because loadAd guards itself with adRequested, any
        // second call adds no second banner.
        adManager.requestConsentUpdate(getActivity(), new ConsentCallback(this));
        if (adManager.canRequestAds()) loadAd();

        //Main Layout for KeyBoard Hide
        layoutMain = view.findViewById(R.id.cons_main_comp);

        shareLayout = view.findViewById(R.id.cons_share_comp);
        //Button
        btnCalculate = view.findViewById(R.id.btn_cal_comp);
        btnReset = view.findViewById(R.id.btn_reset_comp);
        //Edit Text
        depositEdit = view.findViewById(R.id.edit_comp_deposit_amt);
        interestEdit = view.findViewById(R.id.edit_comp_interest);
        yearsEdit = view.findViewById(R.id.edit_comp_interest_year);
        //TextView
        txtMaturity = view.findViewById(R.id.txt_result_maturity_comp);
        txtTotalInterest = view.findViewById(R.id.txt_result_tot_interest_comp);

        quarterlyLayout = view.findViewById(R.id.cons_qtr_comp);
        monthlyLayout = view.findViewById(R.id.cons_mnt_comp);
        halfYearlyLayout = view.findViewById(R.id.cons_halfyr_comp);
        annuallyLayout = view.findViewById(R.id.cons_anly_comp);

        txtQuarterly = view.findViewById(R.id.txt_qtr_comp);
        txtMnt = view.findViewById(R.id.txt_mnt_comp);
        txtHalfYr = view.findViewById(R.id.txt_halfyr_comp);
        txtAnnually = view.findViewById(R.id.txt_anly_comp);

        depositResultText = view.findViewById(R.id.txt_deposit_result_comp);
        interestResultText = view.findViewById(R.id.txt_interest_result_comp);
        durationResultText = view.findViewById(R.id.txt_duration_result_comp);
        payoutResultText = view.findViewById(R.id.txt_payout_result_comp);

        radiogroup = view.findViewById(R.id.radiogroup_comp);
        yearButton = view.findViewById(R.id.rb_year_comp);

        // Results start hidden and only appear once calculate runs.
        shareLayout.setVisibility(View.GONE);
        // The activity's share state is kept in step with the panel. The receiver registered next
        // stays active until onDestroy unregisters it.
        MainActivity.setShareVisible(false);

        // Register the shareReceiver
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(shareReceiver, new IntentFilter("ShareInt"));

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is found by id inside this fragment's view and matched by its
                // displayed text. Text other than Yearly, Monthly or Day leaves duration_value and
                // the hint as they were, but the result is still refreshed.
                RadioButton radioButton = view.findViewById(checkedId);
                if (radioButton.getText().toString().equals("Yearly")) {
                    duration_value = radioButton.getText().toString();
                    yearsEdit.setHint("How Many Years");
                } else if (radioButton.getText().toString().equals("Monthly")) {
                    duration_value = radioButton.getText().toString();
                    yearsEdit.setHint("How Many Months");
                } else if (radioButton.getText().toString().equals("Day")) {
                    duration_value = radioButton.getText().toString();
                    yearsEdit.setHint("How Many Days");
                }

                refreshResult();
            }
        });


        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears all three fields, checks the year button and restores Quarterly
                // compounding with its highlight, matching the field defaults, then hides the
                // result panel. Checking yearButton may also fire the radio listener, which finds
                // empty fields and so only hides the panel.
                KeyboardUtils.hideKeyboard(requireActivity(),layoutMain);
                depositEdit.setText(null);
                yearsEdit.setText(null);
                interestEdit.setText(null);
                yearButton.setChecked(true);
                periodicity = "Quarterly";
                quarterlyLayout.setBackgroundResource(R.drawable.select_view);
                monthlyLayout.setBackgroundResource(0);
                halfYearlyLayout.setBackgroundResource(0);
                annuallyLayout.setBackgroundResource(0);
                duration_value = "Yearly";
                yearsEdit.setHint("How Many Years");

                shareLayout.setVisibility(View.GONE);
                MainActivity.setShareVisible(false);
            }
        });

        txtQuarterly.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                // Each compounding option stores its own label as periodicity and highlights only
                // its own layout, clearing the other three, so exactly one option looks selected.
                periodicity = txtQuarterly.getText().toString();
                quarterlyLayout.setBackgroundResource(R.drawable.select_view);
                monthlyLayout.setBackgroundResource(0);
                halfYearlyLayout.setBackgroundResource(0);
                annuallyLayout.setBackgroundResource(0);

                refreshResult();
            }
        });

        txtMnt.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                periodicity = txtMnt.getText().toString();
                quarterlyLayout.setBackgroundResource(0);
                monthlyLayout.setBackgroundResource(R.drawable.select_view);
                halfYearlyLayout.setBackgroundResource(0);
                annuallyLayout.setBackgroundResource(0);

                refreshResult();
            }
        });

        txtHalfYr.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                periodicity = txtHalfYr.getText().toString();
                quarterlyLayout.setBackgroundResource(0);
                monthlyLayout.setBackgroundResource(0);
                halfYearlyLayout.setBackgroundResource(R.drawable.select_view);
                annuallyLayout.setBackgroundResource(0);

                refreshResult();
            }
        });

        txtAnnually.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                periodicity = txtAnnually.getText().toString();
                quarterlyLayout.setBackgroundResource(0);
                monthlyLayout.setBackgroundResource(0);
                halfYearlyLayout.setBackgroundResource(0);
                annuallyLayout.setBackgroundResource(R.drawable.select_view);

                refreshResult();
            }
        });



        //Calculate Button
        btnCalculate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Fields are checked in the order deposit, interest, duration. Only the first
                // empty one gets an error and focus, and the result panel stays hidden until all
                // three are filled.
                String deposit = depositEdit.getText().toString();
                String interest = interestEdit.getText().toString();
                String years_interest = yearsEdit.getText().toString();
                // A lone decimal point is no number, so it counts as empty.
                deposit = deposit.equals(".") ? "" : deposit;
                interest = interest.equals(".") ? "" : interest;
                years_interest = years_interest.equals(".") ? "" : years_interest;

                //Error Handle
                if (TextUtils.isEmpty(deposit)) {
                    depositEdit.setError("Enter Deposit Amount");
                    depositEdit.requestFocus();
                    shareLayout.setVisibility(View.GONE);
                    MainActivity.setShareVisible(false);

                } else if (TextUtils.isEmpty(interest)) {
                    interestEdit.setError("Enter Interest rate");
                    interestEdit.requestFocus();
                    shareLayout.setVisibility(View.GONE);
                    MainActivity.setShareVisible(false);

                } else if (TextUtils.isEmpty(years_interest)) {
                    yearsEdit.setError("Enter Years");
                    yearsEdit.requestFocus();
                    shareLayout.setVisibility(View.GONE);
                    MainActivity.setShareVisible(false);

                } else {
                    // calculate rereads the three EditTexts itself instead of taking the local
                    // strings.
                    calculate(depositEdit, interestEdit, yearsEdit);
                }
            }
        });

        return view;
        
    }

    //Calculation Code
    @SuppressLint("SetTextI18n")
    public void calculate(EditText depositText,EditText interestText,EditText yearsText){

        // Unit suffix shown after the duration in the result panel, chosen from duration_value.
        String duration_val = null;

        if (duration_value.equals("Yearly")){
            duration_val = " Years";
        } else if (duration_value.equals("Monthly")){
            duration_val = " Months";
        } else if (duration_value.equals("Day")){
            duration_val = " Days";
        }


        // The result panel echoes the raw input text, with a percent sign after the rate and the
        // unit after the duration.
        depositResultText.setText(depositText.getText().toString());
        interestResultText.setText(interestText.getText().toString()+"%");
        durationResultText.setText(yearsText.getText().toString()+duration_val);
        payoutResultText.setText(periodicity);

        KeyboardUtils.hideKeyboard(requireActivity(),layoutMain);

        //Variables
        double principle = Double.parseDouble(depositText.getText().toString().replaceAll(",",""));
        // Only the deposit has commas stripped before parsing; the rate and the duration are
        // parsed as typed.
        double rate = Double.parseDouble(interestText.getText().toString());
        double time = Double.parseDouble(yearsText.getText().toString());

        //Convert Interest Percentage to Decimal Formatted
        double r = rate/100;

        //Assign Value, compounding defaults to quarterly
        double t = 0,n=4;
        // t is the duration in years: 18 months gives 1.5 and 730 days gives 2.
        if (duration_value.equals("Yearly")){
            t = time;
        } else if (duration_value.equals("Monthly")){
            t = time/12;
        } else if (duration_value.equals("Day")){
            t = time/365;
        }

        // n is the number of compounding periods per year, matched on the label text. An unmatched
        // label keeps the default of 4.
        if (periodicity.equals("Quarterly")){
            n = 4;
        }
        if (periodicity.equals("Monthly")){
            n = 12;
        }
        if (periodicity.equals("Half Yearly")){
            n = 2;
        }
        if (periodicity.equals("Annually")){
            n = 1;
        }

        // Compound formula P(1 + r/n)^(nt). For 10000 at 8% over 5 years compounded quarterly, r =
        // 0.08, n = 4 and t = 5, giving 10000 × 1.02^20 ≈ 14859.47.
        double P_amount = principle * Math.pow(1 + r / n, n * t);


        shareLayout.setVisibility(View.VISIBLE);
        MainActivity.setShareVisible(true);
        // Both figures are rounded to whole units before locale formatting, so 14859.47 shows as
        // 14,859 in an English locale and the interest as 4,859.
        txtMaturity.setText("Maturity Amount : "+NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(P_amount)));
        txtTotalInterest.setText("Total Interest : "+NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(P_amount - principle)));

    }

    /**
     * Recomputes quietly after a compounding or duration change. Unlike the Calculate button it
     * sets no field errors, and when any field is empty it only hides the result panel.
     */
    public void refreshResult() {
        String deposit = depositEdit.getText().toString();
        String interest = interestEdit.getText().toString();
        String years_interest = yearsEdit.getText().toString();
        // A lone decimal point is no number, so it counts as empty.
        deposit = deposit.equals(".") ? "" : deposit;
        interest = interest.equals(".") ? "" : interest;
        years_interest = years_interest.equals(".") ? "" : years_interest;

        if (TextUtils.isEmpty(deposit) || TextUtils.isEmpty(interest)
                || TextUtils.isEmpty(years_interest)) {
            shareLayout.setVisibility(View.GONE);
            MainActivity.setShareVisible(false);

        } else {
            calculate(depositEdit, interestEdit, yearsEdit);
        }

    }

    @Override
    public void onDestroy() {
        // adView stays null if the banner was never loaded, for example when consent never allowed
        // ads.
        if (adView != null) {
            adView.destroy();
        }
        // Undoes the registration made in onCreateView, so the receiver lasts for the fragment's
        // whole life rather than just its view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(shareReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it, mirroring the
        // lifecycle order.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    public final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries a sharefrag name and a shareclick flag; this fragment acts
            // only when sharefrag is compound and shareclick is true.
            boolean shareclick = intent.getBooleanExtra("shareclick",false);
            String sharefrag = intent.getStringExtra("sharefrag");

            if (sharefrag.equals("compound")) {
                if (shareclick) {
                    KeyboardUtils.hideKeyboard(requireActivity(),layoutMain);
                    // The result panel is drawn to a bitmap and stored through KeyboardUtils to
                    // get a Uri. That Uri goes out with ACTION_SEND as an image stream, along with
                    // a download link built from the app's package name.
                    Bitmap bitmap = KeyboardUtils.getBitmapFromView(shareLayout);
                    Uri bmpUri = KeyboardUtils.getImageUri(requireActivity(), bitmap);
                    //Create the share intent
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT,"Download App From here : "+"https://play.google.com/store/apps/details?id="+ requireActivity().getPackageName());
                    // A chooser lets the user pick the receiving app each time.
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));

                }
            }
        }
    };

    public void loadAd() {
        // getAndSet sets the flag and returns its old value atomically, so only the first call
        // goes on and every later call returns at once.
        if (adRequested.getAndSet(true)) {
            // the banner is requested only once
            return;
        }

        MobileAds.initialize(getActivity(),new NoOpActionFour());

        adView = new AdView(getActivity());
        // The ad unit id comes from a static field on SplashActivity.
        adView.setAdUnitId(SplashActivity.bannerAdId);
        adContainer.addView(adView);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        // The adaptive banner width is given in density-independent pixels: a screen 1080 px wide
        // at density 2.75 gives 392.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Guard for loadAd. It is initialised along with the instance, so it exists before
     * onCreateView can call loadAd.
     */
    public final AtomicBoolean adRequested = new AtomicBoolean(false);
}
