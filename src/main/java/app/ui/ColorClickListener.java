/*
 * Handles a tap on one swatch, using the position captured at bind time. It saves the choice
 * through the outer fragment's themeManager preferences, then relaunches the hosting activity so
 * the new theme takes effect.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.internal.ads.tr1;

import fun.dev.emicalculator.currencyconverter.musical.team.ui.SettingFragment;

/**
 * Saves the clicked color's position and theme value, then hands the current intent to startActivity and
 * finishes with a fade transition.
 */
public final class ColorClickListener
  implements View.OnClickListener
{
  public final ColorAdapter adapter;
  public final int position;

  public ColorClickListener(ColorAdapter paramColorAdapter, int paramInt)
  {
    adapter = paramColorAdapter;
    position = paramInt;
  }

  public final void onClick(View paramView)
  {
    ColorAdapter localColorAdapter = adapter;
    int i = localColorAdapter.themeValues[position];
    int j = localColorAdapter.colors[position];
    SettingFragment.ColorListener colorListener = (SettingFragment.ColorListener)localColorAdapter.listener;
    int k = position;
    SettingFragment localSettingFragment = colorListener.outerFragment;
    // commit writes synchronously, so the position is stored before the activity restarts; the
    // theme string uses the asynchronous apply.
    localSettingFragment.themeManager.preferences.edit().putInt("theme_clr_cur", k).commit();
    localSettingFragment.themeManager.preferences.edit().putString("CURR_THEME_KEY", tr1.b(i)).apply();
    // The activity's own intent is reused, so its action and existing extras carry over to the new
    // instance.
    Intent localIntent = localSettingFragment.requireActivity().getIntent();
    localIntent.removeCategory("android.intent.category.LAUNCHER");
    localIntent.putExtra("nameofclass", true);
    localSettingFragment.startActivity(localIntent);
    localSettingFragment.requireActivity().finish();
    // Called right after finish to replace the default window animation with a fade.
    localSettingFragment.requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    localColorAdapter.notifyDataSetChanged();
  }

}
