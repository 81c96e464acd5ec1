/*
 * An Action whose perform does nothing; SplashActivity passes it to MobileAds.initialize.
 */
package fun.dev.emicalculator.currencyconverter.musical.team;

import app.action.Action;

public final class AdCallback implements Action {
    @Override
    public final void perform() {
    }
}
