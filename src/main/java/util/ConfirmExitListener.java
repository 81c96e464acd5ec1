/*
 * Click listener for the exit prompt's confirming button. It finishes the activity it was created
 * with.
 */
package util;

import android.app.Activity;
import android.view.View;

/**
 * The exit prompt's yes: closes the activity.
 */
public final class ConfirmExitListener implements View.OnClickListener {
    public final Activity activity;

    public ConfirmExitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
