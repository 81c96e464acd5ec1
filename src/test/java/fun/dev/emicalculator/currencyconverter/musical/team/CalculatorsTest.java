/*
 * Robolectric tests for the amount-in-words, compound, deposit, recurring and mileage screens.
 * Each test opens its screen from the drawer, checks the validation errors, then types inputs and
 * checks the formatted results against formulas computed here. Some results must also update when
 * a payout option or radio button changes. Harness does the launching, typing and clicking. The
 * default locale is forced to US so the grouping commas and decimal points match fmt.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import static fun.dev.emicalculator.currencyconverter.musical.team.Harness.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The five calculator screens, driven from the drawer as a user does. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
    /**
     * Captured at construction, before setUp changes it, so tearDown can restore the locale of the
     * test run.
     */
    final Locale saved = Locale.getDefault();
    MainActivity main;
    View v;

    @Before
    public void setUp() {
        // With a US locale, the screens' number formats use "," and ".", which the expected
        // strings rely on.
        Locale.setDefault(Locale.US);
        main = launch();
    }

    @After
    public void tearDown() {
        closeAll();
        // Restoring the locale keeps the US setting from leaking into tests that run later.
        Locale.setDefault(saved);
    }

    void open(int item) {
        // Keeps the fragment's root view in v for the helpers below.
        v = Harness.open(main, item).getView();
    }

    /** Types vals into the fields ids and presses the button. */
    void calc(int button, int[] ids, String... vals) {
        // vals must have at least ids.length entries. All fields are typed before the button
        // press, so validation sees every field.
        for (int i = 0; i < ids.length; i++) type(v, ids[i], vals[i]);
        click(v, button);
    }

    String t(int id) {
        return text(v, id);
    }

    String err(int id) {
        // String.valueOf yields "null" when the field shows no error.
        return String.valueOf(((EditText) v.findViewById(id)).getError());
    }

    void radio(int group, String label) {
        RadioGroup g = v.findViewById(group);
        for (int i = 0; i < g.getChildCount(); i++) {
            RadioButton b = (RadioButton) g.getChildAt(i);
            // Clicks every button whose label matches, then idles 100 so the screen can
            // recalculate before assertions.
            if (b.getText().toString().equals(label)) b.performClick();
        }
        idleFor(100);
    }

    static String fmt(double x) {
        // Rounds half up to a whole number and adds grouping commas. For example, 11716.59 becomes
        // "11,717" and 682.50 becomes "683".
        return String.format(Locale.US, "%,d", Math.round(x));
    }

    /** Reset empties the first field and hides the share card. */
    void reset(int button, int field, int card) {
        // Shared check: after reset the first field is empty and the share card is gone.
        click(v, button);
        assertEquals("", t(field));
        assertEquals(View.GONE, v.findViewById(card).getVisibility());
    }

    @Test
    public void amountInWords() {
        open(R.id.nav_amt);
        int[] f = {R.id.edit_amt_amt};
        // A lone "." is rejected like an empty field.
        calc(R.id.btn_cal_amt, f, ".");
        assertEquals("Enter Amount", err(f[0]));
        calc(R.id.btn_cal_amt, f, "");
        assertEquals("Enter Amount", err(f[0]));
        // The fraction is cents: one digit is tens of cents, more than two are cut off.
        String[][] cases = {{"0", "Zero"}, {"0.50", "Zero Cents Fifty Only"}, {"0.5", "Zero Cents Fifty Only"},
                {"2.345", "Two Cents Thirty Four Only"}, {"5.", "Five Cents Zero Only"}, {".5", "Zero Cents Fifty Only"}, {"15", "Fifteen Only"}, {"105", "One Hundred and Five Only"},
                {"300", "Three Hundred Only"}, {"100000", "One Lakh Only"}, {"12.50", "Twelve Cents Fifty Only"},
                {"1.1234567890", ""}, {"123456789",
                        "Twelve Crore Thirty Four Lakh Fifty Six Thousand Seven Hundred and Eighty Nine Only"},
                {"1234567890", ""}};
        for (String[] c : cases) {
            ShadowToast.reset();
            calc(R.id.btn_cal_amt, f, c[0]);
            // The result text is trimmed and runs of spaces are collapsed before comparing, so the
            // expected strings use single spaces. c[0] labels the failure.
            assertEquals(c[0], c[1], t(R.id.txt_result_amt).trim().replaceAll(" +", " "));
            // An empty expected result means the input is too large and must raise the toast.
            // Every other case must raise no toast, which is why the shadow is reset first.
            assertEquals(c[1].isEmpty() ? "Amount to large" : null, ShadowToast.getTextOfLatestToast());
        }
        reset(R.id.btn_reset_amt, f[0], R.id.cons_share_amt);
        // Ten digits reach the group above Crore.
        assertEquals(" One Arab Twenty Three Crore Forty Five Lakh Sixty Seven Thousand Eight Hundred and Ninety",
                com.google.android.gms.internal.ads.l1.numberToWords(1234567890));
    }

    void compoundIs(double p, double a) {
        assertEquals("Maturity Amount : " + fmt(a), t(R.id.txt_result_maturity_comp));
        // The interest is rounded from the unrounded difference, not from two rounded numbers.
        assertEquals("Total Interest : " + fmt(a - p), t(R.id.txt_result_tot_interest_comp));
    }

    @Test
    public void compound() {
        open(R.id.nav_comp);
        int[] f = {R.id.edit_comp_deposit_amt, R.id.edit_comp_interest, R.id.edit_comp_interest_year};
        // With an empty deposit, the first field's error is the one checked.
        calc(R.id.btn_cal_comp, f, "", "8", "2");
        assertEquals("Enter Deposit Amount", err(f[0]));
        calc(R.id.btn_cal_comp, f, "10000", ".", "2");
        assertEquals("Enter Interest rate", err(f[1]));
        // Choosing a payout option before any valid result must not reveal the share card.
        click(v, R.id.txt_mnt_comp);
        assertEquals(View.GONE, v.findViewById(R.id.cons_share_comp).getVisibility());
        click(v, R.id.txt_qtr_comp);
        calc(R.id.btn_cal_comp, f, "10000", "8", "2");
        // 10000 at 8% compounded quarterly for 2 years is 10000 × 1.02^8 = 11716.59, which shows
        // as 11,717 with 1,717 of interest.
        assertEquals("Maturity Amount : 11,717", t(R.id.txt_result_maturity_comp));
        assertEquals("Total Interest : 1,717", t(R.id.txt_result_tot_interest_comp));
        assertEquals("2 Years", t(R.id.txt_duration_result_comp));

        View top = main.getWindow().getDecorView();
        assertEquals(View.VISIBLE, top.findViewById(R.id.img_share).getVisibility());
        click(top, R.id.img_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());

        int[] opts = {R.id.txt_mnt_comp, R.id.txt_halfyr_comp, R.id.txt_qtr_comp, R.id.txt_anly_comp};
        int[] boxes = {R.id.cons_mnt_comp, R.id.cons_halfyr_comp, R.id.cons_qtr_comp, R.id.cons_anly_comp};
        // Compounding periods per year, in the same order as opts.
        int[] n = {12, 2, 4, 1};
        for (int i = 0; i < 4; i++) {
            // Only the option is clicked, with no button press. The result must recalculate from
            // the fields already filled.
            click(v, opts[i]);
            // For example, the half-yearly case is 10000 × 1.04^4 ≈ 11698.59.
            compoundIs(10000, 10000 * Math.pow(1 + 0.08 / n[i], n[i] * 2));
            assertEquals(t(opts[i]), t(R.id.txt_payout_result_comp));
            for (int j = 0; j < 4; j++) {
                // Only the selected option's box has a background, marking the choice.
                assertEquals(i == j, v.findViewById(boxes[j]).getBackground() != null);
            }
        }
        // The new duration is read only when the radio change triggers a recalculation.
        type(v, f[2], "18");
        radio(R.id.radiogroup_comp, "Monthly");
        // The last option clicked was annual, so 18 months at 8% gives 10000 × 1.08^1.5.
        compoundIs(10000, 10000 * Math.pow(1.08, 1.5));
        assertEquals("18 Months", t(R.id.txt_duration_result_comp));
        type(v, f[2], "365");
        radio(R.id.radiogroup_comp, "Day");
        // 365 days counts as exactly one year: 10000 × 1.08 = 10800.
        compoundIs(10000, 10800);
        assertEquals("365 Days", t(R.id.txt_duration_result_comp));
        reset(R.id.btn_reset_comp, f[0], R.id.cons_share_comp);
    }

    @Test
    public void deposit() {
        open(R.id.nav_aff);
        int[] f = {R.id.edit_aff_deposit_amt, R.id.edit_aff_interest, R.id.edit_aff_interest_year};
        // With every field empty, only the deposit error is checked.
        calc(R.id.btn_cal_aff, f, "", "", "");
        assertEquals("Enter Deposit Amount", err(f[0]));
        calc(R.id.btn_cal_aff, f, "1000", "12", ".");
        assertEquals("Enter Years", err(f[2]));
        // Switching the period before a valid result must leave the share card hidden.
        radio(R.id.radiogroup_aff, "Monthly");
        assertEquals(View.GONE, v.findViewById(R.id.cons_share_aff).getVisibility());
        radio(R.id.radiogroup_aff, "Yearly");
        // 1000 a month at 12% (1% a month) for 12 months: 1000 (1.01^12 - 1) / 0.01 = 12682.50
        calc(R.id.btn_cal_aff, f, "1000", "12", "1");
        // 1.01^12 = 1.126825, so 1000 × 0.126825 / 0.01 = 12682.50, which shows as 12,683.
        assertEquals("Maturity Amount : 12,683", t(R.id.txt_result_maturity_aff));
        // 12682.50 − 12000 = 682.50, which rounds to 683.
        assertEquals("Total Interest : 683", t(R.id.txt_result_tot_interest_aff));
        assertEquals("Total Amount : 12,000", t(R.id.txt_result_tot_amt_aff));
        // No interest: the deposits themselves.
        calc(R.id.btn_cal_aff, f, "1000", "0", "1");
        // At a 0% rate the formula in the comment above would be 0/0, so the expected result is
        // the plain sum of 12 × 1000.
        assertEquals("Maturity Amount : 12,000", t(R.id.txt_result_maturity_aff));
        assertEquals("Total Interest : 0", t(R.id.txt_result_tot_interest_aff));
        // 6 months: 1000 (1.01^6 - 1) / 0.01 = 6152.02
        type(v, f[1], "12");
        type(v, f[2], "6");
        // The radio change recalculates with the retyped rate and the 6-month duration.
        radio(R.id.radiogroup_aff, "Monthly");
        assertEquals("Maturity Amount : 6,152", t(R.id.txt_result_maturity_aff));
        assertEquals("Total Interest : 152", t(R.id.txt_result_tot_interest_aff));
        assertEquals("Total Amount : 6,000", t(R.id.txt_result_tot_amt_aff));
        assertEquals("6 Months", t(R.id.txt_duration_result_aff));
        reset(R.id.btn_reset_aff, f[0], R.id.cons_share_aff);
    }

    @Test
    public void recurring() {
        open(R.id.nav_red);
        int[] f = {R.id.edit_red_deposit_amt, R.id.edit_red_interest, R.id.edit_red_interest_year};
        // With every field empty, only the deposit error is checked.
        calc(R.id.btn_cal_red, f, "", "", "");
        assertEquals("Enter Deposit Amount", err(f[0]));
        // A lone "." deposit is rejected like an empty one.
        calc(R.id.btn_cal_red, f, ".", "8", "2");
        assertEquals("Enter Deposit Amount", err(f[0]));
        // An option clicked before a valid result must not reveal the share card.
        click(v, R.id.txt_mnt_red);
        assertEquals(View.GONE, v.findViewById(R.id.cons_share_red).getVisibility());
        click(v, R.id.txt_qtr_red);
        // Quarterly is already selected here, so the first pass needs no click for i = 0.
        calc(R.id.btn_cal_red, f, "1000", "8", "2");
        int[] opts = {R.id.txt_qtr_red, R.id.txt_halfyr_red, R.id.txt_mnt_red, R.id.txt_anly_red};
        // Quarterly is 3 months, half-yearly 6, monthly 1 and annual 12.
        int[] k = {3, 6, 1, 12}; // months per compounding period
        for (int months : new int[] {24, 18}) {
            // The second pass switches the duration to 18 months before going through the options
            // again.
            if (months == 18) {
                type(v, f[2], "18");
                radio(R.id.radiogroup_red, "Monthly");
                assertEquals("18 Months", t(R.id.txt_duration_result_red));
            }
            for (int i = 0; i < 4; i++) {
                // In the 18-month pass the last selection was annual, so quarterly must be clicked
                // again.
                if (i > 0 || months == 18) click(v, opts[i]);
                // RdFragment's rule: P ((1+i)^(months/k) - 1) / (1 - (1+i)^(-1/k)), i = rate k / 1200
                double g = 1 + 8.0 * k[i] / 1200;
                // For example, quarterly over 24 months gives g = 1.02 and m = 1000 (1.02^8 − 1) /
                // (1 − 1.02^(−1/3)).
                double m = 1000 * (Math.pow(g, months / (double) k[i]) - 1) / (1 - Math.pow(g, -1.0 / k[i]));
                // Tags each failure with the duration and option being checked.
                String at = months + " months, " + t(opts[i]);
                assertEquals(at, "Maturity Amount : " + fmt(m), t(R.id.txt_result_maturity_red));
                // The invested amount is one deposit per month, for example 24 × 1000 = 24,000.
                assertEquals(at, "Invested Amount : " + fmt(1000 * months), t(R.id.txt_result_tot_amt_red));
                assertEquals(at, "Total Interest : " + fmt(m - 1000 * months), t(R.id.txt_result_tot_interest_red));
                assertEquals(t(opts[i]), t(R.id.txt_payout_result_red));
            }
        }
        reset(R.id.btn_reset_red, f[0], R.id.cons_share_red);
    }

    @Test
    public void mileage() {
        open(R.id.nav_mil);
        int[] f = {R.id.edit_fl_rate_mil, R.id.edit_tot_fil_mil, R.id.edit_trv_mil};
        calc(R.id.btn_cal_mil, f, "", "", "");
        assertEquals("Enter Fuel Amount", err(f[0]));
        // The third field's error is checked when travel is only ".".
        calc(R.id.btn_cal_mil, f, "100", "500", ".");
        assertEquals("Enter Travel(KM)", err(f[2]));
        calc(R.id.btn_cal_mil, f, "100", "500", "60");
        // 500 spent at 100 a litre is 5 litres, and 60 km / 5 litres = 12 km per litre.
        assertEquals("Total Fuel : 5", t(R.id.txt_result_tot_fuel_mil));
        assertEquals("Mileage Per Liter : 12", t(R.id.txt_result_mile_lit_mil));
        // 500 / 60 = 8.333, which is shown with two decimals as 8.33.
        assertEquals("1 KM Cost : 8.33", t(R.id.txt_result_kmcst_mil));
        reset(R.id.btn_reset_mil, f[0], R.id.cons_share_mil);
    }
}
