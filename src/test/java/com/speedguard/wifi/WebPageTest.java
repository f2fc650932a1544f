/*
 * Opens the web page activity with different intent extras and checks that a url reaches the
 * WebView of the fragment it hosts. The checks also cover web_source being passed on as a fragment
 * argument, the title bar being shown or hidden by showTitle, and an intent without a url adding
 * no fragment. The open helper points each intent at the activity and runs it through setup.
 */
package com.speedguard.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welsatro.ad.R;
import com.welsatro.ad.sdk.SWebViewActivity;
import com.welsatro.ad.sdk.WebViewFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    SWebViewActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), SWebViewActivity.class);
        return Robolectric.buildActivity(SWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void urlIsLoadedInTheFragmentsWebViewWithItsTitle() throws Exception {
        // A real temporary file gives a file: URI that the page can load.
        File page = folder.newFile("page.html");
        Files.writeString(page.toPath(), "<html><head><title>Hello</title></head></html>");
        String url = page.toURI().toString();
        SWebViewActivity activity = open(new Intent().putExtra("url", url).putExtra("web_source", "home"));

        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Robolectric's WebView shadow records the last url it was asked to load instead of
        // rendering it.
        assertEquals(url, shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals("home", fragment.requireArguments().getString("web_source"));
        TextView title = activity.findViewById(R.id.tv_web_title);
        // The intent sets no showTitle, and the title is still visible.
        assertEquals(View.VISIBLE, title.getVisibility());
        // Robolectric does not parse the page, so the title callback is called by hand to check
        // that the title view takes the received text.
        shadowOf(fragment.webView).getWebChromeClient().onReceivedTitle(fragment.webView, "Hello");
        assertEquals("Hello", title.getText().toString());
    }

    @Test
    public void titleIsHiddenWhenShowTitleIsNotOne() {
        SWebViewActivity activity = open(new Intent().putExtra("url", "file:///x.html").putExtra("showTitle", 0));
        // A showTitle of 0 hides the title as GONE, so it takes no space.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_web_title).getVisibility());
    }

    @Test
    public void withoutUrlTheContainerStaysEmpty() {
        SWebViewActivity activity = open(new Intent());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // Neither a fragment nor any child view is added when the url extra is missing.
        assertEquals(0, activity.fragmentContainer.getChildCount());
    }
}
