/*
 * Consent callback shared by two fragment types, chosen by an int kind fixed at construction. When
 * consent is ready, it casts the stored fragment to the matching type and loads that fragment's ad
 * only if its consent manager allows ad requests.
 */
package app.ui.callbacks;

import androidx.fragment.app.Fragment;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.AffFragment;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.MileageFragment;

public final class FragmentRefreshAction implements ConsentManager.ConsentCallback {
    // 0 selects AffFragment, any other value MileageFragment
    public final int kind;
    public final Fragment fragment;

    @Override
    public final void onConsentReady() {
        switch (kind) {
            case 0: {          // AffFragment branch
                AffFragment f = (AffFragment) fragment;
                if (f.consentManager.canRequestAds()) {
                    f.loadBannerAd();
                }
                break;
            }
            default: {               // MileageFragment branch
                // The cast relies on kind and fragment agreeing; a mismatched pair throws
                // ClassCastException here or in the AffFragment branch.
                MileageFragment f = (MileageFragment) fragment;
                if (f.consentManager.canRequestAds()) {
                    f.loadAd();
                }
                break;
            }
        }
    }

    public FragmentRefreshAction(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
