/*
 * Filters the target-currency dialog while the user types and when the query is submitted. Both
 * callbacks keep the currencies whose name starts with the query, ignoring case, and install a new
 * adapter over only those entries. Picks from that list go to ToSearchSubmitPickListener or
 * ToSearchChangePickListener, depending on which callback built it, and both close the dialog held
 * here. When nothing matches, the list already on screen stays.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.app.Dialog;
import android.util.Log;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.CountryAdapter;

import model.CountryItem;

import java.util.ArrayList;

public final class ToCountrySearchListener implements SearchView.OnQueryTextListener {
    public final ToCountryClickListener clickListener;
    public final Dialog dialog;
    public final RecyclerView recyclerView;

    public ToCountrySearchListener(ToCountryClickListener fragment, Dialog dialog, RecyclerView recyclerView) {
        this.clickListener = fragment;
        this.dialog = dialog;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns false so the SearchView still performs its own submit handling. Apart from the pick
     * listener it installs, it filters exactly as onQueryTextChange does.
     */
    @Override // android.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String query) {
        String lowerCase = query.toLowerCase();
        ArrayList arrayList = new ArrayList();
        for (CountryItem countryItem : clickListener.fragment.currencies) {
            if (countryItem.name.toLowerCase().startsWith(lowerCase)) {
                StringBuilder sb = new StringBuilder("filterbackupinstall: ");
                sb.append(countryItem.name);
                Log.d("TAG", sb.toString());
                arrayList.add(countryItem);
            }
        }
        if (!arrayList.isEmpty()) {
            recyclerView.setAdapter(new CountryAdapter(clickListener.fragment.requireContext(), arrayList, new ToSearchSubmitPickListener(this)));
        }
        StringBuilder sb2 = new StringBuilder("<><> ??? ::: filteredlist.size() - ");
        sb2.append(arrayList.size());
        System.out.println(sb2.toString());
        return false;
    }

    /**
     * Called with the whole current text after each edit. An empty query is a prefix of every
     * name, so clearing the box brings back the full list. A query that appears only inside a
     * name, not at its start, matches nothing.
     */
    @Override // android.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String query) {
        String lowerCase = query.toLowerCase();
        ArrayList arrayList = new ArrayList();
        for (CountryItem countryItem : clickListener.fragment.currencies) {
            if (countryItem.name.toLowerCase().startsWith(lowerCase)) {
                StringBuilder sb = new StringBuilder("filterbackupinstall: ");
                sb.append(countryItem.name);
                Log.d("TAG", sb.toString());
                arrayList.add(countryItem);
            }
        }
        // An empty result skips the adapter swap, leaving the previous list and its pick listener
        // active.
        if (!arrayList.isEmpty()) {
            recyclerView.setAdapter(new CountryAdapter(clickListener.fragment.requireContext(), arrayList, new ToSearchChangePickListener(this)));
        }
        StringBuilder sb2 = new StringBuilder("<><> ??? ::: filteredlist.size() - ");
        sb2.append(arrayList.size());
        System.out.println(sb2.toString());
        return false;
    }
}
