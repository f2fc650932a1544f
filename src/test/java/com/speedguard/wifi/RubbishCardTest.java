package com.speedguard.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.obleria.cleananimlibrary.help.CleanAnimHelp;
import com.obleria.cleananimuilibrary.preferences.SPManager;
import com.obleria.cleananimuilibrary.ui.CleanAnimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        SPManager.getInstance(app).getCleanTimePreferences().saveRubbishRandomNum(3L * 1024 * 1024 * 1024 + 300L * 1024 * 1024);
        MainActivity launcher = TestSupport.agreedLauncher();
        assertEquals("3.3", text(launcher, R.id.tv_rubbish_size));
        assertEquals("GB", text(launcher, R.id.tv_rubbish_size_label));
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.home_rubbish_details).getVisibility());
        assertEquals(launcher.getString(R.string.home_label_clean_now), text(launcher, R.id.tv_to_clean));
    }

    @Test
    public void cardShowsNoSizeWhileTheRubbishWasCleanedInTheLastTenMinutes() {
        SPManager.getInstance(app).getCleanTimePreferences().saveCleanRubbishTime();
        MainActivity launcher = TestSupport.agreedLauncher();
        assertEquals("", text(launcher, R.id.tv_rubbish_size));
        assertEquals("", text(launcher, R.id.tv_rubbish_size_label));
    }

    @Test
    public void tappingCleanAsksForStorageThenOpensTheRubbishPage() {
        MainActivity launcher = TestSupport.agreedLauncher();
        Analytics.events.clear();
        launcher.findViewById(R.id.tv_to_clean).performClick();
        assertEquals(CleanAnimHelp.REQUEST_CODE_CLEAN, shadowOf(launcher).getLastRequestedPermission().requestCode);
        assertEquals("100801", Analytics.events.get(0));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(PermissionConstants.PERMISSIONS);
        launcher.findViewById(R.id.iv_rubbish_anim).performClick();
        CleanAnimActivity page = TestSupport.openedCleanPage(3000);
        assertTrue(CleanAnimActivity.resultFragment instanceof app.common.config2.RubbishPageOptions);
        assertEquals(View.GONE, page.binding.contentLayout.getVisibility());
    }
}
