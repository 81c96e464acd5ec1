package app.ui.callbacks;

import fun.dev.emicalculator.currencyconverter.musical.team.ui.CurrencyFragment;

import app.request.RequestCallbacks;

/**
 * Holds one conversion's inputs and its target fragment. All fields are final, so each request
 * needs its own instance.
 */
public final class CurrencyConversionTask implements RequestCallbacks.ValueListener<String> {
    public final CurrencyFragment fragment;
    public final double amount;
    public final String fromCurrency;
    public final String toCurrency;
    public final String rateDate;

    public CurrencyConversionTask(CurrencyFragment fragment, double amount, String fromCurrency, String toCurrency, String rateDate) {
        this.fragment = fragment;
        this.amount = amount;
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.rateDate = rateDate;
    }
}
