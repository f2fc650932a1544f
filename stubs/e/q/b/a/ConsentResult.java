/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.b.a;

import app.prefs.PrefsHolder;
import app.shell.ConsentActivity;
import app.shell.SdkApplication;

/**
 * The answer to the privacy consent: a first agreement records the agreement and starts every SDK
 * module; each agreement sets up the activity's content; refusing closes the activity.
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
        // Once agreed, the Application starts the modules itself at each later start.
        if (!SdkApplication.getInstance().isAgreementRequired()) {
            PrefsHolder.getInstance().getSessionPrefs().setAgreementRequired(true);
            SdkApplication.getInstance().initAllSdks();
        }
        activity.setupContent();
    }

    @Override
    public void onRefuse() {
        activity.finish();
    }
}
