/*
 * Shows one web page in a fragment. onCreateView inflates the layout, and onViewCreated reads the
 * url and showTitle arguments, turns on JavaScript and DOM storage, and loads the page.
 * onDestroyView destroys the WebView, and the title bar text follows each title the page reports.
 */
package com.welsatro.ad.sdk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welsatro.ad.R;

/**
 * A web page: loads the url argument, with a title bar that shows the page's title when the
 * showTitle argument is 1.
 */
public class WebViewFragment extends Fragment {

    public WebView webView;
    public TextView titleView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no Bundle was set, so the fragment
        // must be created with its arguments.
        Bundle args = requireArguments();
        titleView = view.findViewById(R.id.tv_web_title);
        // A missing showTitle counts as 1 and shows the bar; any other value, such as 0, hides it
        // and frees its space.
        titleView.setVisibility(args.getInt("showTitle", 1) == 1 ? View.VISIBLE : View.GONE);
        webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this page rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The text is set even while the bar is hidden.
                titleView.setText(title);
            }
        });
        webView.loadUrl(args.getString("url"));
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super, and a new view gets a new WebView from
        // onViewCreated, which reassigns the field.
        webView.destroy();
        super.onDestroyView();
    }
}
