/*
 * Exercises the currency converter screen against a local rates server. setUp starts the server,
 * pins the US locale and launches the app to its first screen. Each test types into views, clicks,
 * and runs the main looper until the result shows and the progress bar hides. Expected results are
 * computed separately, by expected, from the table named by the rates.table system property. The
 * share button is a static on MainActivity, so tearDown must close every dialog and activity
 * before the next test.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import static fun.dev.emicalculator.currencyconverter.musical.team.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpsServer;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.CurrencyFragment;
import java.math.BigDecimal;
import java.math.MathContext;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import ratesservice.RatesServer;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {
    /**
     * Captured when the test object is built, before setUp switches to Locale.US, so tearDown can
     * restore the JVM default that later tests see.
     */
    final Locale locale = Locale.getDefault();
    HttpsServer server;
    MainActivity main;
    View v;

    // Started per test, inside the sandbox: from @BeforeClass its TLS (SunJSSE) fails the app's (Conscrypt) handshake.
    @Before
    public void setUp() throws Exception {
        server = RatesServer.start();
        // Pinned before launch so the screen's results can be compared with expected, which always
        // formats with Locale.US: comma grouping and a dot before two decimals.
        Locale.setDefault(Locale.US);
        main = launch();
        // The converter must be the screen shown right after launch; every test works on v, the
        // root view of that fragment.
        assertTrue(shown(main) instanceof CurrencyFragment);
        v = shown(main).getView();
    }

    @After
    public void tearDown() {
        // A delay of 0 frees the server at once. The null check covers a start that threw, which
        // leaves the field unset on this fresh test object.
        if (server != null) server.stop(0);
        Locale.setDefault(locale);
        // Dismisses the last dialog, such as a picker opened by pick, before the activities it
        // belongs to are destroyed.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) d.dismiss();
        closeAll();
    }

    /** amount × (to per USD / from per USD, rounded to 7 significant digits), as "#,##0.00". */
    static String expected(double amount, String from, String to) throws Exception {
        double f = 0, t = 0;
        // Each line holds a code and a number, split on whitespace. A code missing from the table
        // leaves its factor at 0, and the resulting Infinity or NaN ratio makes the BigDecimal
        // constructor throw NumberFormatException.
        for (String l : Files.readAllLines(Paths.get(System.getProperty("rates.table")))) {
            String[] c = l.split("\\s+");
            if (c[0].equals(from)) f = Double.parseDouble(c[1]);
            if (c[0].equals(to)) t = Double.parseDouble(c[1]);
        }
        // The ratio is rounded before multiplying. For example, 83.123456789 becomes 83.12346, and
        // 1234.5 × 83.12346 = 102615.91137, formatted as "102,615.91".
        double rate = new BigDecimal(t / f).round(new MathContext(7)).doubleValue();
        return String.format(Locale.US, "%,.2f", rate * amount);
    }

    /**
     * Runs the main looper through Harness.waitFor so a response from the network thread can be
     * delivered. It stops only when the result is non-empty and the progress bar is GONE again.
     */
    void await() {
        waitFor(() -> text(v, R.id.txt_result_cc).length() > 0
                && v.findViewById(R.id.progress_cc).getVisibility() == View.GONE);
    }

    void convert(String amount) {
        // Sets the amount, then clicks calculate, then waits. The click alone idles only 100 ms,
        // which does not cover the network round trip.
        type(v, R.id.edit_rs, amount);
        click(v, R.id.btn_cal_cc);
        await();
    }

    @Test
    public void convertsTwoPairsAndSharesTheResult() throws Exception {
        // The share button is hidden until a conversion has succeeded.
        assertEquals(View.GONE, MainActivity.shareButton.getVisibility());
        convert("1234.5");
        assertEquals(expected(1234.5, "USD", "INR"), text(v, R.id.txt_result_cc));
        assertEquals(View.VISIBLE, MainActivity.shareButton.getVisibility());

        // The share icon sits in the activity's toolbar, outside the fragment view v, so it is
        // looked up from the decor view.
        click(main.getWindow().getDecorView(), R.id.img_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the two codes, then " = ", then the same formatted result shown on
        // screen.
        assertEquals("USD INR = " + expected(1234.5, "USD", "INR"), send.getStringExtra(Intent.EXTRA_TEXT));

        type(v, R.id.txt_from_cc, "GBP");
        type(v, R.id.txt_to_cc, "JPY");
        convert("2.5");
        assertEquals(expected(2.5, "GBP", "JPY"), text(v, R.id.txt_result_cc));

        // Empty codes fall back to USD and INR, which a swap then sends.
        type(v, R.id.txt_from_cc, "");
        type(v, R.id.txt_to_cc, "");
        convert("10");
        // The screen writes the fallback codes back into both code fields, so the swap below
        // converts INR to USD.
        assertEquals("USD", text(v, R.id.txt_from_cc));
        assertEquals("INR", text(v, R.id.txt_to_cc));
        assertEquals(expected(10, "USD", "INR"), text(v, R.id.txt_result_cc));
        click(v, R.id.img_flip_cc);
        await();
        assertEquals(expected(10, "INR", "USD"), text(v, R.id.txt_result_cc));

        // Each conversion goes through the screen's one request queue: no new dispatcher threads.
        long dispatchers = dispatchers();
        convert("3");
        convert("4");
        // Fewer threads are allowed, because ended threads fail isAlive. A queue created per
        // conversion would push the count up.
        assertTrue(dispatchers() <= dispatchers);
    }

    static long dispatchers() {
        // Counts live Volley NetworkDispatcher threads across the whole JVM; dispatchers that have
        // already ended are not counted.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    @Test
    public void emptyAmountUnknownCodeAndOffline() {
        EditText amount = v.findViewById(R.id.edit_rs);
        // With no amount, the click puts an error on the amount field instead of converting.
        click(v, R.id.btn_cal_cc);
        assertEquals("Enter Rs", String.valueOf(amount.getError()));
        // A lone dot gets the same error as an empty amount. After a full second of looper time
        // there is still no result, and the progress bar stays hidden.
        type(v, R.id.edit_rs, ".");
        click(v, R.id.btn_cal_cc);
        assertEquals("Enter Rs", String.valueOf(amount.getError()));
        idleFor(1000);
        assertEquals("", text(v, R.id.txt_result_cc));
        assertEquals(View.GONE, v.findViewById(R.id.progress_cc).getVisibility());

        // An unknown code makes the conversion fail, and the failure text takes the place of a
        // number.
        type(v, R.id.txt_from_cc, "XYZ");
        convert("5");
        assertEquals("Conversion failed", text(v, R.id.txt_result_cc));

        type(v, R.id.txt_from_cc, "USD");
        // With no active network the screen reports no connection right after the click's 100 ms
        // idle, and the progress bar stays hidden, so no await is used.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(v, R.id.btn_cal_cc);
        assertEquals("No Internet Connection...", text(v, R.id.txt_result_cc));
        assertEquals(View.GONE, v.findViewById(R.id.progress_cc).getVisibility());
    }

    /** Opens a picker, filters by query (submitted or typed) and clicks the first row. */
    Dialog pick(int codeView, String query, boolean submit, int count) {
        click(v, codeView);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        RecyclerView list = d.findViewById(R.id.recycle_country);
        // The unfiltered list holds 143 rows every time a picker opens; count is the number of
        // rows left after filtering.
        assertEquals(143, list.getAdapter().getItemCount());
        ((SearchView) d.findViewById(R.id.search_cc)).setQuery(query, submit);
        assertEquals(count, list.getAdapter().getItemCount());
        // A RecyclerView creates no view holders until it is measured and laid out, so row 0
        // cannot be clicked before this.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleFor(100);
        // Choosing a row must close the picker.
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    public void picksFromSearchResults() throws Exception {
        // Submitted query, no amount: labels and flag only. Names starting "g" (any case): 9.
        pick(R.id.txt_to_cc, "g", true, 9);
        assertEquals("GBP", text(v, R.id.txt_to_cc));
        assertEquals("£", text(v, R.id.txt_to_symb_cc));
        ImageView toFlag = v.findViewById(R.id.img_flg_to_cc);
        // The flag image arrives asynchronously, so the test waits for a drawable rather than
        // checking at once.
        waitFor(() -> toFlag.getDrawable() != null);
        // After a full second the result is still empty, because a pick with no amount does not
        // convert.
        idleFor(1000);
        assertEquals("", text(v, R.id.txt_result_cc));

        // Typed query with an amount: converts again. "eu" is a prefix of EUR only ("Leu" is not).
        type(v, R.id.edit_rs, "40");
        pick(R.id.txt_from_cc, "eu", false, 1);
        assertEquals("EUR", text(v, R.id.txt_from_cc));
        assertEquals("€", text(v, R.id.txt_from_symb_cc));
        ImageView fromFlag = v.findViewById(R.id.img_flg_from_cc);
        await();
        // From is now EUR and To is still GBP from the first pick, so the new conversion is EUR to
        // GBP.
        assertEquals(expected(40, "EUR", "GBP"), text(v, R.id.txt_result_cc));
        waitFor(() -> fromFlag.getDrawable() != null);
    }

    @Test
    public void swapsAndResets() throws Exception {
        type(v, R.id.edit_rs, "300");
        // With an amount, the swap exchanges the two codes and starts a conversion, so await is
        // needed before checking the result.
        click(v, R.id.img_flip_cc);
        assertEquals("INR", text(v, R.id.txt_from_cc));
        assertEquals("USD", text(v, R.id.txt_to_cc));
        await();
        assertEquals(expected(300, "INR", "USD"), text(v, R.id.txt_result_cc));

        // Without an amount the stale result is cleared and nothing is converted.
        type(v, R.id.edit_rs, "");
        click(v, R.id.img_flip_cc);
        assertEquals("USD", text(v, R.id.txt_from_cc));
        assertEquals("INR", text(v, R.id.txt_to_cc));
        idleFor(1000);
        assertEquals("", text(v, R.id.txt_result_cc));

        // The to-symbol is overwritten by hand so that the reset below has to restore it.
        type(v, R.id.txt_to_symb_cc, "x");
        type(v, R.id.txt_from_cc, "EUR");
        convert("7");
        // Reset restores the default codes and their symbols, empties the amount and the result,
        // and hides the static share button.
        click(v, R.id.btn_reset_cc);
        assertEquals("USD", text(v, R.id.txt_from_cc));
        assertEquals("INR", text(v, R.id.txt_to_cc));
        assertEquals("$", text(v, R.id.txt_from_symb_cc));
        assertEquals("₹", text(v, R.id.txt_to_symb_cc));
        assertEquals("", text(v, R.id.edit_rs));
        assertEquals("", text(v, R.id.txt_result_cc));
        assertEquals(View.GONE, MainActivity.shareButton.getVisibility());
    }
}
