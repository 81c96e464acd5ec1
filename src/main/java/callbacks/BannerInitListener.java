/*
 * An Action whose perform does nothing when ads initialisation completes.
 */
package callbacks;

import app.action.Action;

/**
 * Completion of the ads initialisation is ignored.
 */
public final class BannerInitListener implements Action {
    @Override
    public void perform() {
    }
}
