/*
 * Action whose perform does nothing, so running it has no effect.
 */
package app.ui.callbacks;

import app.action.Action;

public final class NoOpActionEight implements Action {
    @Override
    public final void perform() {
        // no-op
    }
}
