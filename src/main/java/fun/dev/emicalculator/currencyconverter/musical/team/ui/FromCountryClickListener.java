/*
 * Opens the source-currency picker when the from code label is tapped. A dialog sized to 90% of
 * the screen in each direction holds a list over the fragment's currencies and a search box. A
 * pick from the full list goes to FromCountryPickListener. Typing or submitting a search goes to
 * FromCountrySearchListener, which can swap in a filtered list.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CountryAdapter;

import fun.dev.emicalculator.currencyconverter.musical.team.R;

public final class FromCountryClickListener implements View.OnClickListener {
    public final CurrencyFragment fragment;

    public FromCountryClickListener(CurrencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CurrencyFragment fragment = this.fragment;
        Dialog dialog = new Dialog(fragment.requireContext());
        dialog.setContentView(R.layout.dialog_country);
        // For example, a 1080 by 2400 pixel screen gives a 972 by 2160 pixel dialog; the int cast
        // drops any fraction.
        int width = (int) (fragment.getResources().getDisplayMetrics().widthPixels * 0.9);
        int height = (int) (fragment.getResources().getDisplayMetrics().heightPixels * 0.9);
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_anim;
        RecyclerView recyclerCountry = dialog.findViewById(R.id.recycle_country);
        SearchView searchAction = dialog.findViewById(R.id.search_cc);
        recyclerCountry.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        // The adapter is given the fragment's own list object, the same one the search listener
        // filters from.
        recyclerCountry.setAdapter(new CountryAdapter(fragment.requireContext(), fragment.currencies, new FromCountryPickListener(this, dialog)));
        searchAction.setOnQueryTextListener(new FromCountrySearchListener(this, dialog, recyclerCountry));
        dialog.show();
    }
}
