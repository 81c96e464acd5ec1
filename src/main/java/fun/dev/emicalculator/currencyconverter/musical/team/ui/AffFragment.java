/*
 * Screen that computes the maturity of a fixed monthly deposit at a yearly interest rate, over a
 * duration entered in years or months. The calculate button first checks the three fields, while
 * the period radio group recalculates at once when all fields are filled. Both paths call
 * calculate, which fills the result texts and shows the share layout, and
 * MainActivity.setShareVisible is told each time that layout is shown or hidden. A local
 * "ShareInt" broadcast aimed at this fragment captures the share layout as an image and opens a
 * share chooser. A banner ad is loaded at most once, after the consent request, and it follows the
 * fragment's resume, pause and destroy.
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

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.tr1;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callbacks.BannerInitListener;
import app.ui.callbacks.FragmentRefreshAction;

import androidx.fragment.app.Fragment;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;

import utils.KeyboardUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import format.StringFormatter;

public class AffFragment extends Fragment {
    /**
     * Null until loadBannerAd runs, so each lifecycle method checks it before use.
     */
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Guard for loadBannerAd: the first getAndSet returns false and later ones return true, so the
     * banner is built once per fragment instance.
     */
    public final AtomicBoolean adRequested = new AtomicBoolean(false);
    public Button calculateButton;
    public ConsentManager consentManager;
    public EditText depositInput;
    public TextView depositResult;
    public TextView durationResult;
    public EditText durationInput;
    public EditText interestInput;
    public TextView interestResult;
    public ConstraintLayout mainLayout;
    public Button resetButton;
    public ConstraintLayout shareLayout;
    public RadioButton yearlyButton;
    /**
     * Holds either "Yearly" or "Monthly", matched against the radio button text; calculate reads
     * it to pick the suffix and to turn the duration into months.
     */
    public String period = "Yearly";
    public RadioGroup periodGroup;
    /**
     * Registered in onCreateView and unregistered in onDestroy, so it only reacts while the
     * fragment is alive.
     */
    public final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            boolean shareClicked = intent.getBooleanExtra("shareclick", false);
            String fragment = intent.getStringExtra("sharefrag");
            // Acts only when the broadcast names this fragment ("aff") and reports a click; any
            // other broadcast is ignored.
            if (fragment.equals("aff") && shareClicked) {
                KeyboardUtils.hideKeyboard(AffFragment.this.requireContext(), AffFragment.this.mainLayout);
                // The share layout, which holds the entered values and results, is captured as a
                // bitmap and turned into a Uri by KeyboardUtils.
                Bitmap screenshot = KeyboardUtils.getBitmapFromView(AffFragment.this.shareLayout);
                Uri uri = KeyboardUtils.getImageUri(AffFragment.this.requireContext(), screenshot);
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                // The text adds a store link built from this app's package name.
                shareIntent.putExtra("android.intent.extra.TEXT", "Download App From here : https://play.google.com/store/apps/details?id=" + AffFragment.this.requireContext().getPackageName());
                Intent chooser = Intent.createChooser(shareIntent, "Share Image");
                AffFragment.this.startActivity(chooser);
            }
        }
    };
    public TextView maturityText;
    public TextView totalAmountText;
    public TextView totalInterestText;

    @Override
    public final void onResume() {
        // The banner resumes before the fragment's own onResume runs.
        AdView banner = this.adView;
        if (banner != null) {
            banner.resume();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        // The banner pauses before the fragment's own onPause runs.
        AdView banner = this.adView;
        if (banner != null) {
            banner.pause();
        }
        super.onPause();
    }

    public final void loadBannerAd() {
        if (this.adRequested.getAndSet(true)) {
            return;
        }

        // Initialization uses its own listener, and the load below goes ahead without waiting for
        // it.
        MobileAds.initialize(this.requireActivity(), new BannerInitListener());

        this.adView = new AdView(this.requireActivity());
        // The unit ID comes from the splash screen's remote read.
        this.adView.setAdUnitId(SplashActivity.bannerAdId);
        // The view goes into adContainer, which onCreateView must bind before it calls this
        // method.
        this.adContainer.addView(this.adView);

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        Display display = this.requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The value is the screen width in dp, not a density. For example, 1080 px at density
        // 2.625 gives 411 after truncation.
        int densityDpi = (int) (outMetrics.widthPixels / outMetrics.density);
        // Anchored adaptive banner sized for that width in the current orientation; the size is
        // set before loadAd.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), densityDpi);
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }
    @Override
    @SuppressLint("MissingInflatedId")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved theme key, with "thm1" used when none is stored.
        String theme = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("CURR_THEME_KEY", "thm1");
        // The loop looks for the entry whose tr1.b value equals the key. All view setup happens
        // inside that match, and when nothing matches the loop ends and the method throws.
        for (int i : tr1._values()) {
            if (tr1.b(i).equals(theme)) {
                requireContext().setTheme(tr1.a(i));
                View rootView = inflater.inflate(R.layout.fragment_aff, container, false);

                this.adContainer = (FrameLayout) rootView.findViewById(R.id.ad_view_container);
                // The consent update starts here. The banner loads at once only if ads are already
                // allowed, and the adRequested guard makes any repeat call return.
                this.consentManager = ConsentManager.getInstance(this.requireActivity());
                this.consentManager.requestConsentUpdate(this.requireActivity(), new FragmentRefreshAction(0,this));
                if (this.consentManager.canRequestAds())
                    loadBannerAd();
                this.mainLayout = (ConstraintLayout) rootView.findViewById(R.id.cons_main_aff);
                this.shareLayout = (ConstraintLayout) rootView.findViewById(R.id.cons_share_aff);
                this.calculateButton = (Button) rootView.findViewById(R.id.btn_cal_aff);
                this.resetButton = (Button) rootView.findViewById(R.id.btn_reset_aff);
                this.depositInput = (EditText) rootView.findViewById(R.id.edit_aff_deposit_amt);
                this.interestInput = (EditText) rootView.findViewById(R.id.edit_aff_interest);
                this.durationInput = (EditText) rootView.findViewById(R.id.edit_aff_interest_year);
                this.maturityText = (TextView) rootView.findViewById(R.id.txt_result_maturity_aff);
                this.totalInterestText = (TextView) rootView.findViewById(R.id.txt_result_tot_interest_aff);
                this.totalAmountText = (TextView) rootView.findViewById(R.id.txt_result_tot_amt_aff);
                this.depositResult = (TextView) rootView.findViewById(R.id.txt_deposit_result_aff);
                this.interestResult = (TextView) rootView.findViewById(R.id.txt_interest_result_aff);
                this.durationResult = (TextView) rootView.findViewById(R.id.txt_duration_result_aff);
                this.periodGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup_aff);
                this.yearlyButton = (RadioButton) rootView.findViewById(R.id.rb_year_aff);

                // 8 is View.GONE; the results stay hidden until a calculation succeeds.
                this.shareLayout.setVisibility(8);
                MainActivity.setShareVisible(false);

                // Listens for "ShareInt" through LocalBroadcastManager, so only the app's own
                // local broadcasts arrive.
                LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(this.shareReceiver, new IntentFilter("ShareInt"));

                // The selected button's text sets period and the duration hint; a button with any
                // other text changes neither.
                this.periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        RadioButton radioButton = (RadioButton) rootView.findViewById(checkedId);
                        if (radioButton.getText().toString().equals("Yearly")) {
                            AffFragment.this.period = radioButton.getText().toString();
                            AffFragment.this.durationInput.setHint("How Many Years");
                        } else if (radioButton.getText().toString().equals("Monthly")) {
                            AffFragment.this.period = radioButton.getText().toString();
                            AffFragment.this.durationInput.setHint("How Many Months");
                        }
                        String deposit = AffFragment.this.depositInput.getText().toString();
                        String interest = AffFragment.this.interestInput.getText().toString();
                        String duration = AffFragment.this.durationInput.getText().toString();
                        // A lone decimal point is no number, so it counts as empty.
                        deposit = deposit.equals(".") ? "" : deposit;
                        interest = interest.equals(".") ? "" : interest;
                        duration = duration.equals(".") ? "" : duration;
                        // With all three fields filled, the result is recomputed at once for the
                        // new period, so an entry of 24 switches between 24 years and 24 months.
                        // Otherwise the results are hidden.
                        if (TextUtils.isEmpty(deposit) || TextUtils.isEmpty(interest) || TextUtils.isEmpty(duration)) {
                            AffFragment.this.shareLayout.setVisibility(8);
                            MainActivity.setShareVisible(false);
                        } else {
                            AffFragment.this.calculate(AffFragment.this.depositInput, AffFragment.this.interestInput, AffFragment.this.durationInput);
                        }
                    }
                });

                // The fields are cleared before Yearly is checked. If that check changes the
                // selection, the group listener sees empty fields and hides the results as well.
                this.resetButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        KeyboardUtils.hideKeyboard(AffFragment.this.requireContext(), AffFragment.this.mainLayout);
                        AffFragment.this.depositInput.setText(null);
                        AffFragment.this.durationInput.setText(null);
                        AffFragment.this.interestInput.setText(null);
                        AffFragment.this.yearlyButton.setChecked(true);
                        AffFragment.this.period = "Yearly";
                        AffFragment.this.durationInput.setHint("How Many Years");
                        AffFragment.this.shareLayout.setVisibility(8);
                        MainActivity.setShareVisible(false);
                    }
                });

                this.calculateButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String deposit = AffFragment.this.depositInput.getText().toString();
                        String interest = AffFragment.this.interestInput.getText().toString();
                        String duration = AffFragment.this.durationInput.getText().toString();
                        // A lone decimal point is no number, so it counts as empty.
                        deposit = deposit.equals(".") ? "" : deposit;
                        interest = interest.equals(".") ? "" : interest;
                        duration = duration.equals(".") ? "" : duration;
                        // Fields are checked in the order deposit, interest, duration, and only
                        // the first empty one gets an error and focus.
                        if (TextUtils.isEmpty(deposit)) {
                            AffFragment.this.depositInput.setError("Enter Deposit Amount");
                            AffFragment.this.depositInput.requestFocus();
                        } else if (TextUtils.isEmpty(interest)) {
                            AffFragment.this.interestInput.setError("Enter Interest rate");
                            AffFragment.this.interestInput.requestFocus();
                        } else if (TextUtils.isEmpty(duration)) {
                            AffFragment.this.durationInput.setError("Enter Years");
                            AffFragment.this.durationInput.requestFocus();
                        } else {
                            AffFragment.this.calculate(AffFragment.this.depositInput, AffFragment.this.interestInput, AffFragment.this.durationInput);
                            // Returning keeps the results visible, while every failed check falls
                            // through to hide them.
                            return;
                        }
                        AffFragment.this.shareLayout.setVisibility(8);
                        MainActivity.setShareVisible(false);
                    }
                });
                return rootView;
            }
        }
        // Reached only when no theme entry matched the saved key.
        throw new IllegalArgumentException(StringFormatter.format("There is no theme called [", theme, "]"));
    }

    @Override
    public final void onDestroy() {
        AdView banner = this.adView;
        if (banner != null) {
            banner.destroy();
        }
        // Pairs with the registration in onCreateView.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(shareReceiver);
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    public final void calculate(EditText editText, EditText editText2, EditText editText3) {
        // Suffix for the echoed duration. The only values this class assigns to period are the two
        // tested here.
        String str = this.period.equals("Yearly") ? " Years" : this.period.equals("Monthly") ? " Months" : null;
        // The inputs are echoed as typed, so the shown deposit keeps any commas it had.
        this.depositResult.setText(editText.getText().toString());
        this.interestResult.setText(editText2.getText().toString() + "%");
        this.durationResult.setText(editText3.getText().toString() + str);
        KeyboardUtils.hideKeyboard(requireContext(), this.mainLayout);
        // Only the deposit has its commas removed before parsing; the rate and duration are parsed
        // as typed.
        double parseDouble = Double.parseDouble(editText.getText().toString().replaceAll(",", ""));
        double parseDouble2 = Double.parseDouble(editText2.getText().toString());
        double parseDouble3 = Double.parseDouble(editText3.getText().toString());
        // duration in months
        double j3 = this.period.equals("Yearly") ? 12.0d * parseDouble3 : 0.0d;
        if (this.period.equals("Monthly")) {
            j3 = parseDouble3;
        }
        // monthly rate from the yearly percentage
        double d2 = parseDouble2 / 1200.0d;
        // pow is (1 + r)^n. With n = 0 it is 1, and the maturity below then comes out as 0 on both
        // branches.
        double pow = Math.pow(1.0d + d2, j3);
        // This is the future value of a monthly deposit over j3 months. For
        // example, 1000 at 12% for 1 year gives r = 0.01, n = 12, pow ≈ 1.126825 and 12683. A zero
        // rate earns nothing, so the maturity is the sum of the deposits.
        double round = Math.round(d2 == 0.0d ? j3 * parseDouble : ((pow - 1.0d) * parseDouble) / d2);
        // This is the plain sum of deposits, so in the example 12 × 1000 = 12000, and round3 =
        // 12683 − 12000 = 683.
        double round2 = Math.round(j3 * parseDouble);
        double round3 = Math.round(round - j3 * parseDouble);
        // The values are already whole after Math.round, so "0.##" prints no fraction. Each string
        // is parsed back, rounded to a long and grouped for the default locale, so 12683 prints as
        // 12,683 in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        String format = decimalFormat.format(Double.valueOf(round));
        String format2 = decimalFormat.format(Double.valueOf(round3));
        String format3 = decimalFormat.format(Double.valueOf(round2));
        // 0 is View.VISIBLE; the share state is shown before the result texts are filled.
        this.shareLayout.setVisibility(0);
        MainActivity.setShareVisible(true);
        this.maturityText.setText("Maturity Amount : " + NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Math.round(Double.parseDouble(format))));
        this.totalInterestText.setText("Total Interest : " + NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Math.round(Double.parseDouble(format2))));
        this.totalAmountText.setText("Total Amount : " + NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Math.round(Double.parseDouble(format3))));
    }
}
