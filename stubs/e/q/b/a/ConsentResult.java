/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.b.a;

import app.prefs.PrefsHolder;
import app.shell.ConsentActivity;
import app.shell.SdkApplication;

/**
 * The answer to the privacy consent: agreeing records the agreement, starts every SDK module and
 * sets up the activity's content; refusing closes the activity.
 */
public class ConsentResult implements ConsentActivity.ConsentCallback {

    public final ConsentActivity activity;
    public final boolean shouldAsk;

    public ConsentResult(ConsentActivity activity, boolean shouldAsk) {
        this.activity = activity;
        this.shouldAsk = shouldAsk;
    }

    @Override
    public void onAccept() {
        PrefsHolder.getInstance().getSessionPrefs().setAgreementRequired(true);
        SdkApplication.getInstance().initAllSdks();
        activity.setupContent();
    }

    @Override
    public void onRefuse() {
        activity.finish();
    }
}
