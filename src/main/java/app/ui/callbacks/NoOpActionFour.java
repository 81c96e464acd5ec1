/*
 * Action implementation with an empty perform, usable where no work is needed.
 */
package app.ui.callbacks;

import app.action.Action;

public final class NoOpActionFour implements Action {
    @Override
    public final void perform() {
        // no-op
    }
}
