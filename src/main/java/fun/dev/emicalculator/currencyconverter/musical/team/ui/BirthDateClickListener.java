package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertController;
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
                ageFragment.h());
        // Configures the builder's params directly instead of calling its setters.
        AlertController.AlertParams params = dialogBuilder.P;
        params.mTitle = "Select Date";
        View inflate = (ageFragment.X == null ? (ageFragment.X = ageFragment.C(null)) : ageFragment.X).inflate(R.layout.dialog_datepicker, null);
        params.mView = inflate;

        final DatePicker picker = inflate.findViewById(R.id.datepicker_dialog);
        // The picker is preset only when a birth date exists. A birthDay of 0 leaves it on its own
        // default date.
        if (ageFragment.birthDay != 0)
            picker.init(ageFragment.birthYear, ageFragment.birthMonth - 1, ageFragment.birthDay, null);

        Calendar calendar = Calendar.getInstance();
        // The picker's month is zero-based. Capping at the end date stops a birth date after it,
        // but the end date can still be moved earlier later, which is why calculate checks the
        // order again.
        calendar.set(ageFragment.endYear, ageFragment.endMonth - 1, ageFragment.endDay);
        picker.setMaxDate(calendar.getTimeInMillis());

        params.mPositiveButtonText = "OK";
        params.mPositiveButtonListener = new BirthDatePickedListener(this, picker);
        params.mNegativeButtonText = "CANCEL";
        params.mNegativeButtonListener = new BirthDateCancelListener();

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

}
