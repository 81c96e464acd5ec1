// Stand-in for an internal (obfuscated) SDK type the app references: compile-only shape.
package h2;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface m_2 {
    String[] a();

    WebViewProviderBoundaryInterface createWebView(android.webkit.WebView v);

    StaticsBoundaryInterface getStatics();
}
