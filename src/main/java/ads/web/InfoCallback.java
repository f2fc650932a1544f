/*
 * Receives the TTInfo produced for an AdResult, stores it on the owner, and turns it into a loaded
 * or failed notification on the owner's listener. Exceptions thrown while handling info are
 * swallowed.
 */
package ads.web;

import com.olsspace.core.TTInfo;

import app.splash.AdError;

public class InfoCallback implements InfoListener {
    public final AdResult owner;

    public InfoCallback(AdResult owner) {
        this.owner = owner;
    }

    @Override
    public void onInfo(final Object obj) {
        TTInfo info = (TTInfo)obj;

        try {
            this.owner.info = info;
            if(this.owner.listener != null) {
                // Only info whose getType() returns 51 counts as a usable ad; null info or any
                // other type reports NO_AD.
                if(info != null && info.getType() == 51) {
                    // A matching ad that isn't ready yet produces no callback at all, neither
                    // loaded nor failed.
                    if(this.owner.isReady()) {
                        this.owner.listener.onLoaded();
                    }
                } else {
                    this.owner.listener.onFail(AdError.NO_AD);
                }
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(AdError error) {
        if(this.owner.listener != null) {
            this.owner.listener.onFail(error);
        }

    }
}
