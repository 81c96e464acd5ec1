/*
 * Shows a policy page in a WebView when the device reports an active, available and connected
 * network. Otherwise it shows a short toast and leaves the page unloaded. The address comes from
 * SplashActivity.fundevpolicy() each time the view is created.
 */
package fun.dev.emicalculator.currencyconverter.musical.team.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import fun.dev.emicalculator.currencyconverter.musical.team.R;
import fun.dev.emicalculator.currencyconverter.musical.team.SplashActivity;

public class PolicyFragment extends Fragment {
    public String policyUrl;
    /**
     * Assigned only when a connection is found, so it stays null otherwise.
     */
    public WebView policyWebView;

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View view = inflater.inflate(R.layout.activity_privacy, container, false);

                policyUrl = SplashActivity.fundevpolicy();

                ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

                // A connection counts only when active network info exists and reports
                // connected-or-connecting, available and connected.
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();

                if (isConnected) {

                    policyWebView = (WebView) view.findViewById(R.id.webView);
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing it to another app.
                    policyWebView.setWebViewClient(new WebViewClient());

                    // A wide viewport with overview mode fits the page to the screen width, and
                    // the zoom settings let the user enlarge it.
                    policyWebView.getSettings().setUseWideViewPort(true);
                    policyWebView.getSettings().setLoadWithOverviewMode(true);
                    policyWebView.getSettings().setSupportZoom(true);
                    policyWebView.getSettings().setBuiltInZoomControls(true);
                    policyWebView.loadUrl(policyUrl);

                } else {

                    // Without a connection nothing is loaded, so the WebView stays blank.
                    Toast.makeText(requireActivity(), "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();

                }

            return view;
    }
}
