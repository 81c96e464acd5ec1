/*
 * Action whose perform body is empty, so invoking it does nothing.
 */
package app.ui.callbacks;

import app.action.Action;

public final class NoOpActionNine implements Action {
    @Override
    public final void perform() {
    }
}
