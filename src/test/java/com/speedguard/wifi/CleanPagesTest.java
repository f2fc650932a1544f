/*
 * Exercises the clean library's four pages as opened from the launcher. It checks the order of
 * listener events, the ad step, the result texts, a repeat visit, the storage permission detour,
 * the interstitial helper's lifecycle and the time windows in CleanTimePreferences. Each test
 * starts from a fresh app with storage granted and an agreed launcher, and the listener writes its
 * events into one list that tests clear and read.
 */
package com.speedguard.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.mobi.inland.sdk.iad.open.IAdSDK;
import com.obleria.cleananimlibrary.help.CleanAnimHelp;
import com.obleria.cleananimuilibrary.R;
import com.obleria.cleananimuilibrary.ad.AdInterstitialNewHelper;
import com.obleria.cleananimuilibrary.preferences.CleanTimePreferences;
import com.obleria.cleananimuilibrary.preferences.SPManager;
import com.obleria.cleananimuilibrary.ui.CleanAnimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.core.config.CleanAnimListener;
import app.cleaner.core.constant.PermissionConstants;

@RunWith(RobolectricTestRunner.class)
public class CleanPagesTest {

    MainActivity launcher;
    final List<String> events = new ArrayList<>();
    /**
     * Each callback adds its own name, so the list keeps the order in which the page calls them.
     */
    final CleanAnimListener listener = new CleanAnimListener() {
        @Override
        public void onAnimStart() {
            events.add("start");
        }

        @Override
        public void onAnimEnd() {
            events.add("end");
        }

        @Override
        public void onCleanComplete() {
            events.add("complete");
        }

        @Override
        public void onAdClosed() {
            events.add("adClosed");
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    };

    @Before
    public void setUp() {
        TestSupport.freshApp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PERMISSIONS);
        launcher = TestSupport.agreedLauncher();
    }

    static String resultText(CleanAnimActivity page) {
        return ((TextView) page.findViewById(R.id.tv_result_text)).getText().toString();
    }

    @Test
    public void eachPageAnimatesReachesTheAdStepAndShowsItsResult() {
        CleanAnimHelp help = CleanAnimHelp.getInstance();
        // The four openers share the listener, and titles below matches them by index.
        Runnable[] pages = {
                () -> help.showRubbishActivity(launcher, null, listener),
                () -> help.showSpeedActivity(launcher, null, listener),
                () -> help.showCpuCoolActivity(launcher, null, listener),
                () -> help.showBatteryActivity(launcher, null, listener),
        };
        String[] titles = {"垃圾清理", "手机加速", "手机降温", "强力省电"};
        for (int i = 0; i < pages.length; i++) {
            events.clear();
            pages[i].run();
            CleanAnimActivity page = TestSupport.openedCleanPage(3000);
            // Every page calls start, end, complete and adClosed once each, in that order, before
            // the result shows.
            assertEquals(List.of("start", "end", "complete", "adClosed"), events);
            // The content layout is gone once the result is up.
            assertEquals(View.GONE, page.binding.contentLayout.getVisibility());
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_result_title)).getText().toString());
            assertEquals("清理完成", resultText(page));
            TestSupport.finish(page);
        }
    }

    @Test
    public void resultShowsWithoutAdIdAndAfterAFilledAdIsClosed() {
        // An empty ad id skips the ad and still reaches the result.
        CleanAnimActivity.setAdId("");
        CleanAnimHelp.getInstance().showSpeedActivity(launcher, null, listener);
        CleanAnimActivity page = TestSupport.openedCleanPage(3000);
        assertEquals("清理完成", resultText(page));
        TestSupport.finish(page);

        CleanAnimActivity.setAdId(SpeedGuardApp.FULL_AD_ID);
        // With the real slot and a filled full-screen ad, the result comes after that ad closes,
        // which fires adClosed.
        IAdSDK.FullScreenVideo.setFill(true);
        CleanAnimHelp.getInstance().showCpuCoolActivity(launcher, null, listener);
        page = TestSupport.openedCleanPage(3000);
        assertEquals("清理完成", resultText(page));
        assertTrue(events.contains("adClosed"));
    }

    @Test
    public void pageOpenedAgainWithinTenMinutesShowsBestStateAndBackWaitsForTheAnimation() {
        CleanAnimHelp.getInstance().showBatteryActivity(launcher, null, listener);
        // With frames paused, the first back press comes while the animation is still running and
        // leaves the page open.
        ShadowChoreographer.setPaused(true);
        CleanAnimActivity page = TestSupport.openedCleanPage(200);
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // After 3 seconds of looper time, back finishes the page and fires onClose.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertTrue(events.contains("close"));
        TestSupport.finish(page);
        // Frames are resumed so later pages animate.
        ShadowChoreographer.setPaused(false);

        events.clear();
        CleanAnimHelp.getInstance().showBatteryActivity(launcher, null, listener);
        // Opened again right after a finished battery clean, the page shows its best-state text
        // and never calls onAnimStart.
        page = TestSupport.openedCleanPage(100);
        assertEquals("已是最佳状态", resultText(page));
        assertFalse(events.contains("start"));
    }

    @Test
    public void rubbishPageAsksForStoragePermissionFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionConstants.PERMISSIONS);
        CleanAnimHelp.getInstance().showRubbishActivity(launcher, null, listener);
        // Without permission the rubbish page starts only the system permission request, as the
        // null next activity shows, with REQUEST_CODE_CLEAN as its code.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(CleanAnimHelp.REQUEST_CODE_CLEAN, shadowOf(launcher).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PERMISSIONS);
        // The granted result is fed through MainActivity, which forwards it to the clean library,
        // and the rubbish page then opens.
        launcher.onRequestPermissionsResult(CleanAnimHelp.REQUEST_CODE_CLEAN,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        CleanAnimActivity page = TestSupport.openedCleanPage(3000);
        assertEquals("清理完成", resultText(page));
    }

    @Test
    public void adHelperAnswersAShowWhoseActivityClosedAndLetsItGoOnDestroy() {
        IAdSDK.FullScreenVideo.setFill(true);
        CleanAnimHelp.getInstance().initAdHelper(launcher, true);
        // Idling runs the work that init posted before show is called.
        TestSupport.idle();
        AdInterstitialNewHelper helper = AdInterstitialNewHelper.getInstance();
        List<String> answers = new ArrayList<>();
        helper.show(new AdInterstitialNewHelper.InterstitialAdListener() {
            @Override
            public void show() {
                answers.add("show");
            }

            @Override
            public void fail(int code, String message) {
                answers.add("fail");
            }

            @Override
            public void close() {
                answers.add("close");
            }
        }, "Main");
        // Finishing the activity that show was called from gives the listener fail alone, with
        // neither show nor close.
        TestSupport.finish(launcher);
        assertEquals(List.of("fail"), answers);

        CleanAnimHelp.getInstance().destroyAdHelper();
        // destroyAdHelper drops the helper's reference to the launcher.
        assertNull(helper.activity);
    }

    @Test
    public void doubledBestChecksKeepTwentyMinutes() {
        CleanTimePreferences prefs = SPManager.getInstance(launcher).getCleanTimePreferences();
        // 15 * 60 * 1000 = 900000 ms, a timestamp fifteen minutes old.
        long fifteenMinutesAgo = System.currentTimeMillis() - 15 * 60 * 1000;
        prefs.put(CleanTimePreferences.KEY_CLEAN_MEMORY_TIME, fifteenMinutesAgo);
        prefs.put(CleanTimePreferences.KEY_CLEAN_BATTERY_TIME, fifteenMinutesAgo);
        prefs.put(CleanTimePreferences.KEY_CLEAN_VIDEO_TIME, fifteenMinutesAgo);
        // Fifteen minutes is outside isBestMemory's window but inside each doubled check.
        assertFalse(prefs.isBestMemory());
        assertTrue(prefs.isBestMemoryDouble());
        assertTrue(prefs.isBestBatteryDouble());
        assertTrue(prefs.isVideoCleanDouble());
    }
}
