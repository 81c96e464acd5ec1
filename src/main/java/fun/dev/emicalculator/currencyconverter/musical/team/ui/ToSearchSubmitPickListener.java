/*
 * Applies a target currency picked from a list filtered by a submitted search. It reaches the
 * fragment through the search listener and its click listener. It loads the flag from the app's
 * assets into the to flag view, writes the symbol and code, closes the picker dialog, and
 * reconverts if an amount is typed.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.text.TextUtils;

import app.ui.CountryAdapter;

import format.StringFormatter;

import com.bumptech.glide.Glide;

public final class ToSearchSubmitPickListener implements CountryAdapter.OnCountrySelectedListener {
    public final ToCountrySearchListener searchListener;

    public ToSearchSubmitPickListener(ToCountrySearchListener toCountrySearchListener) {
        this.searchListener = toCountrySearchListener;
    }

    @Override // app.ui.CountryAdapter.OnCountrySelectedListener
    public final void onCountrySelected(String code, String symbol, String flag) {
        // Only the first three characters are kept; for example, "AUD – Australian Dollar" gives
        // AUD.
        String countryCode = code.substring(0, 3);
        String flagUrl = StringFormatter.format("file:///android_asset/flag/", flag, ".png");
        Glide.with(searchListener.clickListener.fragment.requireContext())
                .load(flagUrl)
                .into(searchListener.clickListener.fragment.toFlag);

        searchListener.clickListener.fragment.toSymbol.setText(symbol);
        searchListener.clickListener.fragment.toCode.setText(countryCode);
        searchListener.dialog.dismiss();

        String amount = searchListener.clickListener.fragment.amountInput.getText().toString();
        // With no amount typed, only the labels and flag change.
        if (TextUtils.isEmpty(amount)) return;

        CurrencyFragment.convert(searchListener.clickListener.fragment, amount, searchListener.clickListener.fragment.fromCode.getText().toString(), searchListener.clickListener.fragment.toCode.getText().toString());
    }
}
