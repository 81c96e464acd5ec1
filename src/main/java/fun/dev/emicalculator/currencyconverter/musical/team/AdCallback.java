package fun.dev.emicalculator.currencyconverter.musical.team;

import initialization.InitListener;

/**
 * Completion is ignored; this only satisfies the init call in SplashActivity.
 */
public final class AdCallback implements InitListener {
    @Override
    public final void onInitialized() {
    }
}
