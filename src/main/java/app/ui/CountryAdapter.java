/*
 * Lists CountryItem rows, each showing a name and a flag that Glide loads from the app's assets at
 * flag/<code>.png. Each bind gives the row a CountryClickListener holding its position. On a tap,
 * that listener passes the item's name, currency and code to the OnCountrySelectedListener. The
 * row count is the list's size.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import model.CountryItem;

import fun.dev.emicalculator.currencyconverter.musical.team.R;

import java.util.ArrayList;

public final class CountryAdapter extends RecyclerView.Adapter
{
  public final Context context;
  public final ArrayList<CountryItem> countries;
  public final OnCountrySelectedListener listener;

  public interface OnCountrySelectedListener
  {
    /**
     * Arguments arrive in the order name, currency, code, as CountryClickListener passes them.
     */
    public abstract void onCountrySelected(String paramString1, String paramString2, String paramString3);
  }

  public CountryAdapter(Context paramContext, ArrayList<CountryItem> paramArrayList, OnCountrySelectedListener paramOnCountrySelectedListener)
  {
    context = paramContext;
    // The caller's list is kept by reference, so the caller's changes appear after the adapter is
    // notified.
    countries = paramArrayList;
    listener = paramOnCountrySelectedListener;
  }

  public final class CountryViewHolder extends RecyclerView.ViewHolder
  {
    public final ImageView flagView;
    public final TextView nameView;

    public CountryViewHolder(View paramView)
    {
      super(paramView);
      nameView = ((TextView)paramView.findViewById(R.id.txt_name_single));
      flagView = ((ImageView)paramView.findViewById(R.id.img_flag_single));
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, @SuppressLint("RecyclerView") int paramInt)
  {
    CountryViewHolder localCountryViewHolder = (CountryViewHolder)paramViewHolder;
    ArrayList<CountryItem> localArrayList1 = countries;
    String str1 = ((CountryItem)localArrayList1.get(paramInt)).name;
    TextView localTextView = localCountryViewHolder.nameView;
    localTextView.setText(str1);
    String str2 = "file:///android_asset/flag/" + ((CountryItem)localArrayList1.get(paramInt)).code + ".png";
    // Glide's into() replaces any earlier request for the same ImageView, so a recycled row does
    // not show the previous row's flag when it finishes loading.
    com.bumptech.glide.Glide.with(context).load(str2).into(localCountryViewHolder.flagView);
    // A new listener on each bind, so a recycled view reports the position it now shows.
    CountryClickListener localCountryClickListener = new CountryClickListener(this, paramInt);
    localCountryViewHolder.itemView.setOnClickListener(localCountryClickListener);
  }
  @Override
  public final int getItemCount()
  {
    return countries.size();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramRecyclerView, int paramInt)
  {
    return new CountryViewHolder(LayoutInflater.from(paramRecyclerView.getContext()).inflate(R.layout.single_country, paramRecyclerView, false));
  }
}
