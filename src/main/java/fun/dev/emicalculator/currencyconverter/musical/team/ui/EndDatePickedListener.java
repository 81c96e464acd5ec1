/*
 * Writes the date picked in the end date dialog back to AgeFragment on OK. It is stored as
 * d/m/yyyy text and as the endDay, endMonth and endYear fields, which calculate and the birth
 * picker's upper limit read.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.content.DialogInterface;
import android.widget.DatePicker;

public final class EndDatePickedListener implements DialogInterface.OnClickListener {

    public final EndDateClickListener clickListener;
    public final DatePicker picker;
    public EndDatePickedListener(EndDateClickListener obj, DatePicker picker) {
        this.clickListener = obj;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.ageFragment.endDateText.setText(null);
        clickListener.ageFragment.endDateText.setText((picker.getDayOfMonth()) + "/"
                + (picker.getMonth() + 1) + "/"
                + picker.getYear());
        clickListener.ageFragment.endDay = picker.getDayOfMonth();
        // getMonth is 0-based, so 1 is added to keep endMonth 1-based like the rest of the
        // fragment.
        clickListener.ageFragment.endMonth = picker.getMonth() + 1;
        clickListener.ageFragment.endYear = picker.getYear();
    }

}
