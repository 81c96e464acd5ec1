/*
 * Computes the age between a birth date and an end date, the time from the end date to the next
 * birthday, and the weekday of that birthday over ten years, and shows them in a result card that
 * can be shared as an image. The date dialog listeners write the picked day, 1-based month and
 * year into the public int fields and date texts. The calculate button reads those fields. A
 * banner ad is loaded once consent allows, and a local broadcast starts sharing of the card.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.constraintlayout.widget.ConstraintLayout;

import format.StringFormatter;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.tr1;

import utils.KeyboardUtils;

import androidx.fragment.app.Fragment;

import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;

import app.ui.callbacks.AgeRefreshAction;
import app.ui.callbacks.NoOpActionTwo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class AgeFragment extends Fragment {

    /**
     * Consent manager whose canRequestAds answer decides whether loadBannerAd runs while the view
     * is created.
     */
    public ConsentManager adManager;
    public FrameLayout adContainer;
    /**
     * Set by the first loadBannerAd call so that any later call returns without building a second
     * AdView.
     */
    public final AtomicBoolean adRequested = new AtomicBoolean(false);
    /**
     * Birth date with a 1-based month (March is 3). All three stay 0 until a date is picked, and
     * reset sets them back to 0. BirthDateClickListener reads birthDay == 0 as "nothing picked"
     * and skips pre-filling its picker.
     */
    public int birthDay, birthMonth, birthYear;
    /**
     * End date, set to today in onCreateView and replaced by EndDatePickedListener. Its month is
     * also 1-based.
     */
    public int endDay, endMonth, endYear;

    /**
     * Views bound in onCreateView. The date texts show what the dialogs picked, and the result
     * texts are filled by the calculate button.
     */
    public TextView birthDateText, endDateText,
            yearResultText, monthResultText, dayResultText,
            nextBirthdayMonthText, nextBirthdayDayText, nextBirthdayDatesText,
            birthResultText, endResultText;

    public ConstraintLayout mainLayout, shareLayout, birthDateLayout, endDateLayout;
    public Button calculateButton, resetButton;

    /**
     * Null until loadBannerAd runs, which only happens once consent allows ads, so onPause,
     * onResume and onDestroy each check it first.
     */
    public AdView bannerAd;

    /**
     * Pauses the banner, if one exists, together with the fragment. onResume below resumes it the
     * same way.
     */
    @Override
    public final void onPause() {
        AdView adView = bannerAd;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        AdView adView = bannerAd;
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Creates the banner, adds it to adContainer and requests an ad sized to the screen width.
     * adContainer must already be bound, which onCreateView does before calling this.
     */
    public final void loadBannerAd() {
        // getAndSet returns the old flag and sets it in one atomic step, so only the first caller
        // goes on.
        if (adRequested.getAndSet(true)) {
            return;
        }
        // Initializes the ads SDK with a NoOpActionTwo callback before the first request is built.
        MobileAds.initialize(requireActivity(), new NoOpActionTwo());
        bannerAd = new AdView(requireActivity());
        bannerAd.setAdUnitId(SplashActivity.bannerAdId);
        adContainer.addView(bannerAd);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);

        Display display = requireActivity().getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the pixel width to density-independent units, which the adaptive size call
        // takes. For example, 1080 px at density 2.625 gives 411.4, which the cast truncates to
        // 411.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth);
        bannerAd.setAdSize(adSize);

        bannerAd.loadAd(adRequest);
    }

    @Override
    public final void onDestroy() {
        AdView adView = bannerAd;
        if (adView != null) {
            adView.destroy();
        }
        // Removes the receiver that onCreateView registered, so share broadcasts stop reaching a
        // destroyed fragment.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(shareReceiver);
        super.onDestroy();
    }
	@SuppressLint("MissingInflatedId")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        String selected = sharedPreferences.getString("CURR_THEME_KEY", "thm1");

        // The first index i for which tr1.b(i) equals the stored key supplies tr1.a(i) to
        // setTheme. If no index matches, the method throws and no view is created.
        boolean themeFound = false;
        for (int i : tr1._values()) {

            if (tr1.b(i).equals(selected)) {
                requireContext().setTheme(tr1.a(i));
                themeFound = true;
                break;
            }
        }
        if (!themeFound) {
            throw new IllegalArgumentException(StringFormatter.format("There is no theme called [", selected, "]"));
        }

        View view = inflater.inflate(R.layout.fragment_age, container, false);

        adContainer = view.findViewById(R.id.ad_view_container);
        adManager = ConsentManager.getInstance(requireActivity());
        // Requests a consent update with an AgeRefreshAction bound to this fragment as its
        // callback. The canRequestAds check right after loads the banner at once when consent
        // already allows it.
        adManager.requestConsentUpdate(requireActivity(), new AgeRefreshAction(this));

        if (adManager.canRequestAds()){
            loadBannerAd();
        }

        mainLayout = (ConstraintLayout) view.findViewById(R.id.cons_main_age);
        shareLayout = (ConstraintLayout) view.findViewById(R.id.cons_share_age);
        birthDateLayout = (ConstraintLayout) view.findViewById(R.id.cons_bdate_age);
        endDateLayout = (ConstraintLayout) view.findViewById(R.id.cons_ndate_age);
        ImageView birthDatePicker = (ImageView) view.findViewById(R.id.img_datepicker1_age);
        ImageView endDatePicker = (ImageView) view.findViewById(R.id.img_datepicker2_age);
        birthDateText = (TextView) view.findViewById(R.id.txt_bdate_age);
        endDateText = (TextView) view.findViewById(R.id.txt_ndate_age);
        yearResultText = (TextView) view.findViewById(R.id.txt_your_year_result_age);
        monthResultText = (TextView) view.findViewById(R.id.txt_your_month_result_age);
        dayResultText = (TextView) view.findViewById(R.id.txt_your_day_result_age);
        nextBirthdayMonthText = (TextView) view.findViewById(R.id.txt_your_mnth_nxtbr_result_age);
        nextBirthdayDayText = (TextView) view.findViewById(R.id.txt_day_nxtbr_result_age);
        nextBirthdayDatesText = (TextView) view.findViewById(R.id.txt_date_nxt1_age);
        resetButton = (Button) view.findViewById(R.id.btn_reset_age);
        calculateButton = (Button)view.findViewById(R.id.btn_cal_age);
        birthResultText = (TextView) view.findViewById(R.id.txt_br_result_age);
        endResultText = (TextView) view.findViewById(R.id.txt_end_result_age);
        TextView nxtRateText = (TextView) view.findViewById(R.id.txt_nxt_tit_age);

        // Register receiver for share
        LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(shareReceiver, new IntentFilter("ShareInt"));

        // The result card starts hidden. MainActivity.setShareVisible is kept in step with the
        // card's visibility here and wherever that visibility changes.
        shareLayout.setVisibility(View.GONE);
        MainActivity.setShareVisible(false);

        // Whether a birth date was picked is decided by the emptiness of birthDateText, not by
        // birthDay. The picked-date listener and reset therefore set the text and fields together.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyboardUtils.hideKeyboard(AgeFragment.this.requireContext(), mainLayout);
                if (TextUtils.isEmpty(birthDateText.getText().toString())){

                    Toast.makeText(requireContext(), "please Enter your birth Date", Toast.LENGTH_SHORT).show();
                }
                else{
                    String sDoB = "";
                    String sEndDate = "";
                    String pattern = "dd/MM/yyyy";
                    SimpleDateFormat sdFormat = new SimpleDateFormat(pattern);
                    // Builds d/M/yyyy strings from the int fields. SimpleDateFormat accepts
                    // unpadded numbers such as 5/3/1990 under the dd/MM/yyyy pattern. The parsed
                    // dates serve only the order check below.
                    sDoB = birthDay + "/" + birthMonth + "/" + birthYear;
                    sEndDate = endDay + "/" + endMonth + "/" + endYear;
                    try {
                        Date DoB = sdFormat.parse(sDoB);
                        Date EndDate = sdFormat.parse(sEndDate);
                        // Equal dates pass and give an age of 0 years, 0 months and 0 days.
                        if (DoB.getTime() <= EndDate.getTime()) {
                            int selectedEndMonth = endMonth;
                            int selectedBirthMonth = birthMonth;
                            // Period.between counts whole years, then the months left over, then
                            // the days left over. For example, born 15/3/1990 with end 10/2/2024
                            // gives 33 years, 10 months and 26 days.
                            int years = Period.between(LocalDate.of(birthYear, selectedBirthMonth, birthDay), LocalDate.of(endYear, selectedEndMonth, endDay)).getYears();
                            int months = Period.between(LocalDate.of(birthYear, selectedBirthMonth, birthDay), LocalDate.of(endYear, selectedEndMonth, endDay)).getMonths();
                            int days = Period.between(LocalDate.of(birthYear, selectedBirthMonth, birthDay), LocalDate.of(endYear,selectedEndMonth, endDay)).getDays();
                            System.out.println("============  >>>>  yearsss  :::   " + years);
                            System.out.println("============  >>>>  months  :::   " + months);
                            System.out.println("============  >>>>  days  :::   " + days);

                            shareLayout.setVisibility(View.VISIBLE);
                            MainActivity.setShareVisible(true);
                            birthResultText.setText(birthDateText.getText().toString());
                            endResultText.setText(endDateText.getText().toString());
                            yearResultText.setText(years+"");
                            monthResultText.setText(months+"");
                            dayResultText.setText(days+"");

                            // The next birthday is the birthday moved into the end year, or into
                            // the year after when that date falls on or before the end date.
                            LocalDate enddate = LocalDate.of(endYear, endMonth, endDay);
                            LocalDate birthdate = LocalDate.of(birthYear, birthMonth, birthDay);
                            LocalDate NextBirthday = birthdate.withYear(enddate.getYear());
                            if (NextBirthday.isBefore(enddate) || NextBirthday.isEqual(enddate))
                            {
                                // Birthday falls on or before the end date in that year
                                NextBirthday = birthdate.withYear(enddate.getYear() + 1);
                            }
                            // Born 15/3/1990 with end 10/2/2024, the birthday stays at 15/3/2024:
                            // 1 month and 5 days away, 34 days in total. With end 20/3/2024 it
                            // moves to 15/3/2025, 11 months and 23 days away.
                            Period toNextBirthday = Period.between(enddate, NextBirthday);
                            long daysUntilBirthday = ChronoUnit.DAYS.between(enddate, NextBirthday);
                            System.out.println("PPPPPPPP   There are " + toNextBirthday.getMonths() + " months, and " +
                                    toNextBirthday.getDays() + " days until your next birthday. (" +
                                    daysUntilBirthday + " total)");
                            nextBirthdayMonthText.setText(toNextBirthday.getMonths()+"");
                            nextBirthdayDayText.setText(toNextBirthday.getDays()+"");


                            // Lists the birthday in ten consecutive years starting with the end
                            // year itself, whether or not that year's birthday has already passed.
                            // End year 2024 gives 2024 through 2033.
                            int checkingYear = endYear;
                            StringBuilder nxtBirthdaysDateList = new StringBuilder();
                            for (int i = 0; i <= 9; i++) {
                                // A fresh Calendar is made on each pass. Its set method takes a
                                // 0-based month, hence birthMonth - 1.
                                Calendar calendr = Calendar.getInstance();
                                calendr.set(checkingYear, birthMonth - 1, birthDay);

                                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday,
                                // and the switch maps each to its English name.
                                int dayOfWeek = calendr.get(Calendar.DAY_OF_WEEK);
                                String dayyy = null;
                                switch (dayOfWeek) {
                                    case 1:
                                        dayyy="Sunday";
                                        break;
                                    case 2:
                                        dayyy="Monday";
                                        break;
                                    case 3:
                                        dayyy="Tuesday";
                                        break;
                                    case 4:
                                        dayyy="Wednesday";
                                        break;
                                    case 5:
                                        dayyy="Thursday";
                                        break;
                                    case 6:
                                        dayyy="Friday";
                                        break;
                                    case 7:
                                        dayyy="Saturday";
                                        break;
                                }
                                // Each entry reads "d/m/yyyy : Weekday" and sits on its own line
                                // in nextBirthdayDatesText.
                                nxtBirthdaysDateList.append(birthDay + "/" + birthMonth + "/" + checkingYear + " : " + dayyy);
                                nxtBirthdaysDateList.append(System.lineSeparator());
                                System.out.println("============  >>>>  nxtbrd   :  year : "+ birthDay+"/"+birthMonth+"/"+checkingYear +"    dayyy   ::: "+dayyy);
                                checkingYear = checkingYear+1;

                            }
                            nextBirthdayDatesText.setText(nxtBirthdaysDateList.toString());

                        } else {
                            // A birth date after the end date hides the card again, so results
                            // from an earlier run are not left on screen or offered for sharing.
                            shareLayout.setVisibility(View.GONE);
                            MainActivity.setShareVisible(false);
                            Toast.makeText(requireContext(), "BirthDate should not be larger than End date!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }



                }

            }

        });

        // Clears only the birth date. The end date keeps its value, and its text is rewritten from
        // the end fields. After this, the birth picker opens without a pre-filled date and
        // calculate asks for a birth date again.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(AgeFragment.this.requireContext(), mainLayout);
                birthDay = 0;
                birthMonth = 0;
                birthYear = 0;
                birthDateText.setText(null);
                endDateText.setText(endDay + "/" + endMonth + "/" + endYear);
                shareLayout.setVisibility(View.GONE);
                MainActivity.setShareVisible(false);
            }
        });

        // The end date defaults to today. Calendar.MONTH is 0-based, so 1 is added to match the
        // 1-based fields.
        final Calendar c = Calendar.getInstance();
        endYear = c.get(Calendar.YEAR);
        endMonth = c.get(Calendar.MONTH) + 1;
        endDay = c.get(Calendar.DAY_OF_MONTH);
        endDateText.setText(endDay + "/" + endMonth + "/" + endYear);


        // Each date row opens a picker dialog whose OK listener writes the chosen date back into
        // this fragment's fields and text.
        birthDateLayout.setOnClickListener(new BirthDateClickListener(AgeFragment.this));


        endDateLayout.setOnClickListener(new EndDateClickListener(AgeFragment.this));

        return view;
    }

    /**
     * Listens for local broadcasts with action ShareInt, registered in onCreateView. Only an
     * intent whose sharefrag extra equals "age" and whose shareclick extra is true leads to
     * sharing.
     */
    public final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean shareClick = intent.getBooleanExtra("shareclick", false);
            String fragName = intent.getStringExtra("sharefrag");
            if (fragName.equals("age") && shareClick){
                Bitmap flipbitmap;
                KeyboardUtils.hideKeyboard(AgeFragment.this.requireContext(), mainLayout);
                // Renders the result card as it stands to a bitmap and gets a Uri for it through
                // KeyboardUtils. The image is then offered with download text built from the
                // package name through the system chooser.
                flipbitmap = KeyboardUtils.getBitmapFromView(shareLayout);
                Uri imageUri = KeyboardUtils.getImageUri(AgeFragment.this.requireContext(), flipbitmap);

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT,"Download App From here : https://play.google.com/store/apps/details?id=" +
                        AgeFragment.this.requireContext().getPackageName());
                AgeFragment.this.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }

        }
    };
}
