/*
 * Checks the app's start paths under Robolectric: the launcher found through the manifest, the
 * consent dialog and its two answers, and the Application's start with and without a bridge class.
 * It also covers the SDK's privacy answer, and the activity tracking and ready-runs that the app
 * inherits from SdkApplication. Tests clear the shared statics they assert on, and two screens are
 * saved as PNG files under target.
 */
package com.speedguard.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.obleria.cleananimlibrary.help.CleanAnimHelp;

import app.prefs.PrefsHolder;
import app.shell.ShellBridge;
import e.q.a.a.c.b.Reporter;
import e.q.b.a.h.AppInfo;
import e.q.b.a.h.DestroyListener;
import e.q.b.a.h.ResumeListener;
import e.q.b.b.g.SdkCore;

/**
 * NATIVE graphics mode makes Robolectric draw real pixels, which saveScreen needs for a useful
 * image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** Starts the launcher that the manifest names, as a person opening the app would. */
    static ActivityController<? extends Activity> startLauncher() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.speedguard.wifi");
        List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
        // Fails unless the manifest declares exactly one launcher activity for the package.
        assertEquals(1, found.size());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        return Robolectric.buildActivity(launcher, main).setup();
    }

    static void saveScreen(View root, String name) throws Exception {
        // The view has to be measured and laid out at 1080 by 1920 before draw, or it would have
        // no size to paint.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launcherAsksConsentAndAgreeingShowsHomeCard() throws Exception {
        Activity activity = startLauncher().get();
        // setup() has already brought the activity to resumed, so the consent dialog is up with no
        // further step.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.privacy_policy), message.getText().toString());
        saveScreen(dialog.getWindow().getDecorView(), "consent.png");

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted before the card is looked up.
        shadowOf(activity.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.tv_to_clean));
        // After Agree the session prefs report the agreement flag as true, and the reporter has a
        // config.
        assertTrue(PrefsHolder.getInstance().getSessionPrefs().isAgreementRequired());
        assertNotNull(Reporter.config);
        saveScreen(activity.getWindow().getDecorView(), "screen.png");
    }

    @Test
    public void refusingTheConsentClosesTheLauncher() throws Exception {
        Activity activity = startLauncher().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // A refusal leaves that flag false.
        assertFalse(PrefsHolder.getInstance().getSessionPrefs().isAgreementRequired());
    }

    /** Starts another instance of the app's Application with this AppInfo. */
    static SpeedGuardApp startApp(String bridgeClassName, boolean enabled) {
        // A new instance, attached to the Robolectric app's base context and created by hand, lets
        // each call start from its own AppInfo.
        SpeedGuardApp app = new SpeedGuardApp();
        app.appInfo = new AppInfo();
        app.appInfo.bridgeClassName = bridgeClassName;
        app.appInfo.enabled = enabled;
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        return app;
    }

    @Test
    public void applicationStartTakesThePathItsConfigChooses() {
        // Clearing these first means each assertion below sees only what this start set.
        ShellBridge.activityBridge = null;
        Reporter.config = null;
        CleanAnimHelp.mContext = null;
        // With no bridge class and enabled false, neither the bridge nor the reporter is set up,
        // yet the clean library still gets the app as its context.
        SpeedGuardApp app = startApp(null, false);
        assertNull(ShellBridge.activityBridge);
        assertNull(Reporter.config);
        assertEquals(app, CleanAnimHelp.mContext);

        // With the agreement flag set and the bridge named, this second start sets up both the
        // bridge and the reporter.
        PrefsHolder.getInstance().getSessionPrefs().setAgreementRequired(true);
        app = startApp(SpeedGuardApp.class.getName(), false);
        assertEquals(SpeedGuardApp.class.getName(), ShellBridge.bridgeClassName);
        assertNotNull(ShellBridge.activityBridge);
        assertNotNull(Reporter.config);
        assertEquals(app, CleanAnimHelp.mContext);
    }

    @Test
    public void sdkPrivacyAnswerIsKeptAsGivenAndAnAcceptanceSkipsTheSecondAsk() throws Exception {
        SpeedGuardApp app = startApp(SpeedGuardApp.class.getName(), true);
        // The answer is stored as given: a refusal gives Boolean.FALSE rather than null.
        SdkCore.PrivacyInit.listener.onRefuse();
        assertEquals(Boolean.FALSE, app.getPrivacyAccepted());
        // After the refusal a new launcher still shows the dialog and has no home card.
        Activity refused = startLauncher().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(refused.findViewById(R.id.tv_to_clean));

        SdkCore.PrivacyInit.listener.onAccept();
        assertEquals(Boolean.TRUE, app.getPrivacyAccepted());
        // After the acceptance a new launcher has its card straight after setup, with no dialog
        // clicked.
        assertNotNull(startLauncher().get().findViewById(R.id.tv_to_clean));
    }

    @Test
    public void activityTrackingFollowsRealActivities() {
        SpeedGuardApp app = (SpeedGuardApp) RuntimeEnvironment.getApplication();
        List<Activity> resumed = new ArrayList<>();
        List<Activity> destroyed = new ArrayList<>();
        ResumeListener resumeListener = resumed::add;
        DestroyListener destroyListener = destroyed::add;
        app.addResumeListener(resumeListener);
        app.addDestroyListener(destroyListener);
        // The destroy listener is added twice, yet the destroyed list below holds the activity
        // once, so a repeated add does not double the calls.
        app.addDestroyListener(destroyListener);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(activity, app.getCurrentActivity());
        assertEquals(activity, app.findActivity(MainActivity.class));
        assertTrue(resumed.contains(activity));
        controller.pause().stop().destroy();
        assertEquals(List.of(activity), destroyed);
        assertNull(app.findActivity(MainActivity.class));

        List<String> ran = new ArrayList<>();
        // With enabled false the task runs at once.
        app.runWhenReady(() -> ran.add("disabled"));
        app.appInfo.enabled = true;
        app.appInfo.delayMillis = 1000;
        app.privacyAccepted = null;
        // Enabled, with a 1000 ms delay and no privacy answer yet, this task waits: only
        // "disabled" has run at the next check.
        app.runWhenReady(() -> ran.add("delayed"));
        assertEquals(List.of("disabled"), ran);
        // Advancing the looper by 1000 ms runs the delayed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        app.privacyAccepted = true;
        // With privacyAccepted true the task runs at once, although delayMillis is still 1000.
        app.runWhenReady(() -> ran.add("answered"));
        assertEquals(List.of("disabled", "delayed", "answered"), ran);
    }
}
