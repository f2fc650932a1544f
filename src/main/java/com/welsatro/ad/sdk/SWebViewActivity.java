/*
 * Hosts a WebViewFragment that shows the url from the launching intent, passing the optional
 * showTitle and web_source extras on as fragment arguments.
 */
package com.welsatro.ad.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welsatro.ad.R;

public class SWebViewActivity extends FragmentActivity {

    public FrameLayout fragmentContainer;
    /**
     * Defaults to 1 and is passed to the fragment even when the intent has no showTitle extra.
     */
    public int showTitle = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_web_view);
        fragmentContainer = findViewById(R.id.fragment_container);
        Intent intent = getIntent();
        // Without a url extra, the layout shows an empty container and no fragment is added.
        if (!intent.hasExtra("url")) {
            return;
        }
        if (intent.hasExtra("showTitle")) {
            showTitle = intent.getIntExtra("showTitle", 1);
        }
        String url = intent.getStringExtra("url");
        Fragment webFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        if (intent.hasExtra("web_source")) {
            args.putString("web_source", intent.getStringExtra("web_source"));
        }

        args.putInt("showTitle", showTitle);
        webFragment.setArguments(args);
        // commitAllowingStateLoss lets the add go ahead even after the activity state has been
        // saved, but then the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, webFragment).commitAllowingStateLoss();
    }
}
