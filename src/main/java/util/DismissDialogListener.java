/*
 * Click listener for the exit prompt's declining button. It dismisses only the prompt and leaves
 * the activity running.
 */
package util;

import android.app.Dialog;
import android.view.View;

/**
 * The exit prompt's no: closes the prompt and stays in the app.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
