/*
 * Hosts a currency conversion screen. onCreateView applies the saved theme, inflates the layout,
 * binds each view to a public field, starts the consent check and the banner, fills the currency
 * list and wires the swap, reset, convert and code-label listeners. Every conversion, whether from
 * the convert button, the swap button or a country pick, ends in the static convert method, which
 * queues a network request whose listeners receive this fragment. The picker dialog classes read
 * and write this fragment's public fields directly, so the views and the list must be set up
 * before any of them runs. onDestroy undoes the ad, receiver and queue setup.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.callbacks.CurrencyConversionTask;
import app.ui.callbacks.CurrencyFragmentCallback;
import app.ui.callbacks.NoOpActionFive;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.tr1;

import consent.AdLoadListener;

import format.StringFormatter;

import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;
import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;

import utils.KeyboardUtils;

import model.CountryItem;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class CurrencyFragment extends Fragment {
    /**
     * Created only inside loadBannerAd, so it stays null until ads may be requested; onPause,
     * onResume and onDestroy each check for null before touching it.
     */
    public AdView adView;
    public EditText amountInput;
    public FrameLayout adContainer;
    public ConsentManager adManager;
    public Button convertButton;
    /**
     * Filled in onCreateView and read by both country dialogs, which show it in full and filter it
     * by name prefix during a search.
     */
    public ArrayList<CountryItem> currencies;
    /**
     * Read by shareReceiver to start the shared text; the reset button sets it back to null.
     */
    public String fromCurrency;
    public TextView fromCode;
    public ImageView fromFlag;
    public TextView fromSymbol;
    public ConstraintLayout mainLayout;
    public ProgressBar progressBar;
    public Button resetButton;
    public TextView resultText;
    /**
     * Paired with fromCurrency in the shared text and cleared together with it by reset.
     */
    public String toCurrency;
    public TextView toCode;
    public ImageView toFlag;
    public TextView toSymbol;
    public ImageView swapButton;
    // One request queue for all of this screen's conversions, made at the first one and stopped
    // when the screen is destroyed.
    public RequestQueue requestQueue;

    /**
     * One-shot guard for loadBannerAd; because it starts false, the first call does the work.
     */
    public final AtomicBoolean adRequested = new AtomicBoolean(false);


    /**
     * Runs one conversion for the given amount string and three-letter codes. It shows the
     * progress bar and clears the old result first. Then, if a network is active, it parses the
     * amount and queues a GET on the fragment's shared queue. CurrencyConversionTask receives the
     * parsed amount together with the raw strings, and CurrencyFragmentCallback receives the
     * fragment for failures. When offline, it hides the progress bar again and puts a message in
     * the result view, so no request is made. Each caller either reads the codes from the code
     * views or cuts them to three characters.
     */
    public static void convert(final CurrencyFragment fragment, final String str_amount, final String str_from, final String str_to) {
        // A lone decimal point is no amount: it gets the empty amount's error and no request.
        if (str_amount.equals(".")) {
            fragment.amountInput.setError("Enter Rs");
            return;
        }
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.resultText.setText((CharSequence) null);
        // getActiveNetworkInfo returns null when no default network is active, and that null is
        // the only case that takes the offline branch.
        if (((ConnectivityManager) fragment.requireContext().getSystemService("connectivity")).getActiveNetworkInfo() != null) {

            System.out.println("<<<<===== str_from ::: " + str_from);
            System.out.println("<<<<===== str_to ::: " + str_to);
            // The amount is parsed only on the online path; for example, "12.5" becomes 12.5,
            // which is passed alongside the unparsed "12.5".
            final double d = Double.parseDouble(str_amount);
            // The codes go into the query string as given; for example, USD and INR produce
            // source=USD&target=INR.
            final String url = "https://wise.com/rates/history+live?source=" + str_from + "&target=" + str_to + "&length=1&resolution=hourly&unit=day";
            StringRequest stringRequest = new StringRequest(
                    url,
                    new CurrencyConversionTask(fragment, d, str_amount, str_from, str_to),
                    new CurrencyFragmentCallback(fragment)
            );

            if (fragment.requestQueue == null) {
                fragment.requestQueue = Volley.newRequestQueue(fragment.requireContext());
            }
            fragment.requestQueue.add(stringRequest);
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.resultText.setText("No Internet Connection...");
        }
    }


    /**
     * Handles local broadcasts on the ShareInt action, registered in onCreateView. It acts only on
     * an intent with shareclick true and sharefrag equal to currency, so share taps meant for
     * other screens pass through. It hides the keyboard, then opens the system chooser with plain
     * text built from fromCurrency, a space, toCurrency, " = " and the current result text.
     */
    public final BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // getBooleanExtra yields false when the extra is absent, so an intent without it never
            // shares.
            boolean booleanExtra = intent.getBooleanExtra("shareclick", false);
            if (intent.getStringExtra("sharefrag").equals("currency") && booleanExtra) {
                KeyboardUtils.hideKeyboard(requireContext(), mainLayout);
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.TEXT", fromCurrency + " " + toCurrency + " = " + resultText.getText().toString());
                startActivity(Intent.createChooser(intent2, "Share Text"));
            }
        }
    };

    /**
     * Pauses the banner before the fragment itself pauses, and onResume resumes it the same way.
     * If no banner has been created yet, there is nothing to pause.
     */
    @Override
    public void onPause() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Releases what the fragment set up. It destroys the banner and unregisters the share receiver
     * added in onCreateView, so broadcasts stop reaching this instance. It also stops the request
     * queue's dispatchers, so queued conversions are not run afterwards. The banner and queue
     * steps check for null first, since both are made lazily.
     */
    @Override
    public void onDestroy() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(shareReceiver);
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Initializes the Mobile Ads SDK and loads the banner ad, only once.
     */
    public final void loadBannerAd() {
        // getAndSet returns the previous value and sets true in one atomic step, so only the first
        // call sees false and goes on; every later call, from any thread, returns here.
        if (adRequested.getAndSet(true)) return;

        // The SDK is initialized with a NoOpActionFive completion listener, and the banner load
        // below does not wait for that initialization to finish.
        MobileAds.initialize(requireActivity(), new NoOpActionFive());

        // Initialize Banner Ad
        adView = new AdView(requireActivity());
        adView.setAdUnitId(SplashActivity.bannerAdId);
        // The ad view goes into adContainer, which onCreateView binds before it calls this method;
        // the view is then sized and loaded.
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Computes an adaptive banner size from the display width in density-independent units, since
     * the adaptive size call takes a width in dp. For example, 1080 pixels at density 2.75 gives
     * 392.7, which the cast truncates to 392.
     */
    private AdSize getAdSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth);
    }

    /**
     * Compares the theme name saved under CURR_THEME_KEY (thm1 when unset) with tr1.b of each
     * value from tr1._values(). At the first match, the context theme is set from tr1.a of that
     * value, and the whole screen is built and returned from inside the loop. If no value matches,
     * the loop finishes and an IllegalArgumentException naming the stored value is thrown.
     */
    @Override
    @SuppressLint({"MissingInflatedId"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        String string = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("CURR_THEME_KEY", "thm1");
        for (int themeResId : tr1._values()) {
            if (tr1.b(themeResId).equals(string)) {
                // The theme is set before inflation because views read theme attributes when they
                // are inflated; setting it afterwards would leave this layout on the earlier
                // theme.
                requireContext().setTheme(tr1.a(themeResId));
                View inflate = layoutInflater.inflate(R.layout.fragment_currency, viewGroup, false);

                // adContainer is bound here, before loadBannerAd can run, because that method adds
                // the ad view into it.
                adContainer = inflate.findViewById(R.id.ad_view_container);
                adManager = ConsentManager.getInstance(requireActivity());
                // A consent update is requested each time the view is built. The banner loads here
                // only if ads can already be requested, and adRequested stops any later
                // loadBannerAd call from loading a second banner.
                adManager.requestConsentUpdate(requireActivity(), new AdLoadListener(this));

                if (adManager.canRequestAds()) {
                    loadBannerAd();
                }

                mainLayout = inflate.findViewById(R.id.cons_main_cc);
                ConstraintLayout resultCon = inflate.findViewById(R.id.cons_result);

                swapButton = inflate.findViewById(R.id.img_flip_cc);
                amountInput = inflate.findViewById(R.id.edit_rs);
                fromCode = inflate.findViewById(R.id.txt_from_cc);
                toCode = inflate.findViewById(R.id.txt_to_cc);
                convertButton = inflate.findViewById(R.id.btn_cal_cc);
                resetButton = inflate.findViewById(R.id.btn_reset_cc);
                resultText = inflate.findViewById(R.id.txt_result_cc);
                progressBar = inflate.findViewById(R.id.progress_cc);
                fromFlag = inflate.findViewById(R.id.img_flg_from_cc);
                toFlag = inflate.findViewById(R.id.img_flg_to_cc);
                fromSymbol = inflate.findViewById(R.id.txt_from_symb_cc);
                toSymbol = inflate.findViewById(R.id.txt_to_symb_cc);
                //setup share broadcast
                LocalBroadcastManager.getInstance(requireContext()).registerReceiver(shareReceiver,
                        new IntentFilter("ShareInt"));

                // The progress bar starts hidden; convert shows it for each request.
                progressBar.setVisibility(View.GONE);

                // Share is hidden on a fresh screen, and reset hides it again.
                MainActivity.setShareVisible(false);

                // Exchanges the two code labels. If an amount is typed, it converts straight away
                // using the codes read back from the views after the exchange, so the request uses
                // the new order. With no amount, it only clears the result text.
                swapButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        CurrencyFragment fragment = CurrencyFragment.this;
                        String fromText = fragment.fromCode.getText().toString();
                        fragment.fromCode.setText(fragment.toCode.getText().toString());
                        fragment.toCode.setText(fromText);
                        String str = fragment.amountInput.getText().toString();
                        if (TextUtils.isEmpty(str)) {
                            fragment.resultText.setText((CharSequence) null);
                        } else {
                            convert(fragment, str, fragment.fromCode.getText().toString(), fragment.toCode.getText().toString());
                        }
                    }
                });
                // A new list is made each time the view is built, so a rebuilt view does not reuse
                // the previous one. Each call below passes it along with a flg_ identifier, a
                // display string that begins with its three-letter code, and a symbol. The pick
                // listeners later keep only the first three characters of the picked code.
                currencies = new ArrayList<>();

                tr1.e("flg_0", "USD – US Dollar", "$", currencies);
                tr1.e("flg_1", "EUR – Euro", "€", currencies);
                tr1.e("flg_2", "GBP – British Pound", "£", currencies);
                tr1.e("flg_3", "CAD – Canadian Dollar", "$", currencies);
                tr1.e("flg_4", "AUD – Australian Dollar", "$", currencies);
                tr1.e("flg_5", "JPY – Japanese Yen", "¥", currencies);
                tr1.e("flg_6", "INR – Indian Rupee", "₹", currencies);
                tr1.e("flg_7", "NZD – New Zealand Dollar", "$", currencies);
                tr1.e("flg_8", "CHF – Swiss Franc", "₣", currencies);
                tr1.e("flg_9", "ZAR – South African Rand", "R", currencies);
                tr1.e("flg_10", "RUB – Russian Ruble", "₽", currencies);
                tr1.e("flg_11", "BGN – Bulgarian Lev", "Лв", currencies);
                tr1.e("flg_12", "SGD – Singapore Dollar", "$", currencies);
                tr1.e("flg_13", "HKD – Hong Kong Dollar", "$", currencies);
                tr1.e("flg_14", "SEK – Swedish Krona", "kr", currencies);
                tr1.e("flg_15", "THB – Thai Baht", "฿", currencies);
                tr1.e("flg_16", "HUF – Hungarian Forint", "Ft", currencies);
                tr1.e("flg_17", "CNY – Chinese Yuan Renminbi", "¥", currencies);
                tr1.e("flg_18", "NOK – Norwegian Krone", "kr", currencies);
                tr1.e("flg_19", "MXN – Mexican Peso", "₱", currencies);
                tr1.e("flg_20", "DKK – Danish Krone", "kr", currencies);
                tr1.e("flg_21", "MYR – Malaysian Ringgit", "RM", currencies);
                tr1.e("flg_22", "PLN – Polish Zloty", "zł", currencies);
                tr1.e("flg_23", "BRL – Brazilian Real", "R$", currencies);
                tr1.e("flg_24", "PHP – Philippine Peso", "₱", currencies);
                tr1.e("flg_25", "IDR – Indonesian Rupiah", "Rp", currencies);
                tr1.e("flg_26", "CZK – Czech Koruna", "Kč", currencies);
                tr1.e("flg_27", "AED – Emirati Dirham", "د.إ", currencies);
                tr1.e("flg_28", "TWD – Taiwan New Dollar", "$", currencies);
                tr1.e("flg_29", "KRW – South Korean Won", "₩", currencies);
                tr1.e("flg_30", "ILS – Israeli Shekel", "₪", currencies);
                tr1.e("flg_31", "ARS – Argentina Peso", "₱", currencies);
                tr1.e("flg_32", "CLP – Chilean Peso", "₱", currencies);
                tr1.e("flg_33", "EGP – Egyptian Pound", "£", currencies);
                tr1.e("flg_34", "TRY – Turkish Lira", "TT$", currencies);
                tr1.e("flg_35", "RON – Romanian Leu", "lei", currencies);
                tr1.e("flg_36", "SAR – Saudi Arabian Riyal", "﷼", currencies);
                tr1.e("flg_37", "PKR – Pakistani Rupee", "₹", currencies);
                tr1.e("flg_38", "COP – Colombian Peso", "₱", currencies);
                tr1.e("flg_39", "FJD – Fijian Dollar", "$", currencies);
                tr1.e("flg_40", "KWD – Kuwaiti Dinar", "KD", currencies);
                tr1.e("flg_41", "BAM – Bosnian Convertible Mark", "KM", currencies);
                tr1.e("flg_42", "ISK – Icelandic Krona", "kr", currencies);
                tr1.e("flg_43", "MAD – Moroccan Dirham", "د.إ", currencies);
                tr1.e("flg_44", "VND – Vietnamese Dong", "₫", currencies);
                tr1.e("flg_45", "JMD – Jamaican Dollar", "$", currencies);
                tr1.e("flg_46", "JOD – Jordanian Dinar", "KD", currencies);
                tr1.e("flg_47", "DOP – Dominican Peso", "₱", currencies);
                tr1.e("flg_48", "PEN – Peruvian Sol", "S/.", currencies);
                tr1.e("flg_49", "CRC – Costa Rican Colon", "₡", currencies);
                tr1.e("flg_50", "BHD – Bahraini Dinar", "KD", currencies);
                tr1.e("flg_51", "BDT – Bangladeshi Taka", "৳", currencies);
                tr1.e("flg_52", "DZD – Algerian Dinar", "KD", currencies);
                tr1.e("flg_53", "KES – Kenyan Shilling", "KSh", currencies);
                tr1.e("flg_54", "LKR – Sri Lankan Rupee", "₹", currencies);
                tr1.e("flg_55", "OMR – Omani Rial", "﷼", currencies);
                tr1.e("flg_56", "QAR – Qatari Riyal", "﷼", currencies);
                tr1.e("flg_57", "XOF – CFA Franc", "₣", currencies);
                tr1.e("flg_58", "XCD – East Caribbean Dollar", "$", currencies);
                tr1.e("flg_59", "TND – Tunisian Dinar", "KD", currencies);
                tr1.e("flg_60", "TTD – Trinidadian Dollar", "$", currencies);
                tr1.e("flg_61", "XPF – CFP Franc", "₣", currencies);
                tr1.e("flg_62", "ZMW – Zambian Kwacha", "ZK", currencies);
                tr1.e("flg_63", "BBD – Barbadian or Bajan Dollar", "$", currencies);
                tr1.e("flg_64", "NGN – Nigerian Naira", "₦", currencies);
                tr1.e("flg_65", "LBP – Lebanese Pound", "£", currencies);
                tr1.e("flg_66", "XAF – Central African CFA Franc BEAC", "₣", currencies);
                tr1.e("flg_67", "MUR – Mauritian Rupee", "₹", currencies);
                tr1.e("flg_68", "BSD – Bahamian Dollar", "$", currencies);
                tr1.e("flg_69", "ALL – Albanian Lek", "L", currencies);
                tr1.e("flg_70", "UYU – Uruguayan Peso", "₱", currencies);
                tr1.e("flg_71", "BMD – Bermudian Dollar", "$", currencies);
                tr1.e("flg_72", "UAH – Ukrainian Hryvnia", "₴", currencies);
                tr1.e("flg_73", "GTQ – Guatemalan Quetzal", "Q", currencies);
                tr1.e("flg_74", "BWP – Botswana Pula", "P", currencies);
                tr1.e("flg_75", "BOB – Bolivian Bolíviano", "$b", currencies);
                tr1.e("flg_76", "PYG – Paraguayan Guarani", "Gs", currencies);
                tr1.e("flg_77", "HNL – Honduran Lempira", "L", currencies);
                tr1.e("flg_78", "NIO – Nicaraguan Cordoba", "L", currencies);
                tr1.e("flg_79", "RSD – Serbian Dinar", "KD", currencies);
                tr1.e("flg_80", "NPR – Nepalese Rupee", "₹", currencies);
                tr1.e("flg_81", "HTG – Haitian Gourde", "G", currencies);
                tr1.e("flg_82", "PAB – Panamanian Balboa", "B/", currencies);
                tr1.e("flg_83", "SVC – Salvadoran Colon", "$", currencies);
                tr1.e("flg_84", "GYD – Guyanese Dollar", "$", currencies);
                tr1.e("flg_85", "KYD – Caymanian Dollar", "$", currencies);
                tr1.e("flg_86", "TZS – Tanzanian Shilling", "TSh", currencies);
                tr1.e("flg_87", "CVE – Cape Verdean Escudo", "$", currencies);
                tr1.e("flg_88", "FKP – Falkland Island Pound", "£", currencies);
                tr1.e("flg_89", "ANG – Dutch Guilder", "ƒ", currencies);
                tr1.e("flg_90", "UGX – Ugandan Shilling", "USh", currencies);
                tr1.e("flg_91", "MGA – Malagasy Ariary", "Ar", currencies);
                tr1.e("flg_92", "GEL – Georgian Lari", "₾", currencies);
                tr1.e("flg_93", "ETB – Ethiopian Birr", "Br", currencies);
                tr1.e("flg_94", "MDL – Moldovan Leu", "lei", currencies);
                tr1.e("flg_95", "VUV – Ni-Vanuatu Vatu", "VT", currencies);
                tr1.e("flg_96", "SYP – Syrian Pound", "£", currencies);
                tr1.e("flg_97", "BND – Bruneian Dollar", "$", currencies);
                tr1.e("flg_98", "KHR – Cambodian Riel", "៛", currencies);
                tr1.e("flg_99", "NAD – Namibian Dollar", "$", currencies);
                tr1.e("flg_100", "MKD – Macedonian Denar", "ден", currencies);
                tr1.e("flg_101", "AOA – Angolan Kwanza", "Kz", currencies);
                tr1.e("flg_102", "PGK – Papua New Guinean Kina", "K", currencies);
                tr1.e("flg_103", "MMK – Burmese Kyat", "K", currencies);
                tr1.e("flg_104", "KZT – Kazakhstani Tenge", "лв", currencies);
                tr1.e("flg_105", "MOP – Macau Pataca", "MOP", currencies);
                tr1.e("flg_106", "MZN – Mozambican Metical", "MT", currencies);
                tr1.e("flg_107", "SLL – Sierra Leonean Leone", "Le", currencies);
                tr1.e("flg_108", "GNF – Guinean Franc", "Fr.", currencies);
                tr1.e("flg_109", "BYN – Belarusian Ruble", "₽", currencies);
                tr1.e("flg_110", "GMD – Gambian Dalasi", "D", currencies);
                tr1.e("flg_111", "AWG – Aruban or Dutch Guilder", "ƒ", currencies);
                tr1.e("flg_112", "AMD – Armenian Dram", "֏", currencies);
                tr1.e("flg_113", "YER – Yemeni Rial", "﷼", currencies);
                tr1.e("flg_114", "LAK – Lao Kip", "₭", currencies);
                tr1.e("flg_115", "WST – Samoan Tala", "WS", currencies);
                tr1.e("flg_116", "MWK – Malawian Kwacha", "MK", currencies);
                tr1.e("flg_117", "DJF – Djiboutian Franc", "Fdj", currencies);
                tr1.e("flg_118", "MNT – Mongolian Tughrik", "₮", currencies);
                tr1.e("flg_119", "UZS – Uzbekistani Som", "лв", currencies);
                tr1.e("flg_120", "TOP – Tongan Pa'anga", "T$", currencies);
                tr1.e("flg_121", "SCR – Seychellois Rupee", "₹", currencies);
                tr1.e("flg_122", "KGS – Kyrgyzstani Som", "лв", currencies);
                tr1.e("flg_123", "BTN – Bhutanese Ngultrum", "Nu.", currencies);
                tr1.e("flg_124", "SBD – Solomon Islander Dollar", "$", currencies);
                tr1.e("flg_125", "GIP – Gibraltar Pound", "£", currencies);
                tr1.e("flg_126", "RWF – Rwandan Franc", "R₣", currencies);
                tr1.e("flg_127", "MVR – Maldivian Rufiyaa", "Rf", currencies);
                tr1.e("flg_128", "MRU – Mauritanian Ouguiya", "UM", currencies);
                tr1.e("flg_129", "SZL – Swazi Lilangeni", "E", currencies);
                tr1.e("flg_130", "TJS – Tajikistani Somoni", "SM", currencies);
                tr1.e("flg_131", "LRD – Liberian Dollar", "$", currencies);
                tr1.e("flg_132", "LSL – Basotho Loti", "M", currencies);
                tr1.e("flg_133", "SHP – Saint Helenian Pound", "£", currencies);
                tr1.e("flg_134", "KMF – Comorian Franc", "CF", currencies);
                tr1.e("flg_135", "TMT – Turkmenistani Manat", "T", currencies);
                tr1.e("flg_136", "SRD – Surinamese Dollar", "$", currencies);
                tr1.e("flg_137", "IMP – Isle of Man Pound", "£", currencies);
                tr1.e("flg_138", "JEP – Jersey Pound", "£", currencies);
                tr1.e("flg_139", "GGP – Guernsey Pound", "£", currencies);
                tr1.e("flg_140", "AZN – Azerbaijan Manat", "₼", currencies);
                tr1.e("flg_141", "BZD – Belizean Dollar", "BZ$", currencies);
                tr1.e("flg_142", "GHS – Ghanaian Cedi", "GH₵", currencies);
                // The watcher only prints the text after each edit. Typing never starts a
                // conversion; that happens only on the convert button, the swap button or a
                // country pick.
                amountInput.addTextChangedListener(
                        new TextWatcher() {
                            @Override
                            public final void afterTextChanged(Editable str) {
                                String str_real = str.toString();
                                System.out.println(
                                        "<<<<<   ?????    str_real   = "
                                                + str_real);
                            }

                            @Override
                            public final void beforeTextChanged(
                                    CharSequence charSequence, int i, int i2, int i3) {
                            }

                            @Override
                            public final void onTextChanged(
                                    CharSequence charSequence, int i, int i2, int i3) {
                            }
                        });
                // Each code label opens its own picker dialog. The From and To listener sets take
                // the same steps but write to their own flag, symbol and code views.
                fromCode.setOnClickListener(new FromCountryClickListener(CurrencyFragment.this));
                toCode.setOnClickListener(new ToCountryClickListener(this));
                // Restores the default pair, USD with $ and INR with ₹. It empties the amount and
                // result, clears both share fields, and hides the progress bar and the share
                // action.
                resetButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtils.hideKeyboard(requireContext(), mainLayout);
                        fromSymbol.setText("$");
                        fromCode.setText("USD");
                        toSymbol.setText("₹");
                        toCode.setText("INR");
                        amountInput.setText((CharSequence) null);
                        resultText.setText((CharSequence) null);
                        toCurrency = null;
                        fromCurrency = null;
                        progressBar.setVisibility(View.GONE);
                        MainActivity.setShareVisible(false);
                    }
                });
                // An empty amount gets an error and focus, and no request is made. Otherwise,
                // spaces are removed from both code labels before the first three characters are
                // sent; for example, a label reading " EUR" becomes EUR.
                convertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String amt = amountInput.getText().toString();
                        if (TextUtils.isEmpty(amt))
                        {
                            amountInput.setError("Enter Rs");
                            amountInput.requestFocus();
                            return;
                        }
                        KeyboardUtils.hideKeyboard(requireContext(), mainLayout);
                        String fromCode=CurrencyFragment.this.fromCode.getText().toString().replaceAll(" ","");
                        String toCode=CurrencyFragment.this.toCode.getText().toString().replaceAll(" ","");

                        // An empty code falls back to USD for the source and INR for the target.
                        // The code alone is written to the view, and only the first three
                        // characters are sent.
                        if (fromCode.equals("") )
                        {
                            CurrencyFragment.this.fromCode.setText("USD");
                            fromCode="USD – US Dollar";
                        }

                        if (toCode.equals("") )
                        {
                            CurrencyFragment.this.toCode.setText("INR");
                            toCode="INR – Indian Rupee";
                        }

                        convert(CurrencyFragment.this, amt, fromCode.substring(0, 3), toCode.substring(0, 3));
                    }
                });
                return inflate;
            }
        }
        // Reached only when no theme value matched the stored name; the message puts that name
        // between the two bracket strings.
        throw new IllegalArgumentException(StringFormatter.format("There is no theme called [",
                string, "]"));
    }
}
