/*
 * Volley error listener for a currency conversion: on any failure it hides the fragment's progress
 * bar and replaces the result text with a fixed failure message.
 */
package app.ui.callbacks;

import fun.dev.emicalculator.currencyconverter.musical.team.ui.CurrencyFragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CurrencyFragmentCallback implements Response.ErrorListener {
    public final CurrencyFragment fragment;

    public CurrencyFragmentCallback(CurrencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.resultText.setText("Conversion failed");
    }
}
