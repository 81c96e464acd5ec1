/*
 * Opens a date picker dialog for the end date, pre-filled with the fragment's current end date,
 * which onCreateView sets to today. Unlike the birth picker it sets no limit, so an end date
 * before the birth date is only caught by the order check on calculate. OK goes to
 * EndDatePickedListener, and CANCEL closes the dialog.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import fun.dev.emicalculator.currencyconverter.musical.team.R;

public final class EndDateClickListener implements View.OnClickListener {

    public final AgeFragment ageFragment;
    public EndDateClickListener(AgeFragment ageFragment) {
        this.ageFragment = ageFragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                ageFragment.requireContext());
        dialogBuilder.setTitle("Select Date");
        View inflate = ageFragment.getLayoutInflater().inflate(R.layout.dialog_datepicker, null);
        dialogBuilder.setView(inflate);

        final DatePicker picker = inflate.findViewById(R.id.datepicker_dialog);
        // The 1-based endMonth is shifted back to the picker's 0-based month.
        picker.init(ageFragment.endYear, ageFragment.endMonth - 1, ageFragment.endDay, null);

        dialogBuilder.setPositiveButton("OK", new EndDatePickedListener(this, picker));
        dialogBuilder.setNegativeButton("CANCEL", new EndDateCancelListener());

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

}
