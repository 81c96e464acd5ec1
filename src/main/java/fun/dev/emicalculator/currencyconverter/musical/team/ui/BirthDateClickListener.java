/*
 * Opens a date picker dialog for the birth date when its row is tapped. The picker starts at the
 * stored birth date if one was picked, and it cannot go past the fragment's current end date. OK
 * hands the picker to BirthDatePickedListener, which copies the choice into the fragment, and
 * CANCEL closes the dialog.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import fun.dev.emicalculator.currencyconverter.musical.team.R;

import java.util.Calendar;

public final class BirthDateClickListener implements View.OnClickListener {

    public final AgeFragment ageFragment;
    public BirthDateClickListener(AgeFragment ageFragment) {
        this.ageFragment = ageFragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                ageFragment.requireContext());
        // Configures the dialog through its builder.
        dialogBuilder.setTitle("Select Date");
        View inflate = ageFragment.getLayoutInflater().inflate(R.layout.dialog_datepicker, null);
        dialogBuilder.setView(inflate);

        final DatePicker picker = inflate.findViewById(R.id.datepicker_dialog);
        // birthDay is 0 until a date is picked and again after reset. In that case the picker
        // keeps its own default date.
        if (ageFragment.birthDay != 0)
            picker.init(ageFragment.birthYear, ageFragment.birthMonth - 1, ageFragment.birthDay, null);

        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so the fragment's 1-based endMonth is shifted back before
        // the end date caps the picker.
        calendar.set(ageFragment.endYear, ageFragment.endMonth - 1, ageFragment.endDay);
        picker.setMaxDate(calendar.getTimeInMillis());

        dialogBuilder.setPositiveButton("OK", new BirthDatePickedListener(this, picker));
        dialogBuilder.setNegativeButton("CANCEL", new BirthDateCancelListener());

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

}
