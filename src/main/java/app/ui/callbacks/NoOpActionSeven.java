/*
 * Action whose perform does nothing, so calling it has no effect.
 */
package app.ui.callbacks;

import app.action.Action;

public final class NoOpActionSeven implements Action {
    @Override
    public final void perform() {
        // no-op
    }
}
