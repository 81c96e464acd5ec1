/*
 * Reads the CountryItem at the position captured at bind time and passes its name, currency and
 * code, in that order, to the adapter's listener.
 */
package app.ui;

import android.view.View;

import model.CountryItem;

public final class CountryClickListener
  implements View.OnClickListener
{
  public final CountryAdapter adapter;
  public final int position;

  public CountryClickListener(CountryAdapter paramCountryAdapter, int paramInt)
  {
    adapter = paramCountryAdapter;
    position = paramInt;
  }

  public final void onClick(View paramView)
  {
    CountryAdapter localCountryAdapter = adapter;
    String str1 = ((CountryItem)adapter.countries.get(position)).name;
    String str2 = ((CountryItem)adapter.countries.get(position)).currency;
    String str3 = ((CountryItem)adapter.countries.get(position)).code;
    localCountryAdapter.listener.onCountrySelected(str1, str2, str3);
  }

}
