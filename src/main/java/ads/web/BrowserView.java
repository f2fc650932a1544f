/*
 * Builds a WebView configured for in-app browsing and binds BrowserChromeClient and
 * BrowserWebViewClient to this object. JavaScript, DOM storage and automatic window opening are
 * enabled. Network images are blocked, mixed content is refused on Lollipop and later, and cache
 * and history are cleared at construction.
 */
package ads.web;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.olsspace.core.TTInfo;

public class BrowserView {
    public WebView webView;
    public Context context;
    public TTInfo info;

    public BrowserView(final Context context) {
        this.context = context;
        // In a freshly constructed object the field is still null, so this block always runs once
        // per instance.
        if(this.webView == null) {
            this.webView = new WebView(this.context);
            WebSettings settings = this.webView.getSettings();
            settings.setAllowContentAccess(true);
            settings.setJavaScriptEnabled(true);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Drops three JavaScript interfaces that older platform WebViews register by
                // default, so page scripts cannot reach them.
                this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
                this.webView.removeJavascriptInterface("accessibility");
                this.webView.removeJavascriptInterface("accessibilityTraversal");
            }

            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Blocking network images means remote images are not fetched; only the rest of the
            // page loads from the network.
            this.webView.getSettings().setBlockNetworkImage(true);
            this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            this.webView.getSettings().setAppCacheEnabled(true);
            this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            settings.setDomStorageEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setEnableSmoothTransition(true);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Pages loaded over HTTPS will not load any HTTP sub-resources.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            settings.setNeedInitialFocus(false);
            // Clearing the cache with true also removes disk files, so every instance starts
            // without cached pages or back history.
            this.webView.clearCache(true);
            this.webView.clearHistory();
            this.webView.setWebChromeClient(new BrowserChromeClient(this));
            this.webView.setWebViewClient(new BrowserWebViewClient(this));
        }

    }
}
