package app.ui.callbacks;

import fun.dev.emicalculator.currencyconverter.musical.team.ui.CurrencyFragment;

import app.request.RequestCallbacks;

/**
 * Request listener bound to a single CurrencyFragment, given at construction.
 */
public final class CurrencyFragmentCallback implements RequestCallbacks.Listener {
    public final CurrencyFragment fragment;

    public CurrencyFragmentCallback(CurrencyFragment fragment) {
        this.fragment = fragment;
    }
}
