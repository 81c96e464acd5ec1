/*
 * Shows one swatch per entry of the allcolors integer array and marks the swatch whose position
 * equals the saved "theme_clr_cur" preference. Each bind gives the row a ColorClickListener that
 * holds that position. The listener reads colors and themeValues at the same index, so the two
 * arrays are paired by position.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.tr1;

import prefs.ThemePreferences;

import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.ui.SettingFragment;

public final class ColorAdapter extends RecyclerView.Adapter
{
  public final Context context;
  public final int[] colors;
  public final ColorSelectionListener listener;
  public ThemePreferences prefs;
  /**
   * Indexed with the same position as colors, so it needs at least colors.length entries or a
   * click throws ArrayIndexOutOfBoundsException.
   */
  public final int[] themeValues = tr1._values();

  public interface ColorSelectionListener
  {
  }

  public final class ColorViewHolder extends RecyclerView.ViewHolder
  {
    public final ImageView colorView;
    public final ImageView doneView;

    public ColorViewHolder(View paramView)
    {
      super(paramView);
      colorView = ((ImageView)paramView.findViewById(R.id.img_color_single));
      doneView = ((ImageView)paramView.findViewById(R.id.img_done_single));
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, @SuppressLint("RecyclerView") int paramInt)
  {
    ColorViewHolder localColorViewHolder = (ColorViewHolder)paramViewHolder;
    int i = colors[paramInt];
    localColorViewHolder.colorView.setBackgroundColor(i);
    // A fresh ThemePreferences on every bind, so each row reads the selection as currently saved.
    prefs = new ThemePreferences(context);
    ColorClickListener localColorClickListener = new ColorClickListener(this, paramInt);
    localColorViewHolder.itemView.setOnClickListener(localColorClickListener);
    // The default 0 marks the first swatch when nothing is saved; with 3 saved, only the row at
    // position 3 shows doneView.
    int j = prefs.preferences.getInt("theme_clr_cur", 0);
    ImageView localImageView = localColorViewHolder.doneView;
    if (paramInt == j)
    {
      // 0 is View.VISIBLE; returning skips the hide below.
      localImageView.setVisibility(0);
      return;
    }
    // 8 is View.GONE, which also clears a check left on a recycled holder from an earlier row.
    localImageView.setVisibility(8);
  }
  @Override
  public final int getItemCount()
  {
    return colors.length;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramRecyclerView, int paramInt)
  {
    return new ColorViewHolder(LayoutInflater.from(paramRecyclerView.getContext()).inflate(R.layout.single_color, paramRecyclerView, false));
  }

  /**
   * The listener is stored under the ColorSelectionListener type, but ColorClickListener casts it
   * back to SettingFragment.ColorListener.
   */
  public ColorAdapter(Context paramContext, SettingFragment.ColorListener paramListener)
  {
    context = paramContext;
    listener = paramListener;
    colors = paramContext.getResources().getIntArray(R.array.allcolors);
  }
}
