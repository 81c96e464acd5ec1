/*
 * Applies a target currency picked from the full list. It loads the picked flag from the app's
 * assets into the to flag view and writes the symbol and the three-letter code. It then closes the
 * dialog and, when an amount is already typed, reruns the conversion with the source code still
 * first.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.app.Dialog;
import android.text.TextUtils;

import app.ui.CountryAdapter;

import format.StringFormatter;

import com.bumptech.glide.Glide;

public final class ToCountryPickListener implements CountryAdapter.OnCountrySelectedListener {
    public final ToCountryClickListener clickListener;
    public final Dialog dialog;

    public ToCountryPickListener(ToCountryClickListener fragment, Dialog dialog) {
        this.clickListener = fragment;
        this.dialog = dialog;
    }

    @Override // app.ui.CountryAdapter.OnCountrySelectedListener
    public final void onCountrySelected(String code, String symbol, String flag) {
        // Only the first three characters are kept; for example, "INR – Indian Rupee" gives INR.
        String countryCode = code.substring(0, 3);
        String flagUrl = StringFormatter.format("file:///android_asset/flag/", flag, ".png");
        Glide.with(clickListener.fragment.requireContext())
                .load(flagUrl)
                .into(clickListener.fragment.toFlag);

        clickListener.fragment.toSymbol.setText(symbol);
        clickListener.fragment.toCode.setText(countryCode);
        dialog.dismiss();

        String amount = clickListener.fragment.amountInput.getText().toString();
        // With no amount typed, the pick only updates the labels.
        if (TextUtils.isEmpty(amount)) return;

        CurrencyFragment.convert(clickListener.fragment, amount, clickListener.fragment.fromCode.getText().toString(), clickListener.fragment.toCode.getText().toString());
    }
}
