/*
 * Lets the user enter a monthly income and any number of expense rows, then shows the total
 * expense, the income and the saving, plus a text list of the rows, in a layout that can be shared
 * as an image. onCreateView applies the stored theme and inflates the layout. It then asks for
 * consent and may start the banner, wires the reset, add and calculate buttons, and registers a
 * local receiver for "ShareInt" broadcasts. The adapter's backup list holds the row data: the add
 * handler extends it, and the calculate handler sums it and rewrites each amount in place.
 * onPause, onResume and onDestroy forward to the banner once it exists, and onDestroy also
 * unregisters the receiver.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.tr1;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import utils.KeyboardUtils;

import androidx.fragment.app.Fragment;

import app.ui.ExpenseAdapter;

import model.ExpenseItem;

import app.ui.callbacks.NoOpActionSix;

import actions.FragmentAction;

import fun.dev.emicalculator.currencyconverter.musical.team.MainActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;
import fun.dev.emicalculator.currencyconverter.musical.team.ConsentManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ExpenseFragment extends Fragment {
    /**
     * Frame in the inflated layout that receives the banner. It is assigned in onCreateView before
     * the first loadAd call there, because loadAd adds the ad view to it.
     */
    public FrameLayout adContainer;
    /**
     * Set by the first loadAd call. getAndSet lets loadAd run at most once, even when both the
     * consent callback and onCreateView try to start it.
     */
    public final AtomicBoolean adLoadStarted = new AtomicBoolean(false);
    /**
     * Stays null until loadAd runs, and loadAd only runs once consent allows ads. This is why
     * every lifecycle method checks it first.
     */
    public AdView adView;
    public ConsentManager consentManager;
    /**
     * Reset replaces this adapter rather than clearing it. The click handlers read the field each
     * time they run, so they always act on the newest adapter.
     */
    public ExpenseAdapter adapter;
    public RecyclerView expenseList;
    public EditText salaryInput;
    public TextView totalIncomeText;
    public TextView expenseListText;
    public FloatingActionButton addButton;
    public Button calculateButton;
    public Button resetButton;
    public TextView totalExpenseText;
    public TextView totalSavingText;
    public ConstraintLayout mainLayout;
    public ConstraintLayout shareLayout;
    /**
     * Created once with the fragment. onCreateView registers this same instance, and onDestroy
     * unregisters it.
     */
    public final ExpenseShareReceiver shareReceiver = new ExpenseShareReceiver();

    @Override
    public void onPause() {
        // The banner may never have been created if consent never allowed ads.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    /**
     * Creates the banner, adds it to adContainer, and sizes it to the screen width before sending
     * one ad request. Needs an attached activity, because requireActivity is called, and a
     * non-null adContainer.
     */
    public final void loadAd() {
        if (this.adLoadStarted.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(requireActivity(), new NoOpActionSix());
        adView = new AdView(requireActivity());
        adView.setAdUnitId(SplashActivity.bannerAdId);
        adContainer.addView(adView);

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // Reads the display metrics so that the width can be converted from pixels to dp below.
        Display defaultDisplay = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Ad width in dp, taken from the screen width.
        int adWidth = (int) (widthPixels / density);

        // The adaptive banner takes the dp width. For example, 1080 px at density 2.625 gives
        // 411.4, which the int cast truncates to 411.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireActivity(), adWidth);

        // The size is set before loadAd, because the ad view needs a size before it can send a
        // request.
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

    }
    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses "thm1" when no theme key has been stored yet.
        String theme = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("CURR_THEME_KEY", "thm1");

        // Goes through each id from tr1._values() and stops at the first whose tr1.b value equals
        // the stored key. The matching tr1.a value is set on the context before inflate, so the
        // inflated views use that theme.
        for (int themeId : tr1._values()) {
            if (tr1.b(themeId).equals(theme)) {
                requireContext().setTheme(tr1.a(themeId));

                View view = inflater.inflate(R.layout.fragment_expense, container, false);
                adContainer = view.findViewById(R.id.ad_view_container);

                // Request a consent information update
                consentManager = ConsentManager.getInstance(requireActivity());
                // A consent update is requested every time the view is created, and the callback
                // object gets this fragment so that it can start the banner later.
                consentManager.requestConsentUpdate(requireActivity(), new FragmentAction(3, this) );

                // Consent from an earlier session may already allow ads
                if (consentManager.canRequestAds()) {
                    loadAd();
                }

                // Views are looked up only after inflate, so the click handlers below can reach
                // them through these fields.
                mainLayout = view.findViewById(R.id.cons_main_exp);
                shareLayout = view.findViewById(R.id.cons_share_exp);
                addButton = view.findViewById(R.id.add_fab);
                calculateButton = view.findViewById(R.id.btn_cal_exp);
                resetButton = view.findViewById(R.id.btn_reset_exp);
                totalExpenseText = view.findViewById(R.id.txt_totalexpense);
                totalSavingText = view.findViewById(R.id.txt_total_saving);
                totalIncomeText = view.findViewById(R.id.txt_total_income);
                expenseList = view.findViewById(R.id.recycle_exp);
                salaryInput = view.findViewById(R.id.edit_amt_exp);
                expenseListText = view.findViewById(R.id.txt_exp_list);


                IntentFilter intentFilter = new IntentFilter("ShareInt");
                // Share requests arrive as local broadcasts on the "ShareInt" action. The receiver
                // then keeps only those whose "sharefrag" extra names this screen.
                LocalBroadcastManager.getInstance(requireContext()).registerReceiver(shareReceiver, intentFilter);

                // The share area stays hidden, and MainActivity is told so, until a calculation
                // succeeds.
                shareLayout.setVisibility(View.GONE);
                MainActivity.setShareVisible(false);

                // Starts with one blank row, so the list shows an input row before the user adds
                // any.
                ArrayList<ExpenseItem> emptyList = new ArrayList<>();
                emptyList.add(new ExpenseItem());
                adapter = new ExpenseAdapter(emptyList);

                expenseList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                expenseList.setAdapter(adapter);

                // Reset hides the keyboard and the share area and clears the salary. It then
                // installs a new adapter and layout manager holding one blank row, which drops
                // every earlier row.
                resetButton.setOnClickListener(view1 -> {
                    KeyboardUtils.hideKeyboard(requireContext(), mainLayout);
                    MainActivity.setShareVisible(false);
                    shareLayout.setVisibility(View.GONE);
                    salaryInput.setText(null);
                    ArrayList<ExpenseItem> emptyList1 = new ArrayList<>();
                    emptyList1.add(new ExpenseItem());
                    adapter = new ExpenseAdapter(emptyList1);

                    expenseList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                    expenseList.setAdapter(adapter);
                });

                // Appends a blank row to the adapter's backup list, then refills a fresh expenses
                // list from backup and redraws. Both lists then hold the same rows in the same
                // order.
                addButton.setOnClickListener(view12 -> {
                    ArrayList<ExpenseItem> old = adapter.backup;
                    old.add(new ExpenseItem());
                    adapter.expenses.clear();
                    adapter.expenses = new ArrayList<>();
                    adapter.expenses.addAll(old);
                    adapter.notifyDataSetChanged();
                });

                // Calculate reads the salary, sums the rows, shows the totals and the row list,
                // and reveals the share area. On an empty salary it shows an error instead.
                calculateButton.setOnClickListener(view13 -> {
                    double total, income;

                    KeyboardUtils.hideKeyboard(requireContext(), mainLayout);

                    // Only an empty salary or a lone point is rejected. Other text must parse as a number
                    // once commas are removed.
                    if (!salaryInput.getText().toString().isEmpty() && !salaryInput.getText().toString().equals(".")) {
                        income = Double.parseDouble(salaryInput.getText().toString().replaceAll(",", ""));
                        // Sums the rows in the adapter's backup list, the same list the add button
                        // extends.
                        ArrayList<ExpenseItem> arrayList = adapter.backup;
                        total = 0.0d;
                        for (int j = 0; j < arrayList.size(); j++) {
                            // Blank amounts, and a lone point, are skipped and add nothing to the total.
                            if (!arrayList.get(j).amount.isEmpty() && !arrayList.get(j).amount.equals(".")) {
                                total += Double.parseDouble(arrayList.get(j).amount.replaceAll(",", ""));
                                // The total above uses the unrounded value. The row's text is then
                                // rewritten rounded and grouped with commas in every locale, so
                                // "1234.6" becomes "1,235". The next calculation
                                // strips those commas again.
                                arrayList.get(j).amount = NumberFormat.getNumberInstance(Locale.US).format(Math.round(Double.parseDouble(arrayList.get(j).amount.replaceAll(",", ""))));
                            }
                        }
                        // Totals use the default locale, while row amounts always use US grouping.
                        // Saving is income minus total and is negative when expenses exceed
                        // income. Example: income 50000 and rows 1234.6 and 800 give a total of
                        // 2034.6 and a saving of 47965.4, shown as "47,965.4" in a US locale.
                        String formatTotal = NumberFormat.getNumberInstance(Locale.getDefault()).format(total);
                        String formatInc = NumberFormat.getNumberInstance(Locale.getDefault()).format(income);
                        String formatSave = NumberFormat.getNumberInstance(Locale.getDefault()).format(income - total);
                        totalExpenseText.setText(formatTotal);
                        totalIncomeText.setText(formatInc);
                        totalSavingText.setText(formatSave);

                        // Builds an "Expense" header, then one "detail : amount" line per row with
                        // no trailing newline. The amounts are the rounded text just written back,
                        // and blank rows show an empty amount.
                        StringBuilder listText = new StringBuilder();
                        listText.append("Expense \n");
                        for (int j = 0; j < arrayList.size(); j++) {
                            listText.append(arrayList.get(j).detail).append(" : ").append(arrayList.get(j).amount);
                            if (j != arrayList.size() - 1) {
                                listText.append("\n");
                            }
                        }
                        expenseListText.setText(listText.toString());
                        // The share area and MainActivity's share control become visible only
                        // after a valid calculation.
                        shareLayout.setVisibility(View.VISIBLE);
                        MainActivity.setShareVisible(true);
                    } else {
                        // No total is computed, and the error and focus go to the salary field.
                        salaryInput.setError("Please enter monthly salary or income.");
                        salaryInput.requestFocus();
                    }
                });


                return view;
            }
        }
        // Reached only when no id matches the stored key, so an unknown theme key makes view
        // creation throw.
        throw new IllegalArgumentException("There is no theme called [" + theme + "]");
    }
    /**
     * Handles "ShareInt" broadcasts. It acts only when "sharefrag" is "expense" and "shareclick"
     * is true: it captures shareLayout as a bitmap, gets a Uri for it from KeyboardUtils, and
     * opens a chooser to send it as an image with a text line.
     */
    private class ExpenseShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isclik = intent.getBooleanExtra("shareclick", false);
            String from_fragment = intent.getStringExtra("sharefrag");
            // Both fragments listen on the same action, and this check keeps only the broadcasts
            // meant for this screen.
            if (from_fragment.equals("expense")) {
                if (isclik) {
                    //Open Share Dialog
                    KeyboardUtils.hideKeyboard(requireContext(), mainLayout);

                    // The image is whatever shareLayout currently draws, so the share shows the
                    // results of the last calculation.
                    Bitmap b = KeyboardUtils.getBitmapFromView(shareLayout);
                    Uri uri = KeyboardUtils.getImageUri(requireContext(), b);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : "+ "https://play.google.com/store/apps/details?id="+ requireContext().getPackageName());

                    // The chooser lets the user pick the target app each time, rather than using a
                    // default.
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Releases the banner if one was created. The unregister then pairs with the register in
        // onCreateView.
        if (adView != null) {
            adView.destroy();
        }
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(shareReceiver);
        super.onDestroy();
    }
}
