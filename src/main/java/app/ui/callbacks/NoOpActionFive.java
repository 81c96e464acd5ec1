/*
 * Action whose perform is empty; calling it changes no state at all.
 */
package app.ui.callbacks;

import app.action.Action;

public final class NoOpActionFive implements Action {
    @Override
    public final void perform() {
        // no-op
    }
}
