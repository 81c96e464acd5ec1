/*
 * Negative-button handler for the birth date dialog. It dismisses the dialog and leaves the stored
 * birth date unchanged.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.content.DialogInterface;

public final class BirthDateCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
