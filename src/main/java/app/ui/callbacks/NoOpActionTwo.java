/*
 * Action whose perform does nothing; invoking it leaves state unchanged.
 */
package app.ui.callbacks;

import app.action.Action;

public final class NoOpActionTwo implements Action {
    @Override
    public final void perform() {
        // no-op
    }
}
