/*
 * Action with an empty perform; running it leaves everything unchanged.
 */
package app.ui.callbacks;

import app.action.Action;

public final class NoOpActionOne implements Action {
    @Override
    public final void perform() {
        // no-op
    }
}
