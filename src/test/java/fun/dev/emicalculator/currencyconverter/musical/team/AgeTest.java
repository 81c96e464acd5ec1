/*
 * Robolectric test for the age screen, driven through MainActivity and Harness. Dates are chosen
 * through the real date-picker dialogs. Each result is checked against java.time Period for the
 * age and against hand-computed literals for the time left until the next birthday. The cases
 * cover month ends, 29 February and birthdays that have or have not yet passed. A second test
 * checks the warning toasts, cancelled dialogs and reset.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import static fun.dev.emicalculator.currencyconverter.musical.team.Harness.click;
import static fun.dev.emicalculator.currencyconverter.musical.team.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import androidx.appcompat.app.AlertDialog;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgeTest {
    /**
     * Dialog button constants, passed to pick to choose whether a picked date is kept.
     */
    static final int OK = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEGATIVE;

    @After
    public void tearDown() {
        // Closes what Harness opened so the next test starts fresh.
        Harness.closeAll();
    }

    /**
     * Opens the date dialog by clicking row id. It sets y/m/d with a 1-based month and then
     * presses button.
     */
    static void pick(View root, int id, int y, int m, int d, int button) {
        click(root, id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker_dialog)).updateDate(y, m - 1, d);
        dialog.getButton(button).performClick();
        // Harness.idleFor(100) follows the button press, before the next step reads the screen.
        Harness.idleFor(100);
    }

    /** Picks both dates, calculates and checks the age against Period and the next birthday against the literals. */
    static void age(View root, LocalDate birth, LocalDate end, int nextMonths, int nextDays) {
        // The end date is picked before the birth date.
        pick(root, R.id.cons_ndate_age, end.getYear(), end.getMonthValue(), end.getDayOfMonth(), OK);
        pick(root, R.id.cons_bdate_age, birth.getYear(), birth.getMonthValue(), birth.getDayOfMonth(), OK);
        click(root, R.id.btn_cal_age);
        // Period.between is the reference for the age. For example, 20/1/2000 to 10/3/2026 gives
        // 26 years, 1 month and 18 days.
        Period p = Period.between(birth, end);
        // All five results are joined into one string, so a mismatch shows every field at once.
        assertEquals(p.getYears() + "/" + p.getMonths() + "/" + p.getDays() + " " + nextMonths + "/" + nextDays,
                text(root, R.id.txt_your_year_result_age) + "/" + text(root, R.id.txt_your_month_result_age) + "/"
                        + text(root, R.id.txt_your_day_result_age) + " " + text(root, R.id.txt_your_mnth_nxtbr_result_age)
                        + "/" + text(root, R.id.txt_day_nxtbr_result_age));
        // A successful calculation must reveal the share card.
        assertEquals(View.VISIBLE, root.findViewById(R.id.cons_share_age).getVisibility());
    }

    @Test
    public void agesNextBirthdaysWeekdaysAndShare() {
        MainActivity main = Harness.launch();
        View root = Harness.open(main, R.id.nav_age).getView();
        Calendar today = Calendar.getInstance();
        // By default the end date is today, written as day/month/year with no zero padding.
        // Calendar.MONTH is zero-based, hence the +1.
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR),
                text(root, R.id.txt_ndate_age));

        // Across the end of February; this year's birthday has passed: next is 20/1/2027.
        age(root, LocalDate.of(2000, 1, 20), LocalDate.of(2026, 3, 10), 10, 10);
        // These literals pin the Period result. 20 January to 20 February is one month, and 20
        // February to 10 March 2026 is 8 + 10 = 18 days.
        assertEquals("26", text(root, R.id.txt_your_year_result_age));
        assertEquals("1", text(root, R.id.txt_your_month_result_age));
        assertEquals("18", text(root, R.id.txt_your_day_result_age));
        // The weekday list is split on any line break after trimming the trailing one. It must
        // have exactly ten lines.
        String[] lines = text(root, R.id.txt_date_nxt1_age).trim().split("\\R");
        assertEquals(10, lines.length);
        for (int i = 0; i < 10; i++) {
            LocalDate b = LocalDate.of(2026 + i, 1, 20);
            // The list starts at the end date's year even when that birthday has already passed.
            // For example, 2026 starts the list for an end date of 10/3/2026.
            assertEquals("20/1/" + b.getYear() + " : " + b.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US), lines[i]);
        }
        // An independent literal check: 1/1/2026 is a Thursday, and 19 days later is a Tuesday.
        assertEquals("20/1/2026 : Tuesday", lines[0]);

        // The share button sits in the activity's decor view, outside the fragment root.
        click(main.getWindow().getDecorView(), R.id.img_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());

        // Born on the 31st after a shorter month, ended early in the next month: next is 31/3/2027.
        age(root, LocalDate.of(2000, 3, 31), LocalDate.of(2026, 4, 2), 11, 29);
        // This year's birthday still ahead: next is 20/5/2026.
        age(root, LocalDate.of(1990, 5, 20), LocalDate.of(2026, 3, 10), 2, 10);
        // Across 29 February.
        age(root, LocalDate.of(2000, 2, 29), LocalDate.of(2001, 3, 1), 11, 27);
        // Period from 29/2/2000 to 1/3/2001 is 1 year, 0 months, 1 day. The year lands on
        // 28/2/2001, and one more day reaches 1 March. The expected 11 months 27 days run from
        // 1/3/2001 to 28/2/2002.
        assertEquals("1/0/1", text(root, R.id.txt_your_year_result_age) + "/" + text(root, R.id.txt_your_month_result_age)
                + "/" + text(root, R.id.txt_your_day_result_age));
        // After a common year the next leap birthday is 29/2/2004.
        age(root, LocalDate.of(2000, 2, 29), LocalDate.of(2003, 3, 1), 11, 28);
    }

    @Test
    public void toastsCancelAndReset() {
        MainActivity main = Harness.launch();
        View root = Harness.open(main, R.id.nav_age).getView();
        // Calculating with no birth date must only toast and keep the share card hidden.
        click(root, R.id.btn_cal_age);
        assertEquals("please Enter your birth Date", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.cons_share_age).getVisibility());

        age(root, LocalDate.of(2000, 1, 20), LocalDate.of(2026, 3, 10), 10, 10);
        // Cancelling either dialog must keep the previously chosen dates.
        pick(root, R.id.cons_ndate_age, 1999, 1, 1, CANCEL);
        pick(root, R.id.cons_bdate_age, 1998, 1, 1, CANCEL);
        assertEquals("10/3/2026", text(root, R.id.txt_ndate_age));
        assertEquals("20/1/2000", text(root, R.id.txt_bdate_age));

        // An end date before the birth date must be refused. Both the share card and the toolbar
        // share button must stay hidden.
        pick(root, R.id.cons_ndate_age, 1999, 1, 1, OK);
        click(root, R.id.btn_cal_age);
        assertEquals("BirthDate should not be larger than End date!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.cons_share_age).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_share).getVisibility());

        age(root, LocalDate.of(2000, 1, 20), LocalDate.of(2026, 3, 10), 10, 10);
        // Reset clears the birth date text and hides the share card.
        click(root, R.id.btn_reset_age);
        assertEquals("", text(root, R.id.txt_bdate_age));
        assertEquals(View.GONE, root.findViewById(R.id.cons_share_age).getVisibility());
        // The toast shadow is cleared first, so the assertion below proves that a new toast
        // appeared after reset.
        ShadowToast.reset();
        click(root, R.id.btn_cal_age);
        assertEquals("please Enter your birth Date", ShadowToast.getTextOfLatestToast());
    }
}
