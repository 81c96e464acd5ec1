/*
 * An Action whose perform does nothing once ads initialisation completes.
 */
package helpers;

import app.action.Action;

/**
 * Completion of the ads initialisation is ignored.
 */
public final class SplashInitListener implements Action {
    @Override
    public void perform() {
    }
}
