/*
 * Checks the launcher's rubbish card: the stored rubbish size with its unit, the empty size
 * shortly after a clean, and the permission request and page opening from its two tap targets. It
 * also checks the rising number view's float animation in a locale that writes decimals with a
 * comma. Each test starts from a fresh app kept in the app field.
 */
package com.speedguard.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obleria.cleananimlibrary.help.CleanAnimHelp;
import com.obleria.cleananimuilibrary.preferences.SPManager;
import com.obleria.cleananimuilibrary.ui.CleanAnimActivity;
import com.obleria.cleananimuilibrary.widget.RiseNumberTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.cleaner.core.constant.PermissionConstants;
import o.b.a.f.Analytics;

@RunWith(RobolectricTestRunner.class)
public class RubbishCardTest {

    SpeedGuardApp app;

    @Before
    public void setUp() {
        app = TestSupport.freshApp();
    }

    static String text(MainActivity launcher, int id) {
        return ((TextView) launcher.findViewById(id)).getText().toString();
    }

    @Test
    public void cardShowsTheStoredRubbishSizeWithItsUnit() {
        // 3 GiB + 300 MiB is 3372 MiB, and 3372 / 1024 ≈ 3.29, shown as 3.3 with the GB label.
        SPManager.getInstance(app).getCleanTimePreferences().saveRubbishRandomNum(3L * 1024 * 1024 * 1024 + 300L * 1024 * 1024);
        MainActivity launcher = TestSupport.agreedLauncher();
        assertEquals("3.3", text(launcher, R.id.tv_rubbish_size));
        assertEquals("GB", text(launcher, R.id.tv_rubbish_size_label));
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.home_rubbish_details).getVisibility());
        assertEquals(launcher.getString(R.string.home_label_clean_now), text(launcher, R.id.tv_to_clean));
    }

    @Test
    public void cardShowsNoSizeWhileTheRubbishWasCleanedInTheLastTenMinutes() {
        // Marking the rubbish clean as just done leaves both size texts empty.
        SPManager.getInstance(app).getCleanTimePreferences().saveCleanRubbishTime();
        MainActivity launcher = TestSupport.agreedLauncher();
        assertEquals("", text(launcher, R.id.tv_rubbish_size));
        assertEquals("", text(launcher, R.id.tv_rubbish_size_label));
    }

    @Test
    public void tappingCleanAsksForStorageThenOpensTheRubbishPage() {
        MainActivity launcher = TestSupport.agreedLauncher();
        // Clearing recorded events makes index 0 the one from this tap.
        Analytics.events.clear();
        launcher.findViewById(R.id.tv_to_clean).performClick();
        // Without permission the tap asks for storage with REQUEST_CODE_CLEAN, records event
        // 100801 and starts the system request instead of the page.
        assertEquals(CleanAnimHelp.REQUEST_CODE_CLEAN, shadowOf(launcher).getLastRequestedPermission().requestCode);
        assertEquals("100801", Analytics.events.get(0));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(PermissionConstants.PERMISSIONS);
        // Once granted, the animation view opens the rubbish page too, with RubbishPageOptions as
        // its result fragment.
        launcher.findViewById(R.id.iv_rubbish_anim).performClick();
        CleanAnimActivity page = TestSupport.openedCleanPage(3000);
        assertTrue(CleanAnimActivity.resultFragment instanceof app.common.config2.RubbishPageOptions);
        assertEquals(View.GONE, page.binding.contentLayout.getVisibility());
    }

    @Test
    public void riseNumberBuiltInCodeEndsOnceOnATwoDecimalTargetInACommaLocale() {
        Locale before = Locale.getDefault();
        // The German locale writes decimals with a comma, yet the view must still show 12.3.
        Locale.setDefault(Locale.GERMANY);
        try {
            RiseNumberTextView view = new RiseNumberTextView(app);
            List<Float> ends = new ArrayList<>();
            view.animateFloat(0, 12.34f, new RiseNumberTextView.OnRiseListener() {
                @Override
                public void onRiseStart(float from, float to) {
                }

                @Override
                public void onRiseEnd(float number) {
                    ends.add(number);
                    // A restart would run again in the same frame, never returning.
                    assertEquals(List.of(12.3f), ends);
                }
            });
            // Five seconds of looper time lets the animation run to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // 12.34 ends as 12.3, with one decimal, and the end listener fires exactly once.
            assertEquals(List.of(12.3f), ends);
            assertEquals("12.3", view.getText().toString());
        } finally {
            // Restoring the locale keeps later tests from running under German.
            Locale.setDefault(before);
        }
    }
}
