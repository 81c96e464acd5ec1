/*
 * Action implementation with an empty perform, so it changes no state.
 */
package app.ui.callbacks;

import app.action.Action;

public final class NoOpActionSix implements Action {
    @Override
    public final void perform() {
        // no-op
    }
}
