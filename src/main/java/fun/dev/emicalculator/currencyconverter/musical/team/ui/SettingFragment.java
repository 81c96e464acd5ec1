/*
 * Settings screen that applies the stored theme before inflating its layout, then fills a
 * four-column grid with colour choices from ColorAdapter. A banner ad is loaded at most once,
 * either straight away or from the consent callback, and the fragment's resume, pause and destroy
 * calls are passed on to it. The share action is hidden each time this view is created.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.tr1;

import prefs.ThemePreferences;

import androidx.fragment.app.Fragment;

import app.ui.ColorAdapter;

import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SettingFragment extends Fragment {

    public FrameLayout adContainer;
    public AdView adView;
    public ConsentManager consentManager;

    /**
     * Set by the first loadBannerAd call and never cleared, so the consent callback and the direct
     * call cannot both add a banner.
     */
    public final AtomicBoolean adLoaded = new AtomicBoolean(false);

    public ThemePreferences themeManager;
    public RecyclerView recycle_color_set;

    @Override
    public final void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        if (adView != null)adView.resume();
        super.onResume();
    }

    @Override
    public final void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    public final void loadBannerAd() {
        if (adLoaded.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(requireActivity(), () -> {
        });

        adView = new AdView(requireActivity());
        adView.setAdUnitId(SplashActivity.bannerAdId);
        adContainer.addView(adView);

        AdRequest request = new AdRequest(new AdRequest.Builder());

        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The screen width in dp, truncated; for example, 1440 px at density 3.5 gives 411.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        // An inline adaptive banner as wide as the screen and at most 260 dp tall, unlike the
        // anchored size used on other screens.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 260);
        adView.setAdSize(adSize);
        adView.loadAd(request);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        themeManager = new ThemePreferences(requireContext());
        int theme = themeManager.getCurrentTheme();
        // The stored theme value is mapped through tr1.a and set on the context before inflation,
        // so the layout picks it up.
        requireContext().setTheme(tr1.a(theme));

        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        adContainer = view.findViewById(R.id.ad_view_container);
        consentManager = ConsentManager.getInstance(requireActivity());
        consentManager.requestConsentUpdate(requireActivity(), () -> {
            if (consentManager.canRequestAds()) {
                // Posted to the UI thread because the callback may run elsewhere, and loadBannerAd
                // adds a view to adContainer.
                requireActivity().runOnUiThread(this::loadBannerAd);
            }
        });

        if (consentManager.canRequestAds()) {
            loadBannerAd();
        }

        recycle_color_set = view.findViewById(R.id.recycle_color_set);
        TextView txt_theme_set = view.findViewById(R.id.txt_theme_set);

        // This screen has no shareable result, so the share action is hidden.
        MainActivity.setShareVisible(false);

        recycle_color_set.setLayoutManager(new GridLayoutManager(requireContext(), 4));

        // The listener receives this fragment, so selection handling can reach the screen.
        ColorAdapter colorAdapter = new ColorAdapter(requireContext(), new ColorListener(this) {
        });

        recycle_color_set.setAdapter(colorAdapter);

        return view;
    }

    /**
     * The colour adapter's listener, holding this fragment for the click handler.
     */
    public static class ColorListener implements ColorAdapter.ColorSelectionListener {
        /**
         * Set once in the constructor and never reassigned.
         */
        public final SettingFragment outerFragment;

        public ColorListener(SettingFragment outerFragment) {
            this.outerFragment = outerFragment;
        }
    }
}
