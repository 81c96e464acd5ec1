/*
 * Handles a successful Volley string response for one currency conversion. It reads the last rate
 * point from a JSON array, shows the converted amount in the fragment, records the currency pair
 * on the fragment, hides the progress bar and makes the share action visible. A JSON failure is
 * wrapped in a ParseError and sent to the same error handler that network failures reach, so the
 * user sees one failure path.
 */
package app.ui.callbacks;

import fun.dev.emicalculator.currencyconverter.musical.team.ui.CurrencyFragment;

import android.view.View;

import com.android.volley.ParseError;
import com.android.volley.Response;

import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;

public final class CurrencyConversionTask implements Response.Listener<String> {
    public final CurrencyFragment fragment;
    public final double amount;
    public final String fromCurrency;
    public final String toCurrency;
    public final String rawAmount;

    public CurrencyConversionTask(CurrencyFragment fragment, double amount, String rawAmount, String fromCurrency, String toCurrency) {
        this.fragment = fragment;
        this.amount = amount;
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.rawAmount = rawAmount;
    }

    /**
     * The answer is a JSON array of rate points, oldest first; the latest rate converts the amount.
     */
    @Override
    public final void onResponse(String response) {
        try {
            JSONArray points = new JSONArray(response);
            // The final element's value is the rate; for example, a value of 1.5 with amount 1000
            // gives 1500, shown as 1,500.00 in an English locale. An empty array asks for index -1
            // and throws JSONException.
            double rate = points.getJSONObject(points.length() - 1).getDouble("value");
            fragment.resultText.setText(new DecimalFormat("#,##0.00").format(rate * amount));
            fragment.fromCurrency = fromCurrency;
            fragment.toCurrency = toCurrency;
            fragment.progressBar.setVisibility(View.GONE);
            MainActivity.setShareVisible(true);
        } catch (JSONException e) {
            new CurrencyFragmentCallback(fragment).onErrorResponse(new ParseError(e));
        }
    }
}
