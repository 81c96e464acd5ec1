/*
 * Action whose perform is empty, usable where no work is needed.
 */
package app.ui.callbacks;

import app.action.Action;

public final class NoOpActionThree implements Action {
    @Override
    public final void perform() {
        // no-op
    }
}
