/*
 * Tests the expense planner screen. Each test launches the app, opens the planner from the drawer,
 * adds rows with the floating button and types a detail and an amount into row views. It then
 * reads the income, expense and saving totals after the calculate click. The default locale is
 * pinned to US around each test because the expected totals depend on grouping separators. One
 * test switches to Germany partway through to check that amounts already rewritten by the screen
 * are read back with their values unchanged.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import static fun.dev.emicalculator.currencyconverter.musical.team.Harness.click;
import static fun.dev.emicalculator.currencyconverter.musical.team.Harness.text;
import static fun.dev.emicalculator.currencyconverter.musical.team.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {
    /**
     * Holds the JVM default locale from pinLocale until tearDown restores it.
     */
    Locale saved;

    @Before
    public void pinLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Harness.closeAll();
        Locale.setDefault(saved);
    }

    /**
     * Idles first so a row added by a click is bound. findViewHolderForAdapterPosition returns
     * null for a position with no laid-out view, so row i must be on screen.
     */
    static View row(View root, int i) {
        RecyclerView list = root.findViewById(R.id.recycle_exp);
        Harness.idleFor(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Counts adapter items, which include rows whose views are not yet bound.
     */
    static int rows(View root) {
        return ((RecyclerView) root.findViewById(R.id.recycle_exp)).getAdapter().getItemCount();
    }

    /** Types a detail and an amount into row i. */
    static void fill(View root, int i, String detail, String amount) {
        View row = row(root, i);
        type(row, R.id.edit_det_single, detail);
        type(row, R.id.edit_amt_single, amount);
    }

    static String results(View root) {
        // Joins the three totals with spaces so one assertion can check them all.
        return text(root, R.id.txt_total_income) + " " + text(root, R.id.txt_totalexpense) + " " + text(root, R.id.txt_total_saving);
    }

    @Test
    public void calculatesOverRowsWithABlankAndADeletedOneAndShares() {
        MainActivity main = Harness.launch();
        View root = Harness.open(main, R.id.nav_exp).getView();
        // The screen starts with one row; three clicks make four.
        for (int i = 0; i < 3; i++) click(root, R.id.add_fab);
        assertEquals(4, rows(root));
        fill(root, 0, "Rent", "1234.6");
        fill(root, 1, "Junk", "500");
        // A blank amount adds nothing to the total, but the row stays and still appears in the
        // list.
        fill(root, 2, "Food", "");
        fill(root, 3, "Gym", "99");
        // Deleting row 1 shifts Food and Gym up to positions 1 and 2.
        click(row(root, 1), R.id.img_exp_delete);
        assertEquals(3, rows(root));
        assertEquals("Gym", text(row(root, 2), R.id.edit_det_single));
        // Income may be typed with grouping commas.
        type(root, R.id.edit_amt_exp, "5,000");
        click(root, R.id.btn_cal_exp);
        // 1234.6 + 99 = 1333.6; 5000 - 1333.6 = 3666.4
        assertEquals("5,000 1,333.6 3,666.4", results(root));
        // Calculating rewrites each amount as a grouped whole number: 1234.6 appears in the list
        // as "1,235", and the blank amount gives an empty entry after "Food : ".
        assertEquals("Expense \nRent : 1,235\nFood : \nGym : 99", text(root, R.id.txt_exp_list));
        // The share area appears only after a successful calculation.
        assertEquals(View.VISIBLE, root.findViewById(R.id.cons_share_exp).getVisibility());

        click(main.getWindow().getDecorView(), R.id.img_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expense screen shares an image rather than text.
        assertEquals("image/*", send.getType());

        // Saving below zero; the rewritten "1,235" is read back as 1235: 1235 + 99 = 1334.
        type(root, R.id.edit_amt_exp, "1000");
        click(root, R.id.btn_cal_exp);
        // 1000 − 1334 = −334, shown with a leading minus.
        assertEquals("1,000 1,334 -334", results(root));

        // Where digits are grouped with a dot, the rewritten amounts still read back as they were.
        Locale.setDefault(Locale.GERMANY);
        // Row 0 is typed again as 1234.6. The first click rewrites the amounts in German grouping
        // and the second reads those rewrites back, so the totals match the US run apart from the
        // separator.
        fill(root, 0, "Rent", "1234.6");
        click(root, R.id.btn_cal_exp);
        click(root, R.id.btn_cal_exp);
        assertEquals("1.000 1.334 -334", results(root));
    }

    @Test
    public void emptyIncomeGetsItsErrorAndResetLeavesOneBlankRow() {
        MainActivity main = Harness.launch();
        View root = Harness.open(main, R.id.nav_exp).getView();
        // With no income entered, the click sets an error on the income field and the share area
        // stays hidden.
        fill(root, 0, "Rent", "100");
        click(root, R.id.btn_cal_exp);
        assertEquals("Please enter monthly salary or income.", ((EditText) root.findViewById(R.id.edit_amt_exp)).getError().toString());
        assertEquals(View.GONE, root.findViewById(R.id.cons_share_exp).getVisibility());
        // A lone decimal point is no income, and no amount.
        type(root, R.id.edit_amt_exp, ".");
        click(root, R.id.btn_cal_exp);
        assertEquals("Please enter monthly salary or income.", ((EditText) root.findViewById(R.id.edit_amt_exp)).getError().toString());
        assertEquals(View.GONE, root.findViewById(R.id.cons_share_exp).getVisibility());

        type(root, R.id.edit_amt_exp, "500");
        click(root, R.id.add_fab);
        fill(root, 1, "Gym", "50");
        click(root, R.id.add_fab);
        // A lone dot as a row amount counts as zero: 100 + 50 = 150, and 500 − 150 = 350.
        fill(root, 2, "Tip", ".");
        click(root, R.id.btn_cal_exp);
        assertEquals("500 150 350", results(root));
        // Reset leaves a single empty row and clears the income. It also hides both the share area
        // and the activity's share icon.
        click(root, R.id.btn_reset_exp);
        assertEquals(1, rows(root));
        assertEquals("", text(row(root, 0), R.id.edit_det_single) + text(row(root, 0), R.id.edit_amt_single) + text(root, R.id.edit_amt_exp));
        assertEquals(View.GONE, root.findViewById(R.id.cons_share_exp).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_share).getVisibility());
    }
}
