package com.speedguard.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.mobi.inland.sdk.iad.open.IAdSDK;
import com.obleria.cleananimlibrary.help.CleanAnimHelp;
import com.obleria.cleananimuilibrary.ad.AdInterstitialNewHelper;
import com.obleria.cleananimuilibrary.ui.CleanAnimActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Shared steps of the tests: a fresh app, the launcher after consent, the clean page it opens. */
final class TestSupport {

    /** Robolectric makes a new Application per test; the app's singletons are joined to it again. */
    static SpeedGuardApp freshApp() {
        // These statics outlive a test and would still point at the earlier Application. Clearing
        // them lets initOtherCore build them again. setFill(false) makes every ad load fail and
        // forgets loaded ads.
        CleanAnimHelp.mCleanAnimHelp = null;
        AdInterstitialNewHelper.instance = null;
        CleanAnimActivity.cleanCallback = null;
        IAdSDK.FullScreenVideo.setFill(false);
        SpeedGuardApp app = (SpeedGuardApp) RuntimeEnvironment.getApplication();
        app.initOtherCore();
        return app;
    }

    /**
     * The launcher first asks for consent. Clicking the positive button agrees, and idle runs the
     * work that the agreement posts.
     */
    static MainActivity agreedLauncher() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return activity;
    }

    /** Builds the clean page that the last call started, and runs it for the given time. */
    static CleanAnimActivity openedCleanPage(long runMillis) {
        // This takes the intent off the queue of started activities, so a second call sees the
        // next one. If nothing was started it is null and the next line fails.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CleanAnimActivity.class.getName(), started.getComponent().getClassName());
        CleanAnimActivity page = Robolectric.buildActivity(CleanAnimActivity.class, started).setup().get();
        // idleFor moves the looper clock on by runMillis and runs every delayed task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(runMillis));
        return page;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on another thread, running the main looper meanwhile. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 tries of 20 ms give the other thread about 5 s before the assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void finish(Activity activity) {
        // Idling runs the lifecycle callbacks of the finish before the caller checks anything.
        activity.finish();
        idle();
    }
}
