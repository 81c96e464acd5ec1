/*
 * Copies the date chosen in the birth picker into AgeFragment when OK is pressed. The date is
 * stored both as d/m/yyyy text and as the birthDay, birthMonth and birthYear fields that calculate
 * reads.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.content.DialogInterface;
import android.widget.DatePicker;

public final class BirthDatePickedListener implements DialogInterface.OnClickListener {

    public final BirthDateClickListener clickListener;
    public final DatePicker picker;
    public BirthDatePickedListener(BirthDateClickListener obj, DatePicker picker) {
        this.clickListener = obj;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.ageFragment.birthDateText.setText(null);
        clickListener.ageFragment.birthDateText.setText((picker.getDayOfMonth()) + "/"
                + (picker.getMonth() + 1) + "/"
                + picker.getYear());
        clickListener.ageFragment.birthDay = picker.getDayOfMonth();
        // DatePicker months are 0-based, while the fragment stores them 1-based: March is 2 in the
        // picker and 3 here.
        clickListener.ageFragment.birthMonth = picker.getMonth() + 1;
        clickListener.ageFragment.birthYear = picker.getYear();
    }

}
