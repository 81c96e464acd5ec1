/*
 * Opens the target-currency picker when the to code label is tapped. A dialog sized to 90% of the
 * screen in each direction holds a list over the fragment's currencies and a search box. A pick
 * from the full list goes to ToCountryPickListener. Typing or submitting a search goes to
 * ToCountrySearchListener, which can swap in a filtered list.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CountryAdapter;

import fun.dev.emicalculator.currencyconverter.musical.team.R;

public final class ToCountryClickListener implements View.OnClickListener {
    public final CurrencyFragment fragment;

    public ToCountryClickListener(CurrencyFragment currencyFragment) {
        this.fragment = currencyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CurrencyFragment currencyFragment = this.fragment;
        Dialog dialog = new Dialog(currencyFragment.requireContext());
        dialog.setContentView(R.layout.dialog_country);
        // This uses the same 90% sizing as the source picker; for example, 1080 by 2400 pixels
        // gives 972 by 2160, with the d suffix making the factor a double.
        int i = (int) (currencyFragment.getResources().getDisplayMetrics().widthPixels * 0.9d);
        int i2 = (int) (currencyFragment.getResources().getDisplayMetrics().heightPixels * 0.9d);
        dialog.getWindow().setLayout(i, i2);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_anim;
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycle_country);
        SearchView searchView = (SearchView) dialog.findViewById(R.id.search_cc);

        recyclerView.setLayoutManager(new LinearLayoutManager(currencyFragment.requireContext()));
        // The adapter is given the fragment's own list object, the same one the search listener
        // filters from.
        recyclerView.setAdapter(new CountryAdapter(currencyFragment.requireContext(), currencyFragment.currencies, new ToCountryPickListener(this, dialog)));
        searchView.setOnQueryTextListener(new ToCountrySearchListener(this, dialog, recyclerView));
        dialog.show();
    }
}
