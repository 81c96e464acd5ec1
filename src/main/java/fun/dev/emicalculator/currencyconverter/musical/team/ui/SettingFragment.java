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

import d8.ThemePreferences;

import e1.p;

import app.ui.ColorAdapter;

import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;

import java.util.concurrent.atomic.AtomicBoolean;

import y3.f;
import y3.g_2;
import y3.h_2;

public class SettingFragment extends p {

    public FrameLayout adContainer;
    public h_2 adView;
    public ConsentManager consentManager;

    public final AtomicBoolean adLoaded = new AtomicBoolean(false);

    public ThemePreferences themeManager;
    public RecyclerView recycle_color_set;

    @Override
    public final void z() {
        // adView is created only after consent allows ads, so it may still be null here.
        if (adView != null) adView.a();
        Q = true;
    }

    @Override
    public final void F() {
        if (adView != null)adView.d();
        Q = true;
    }

    @Override
    public final void E() {
        if (adView != null) adView.c();
        Q = true;
    }

    public final void loadBannerAd() {
        // The consent callback and the direct call below may both arrive, but only the first adds
        // a banner.
        if (adLoaded.getAndSet(true)) {
            return;
        }

        MobileAds.a(f(), initializationStatus -> {
        });

        adView = new h_2(f());
        adView.setAdUnitId(SplashActivity.bannerAdId);
        adContainer.addView(adView);

        f request = new f(new f.a_2());

        Display display = f().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Width in dp: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        g_2 adSize = new g_2(adWidth, 0);
        adSize.f_3 = 260;
        adSize.e = true;
        adView.setAdSize(adSize);
        adView.b(request);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final View y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        themeManager = new ThemePreferences(h());
        int theme = themeManager.getCurrentTheme();
        // The stored theme is applied without a name lookup, so an unknown name cannot throw here
        // as it does in RdFragment.
        h().setTheme(tr1.a(theme));

        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        adContainer = view.findViewById(R.id.ad_view_container);
        consentManager = ConsentManager.getInstance(f());
        // The callback may run off the main thread, hence runOnUiThread. adLoaded keeps it and the
        // check below from loading twice.
        consentManager.requestConsentUpdate(f(), status -> {
            if (consentManager.canRequestAds()) {
                f().runOnUiThread(this::loadBannerAd);
            }
        });

        if (consentManager.canRequestAds()) {
            loadBannerAd();
        }

        recycle_color_set = view.findViewById(R.id.recycle_color_set);
        TextView txt_theme_set = view.findViewById(R.id.txt_theme_set);

        // This screen has no result to share, so the share action is hidden.
        MainActivity.setShareVisible(false);

        h();
        recycle_color_set.setLayoutManager(new GridLayoutManager());

        ColorAdapter colorAdapter = new ColorAdapter(h(), new ColorAdapter.ColorSelectionListener() {
        });

        recycle_color_set.setAdapter(colorAdapter);

        return view;
    }
}
