/*
 * Applies a source currency picked from the full list. It loads the picked flag from the app's
 * assets into the from flag view and writes the symbol and the three-letter code. It then closes
 * the dialog and, when an amount is already typed, reruns the conversion with the new pair.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.app.Dialog;
import android.text.TextUtils;

import app.ui.CountryAdapter;

import format.StringFormatter;

import com.bumptech.glide.Glide;

public final class FromCountryPickListener implements CountryAdapter.OnCountrySelectedListener {
    public final FromCountryClickListener clickListener;
    public final Dialog dialog;

    public FromCountryPickListener(FromCountryClickListener fragment, Dialog dialog) {
        this.clickListener = fragment;
        this.dialog = dialog;
    }

    @Override // app.ui.CountryAdapter.OnCountrySelectedListener
    public final void onCountrySelected(String code, String symbol, String flag) {
        // Only the first three characters are kept; for example, "EUR – Euro" gives EUR.
        String countryCode = code.substring(0, 3);
        String flagUrl = StringFormatter.format("file:///android_asset/flag/", flag, ".png");
        Glide.with(clickListener.fragment.requireContext())
                .load(flagUrl)
                .into(clickListener.fragment.fromFlag);

        clickListener.fragment.fromSymbol.setText(symbol);
        clickListener.fragment.fromCode.setText(countryCode);
        // The dialog closes before any conversion starts, so the result appears on the main
        // screen.
        dialog.dismiss();

        String amount = clickListener.fragment.amountInput.getText().toString();
        // With no amount typed, the pick only updates the labels.
        if (TextUtils.isEmpty(amount)) return;

        CurrencyFragment.convert(clickListener.fragment, amount, clickListener.fragment.fromCode.getText().toString(), clickListener.fragment.toCode.getText().toString());
    }
}
