/*
 * Consent callback for the expense screen. When consent gathering reports ready, it loads the
 * fragment's banner only if the fragment's consent manager allows ad requests.
 */
package actions;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.ExpenseFragment;

/**
 * After consent gathering ends, loads the screen's banner if ad requests are allowed.
 */
public final class FragmentAction implements ConsentManager.ConsentCallback {
    public final int kind;
    public final ExpenseFragment fragment;

    public FragmentAction(int kind, ExpenseFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onConsentReady() {
        // Reached after both a successful and a failed consent update, so a failed update alone
        // does not block the banner.
        if (fragment.consentManager.canRequestAds()) {
            fragment.loadAd();
        }
    }
}
