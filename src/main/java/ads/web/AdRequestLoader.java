/*
 * Adapts an AdRequest to the AdSource interface. The constructor builds the request and points its
 * listener at a LoaderListener wrapping this object. getInfo exposes the request's TTInfo only
 * while the request reports itself valid, and release tears both references down.
 */
package ads.web;

import android.content.Context;

import app.splash.AdCallback;
import app.splash.AdSource;

import com.olsspace.core.TTInfo;

public class AdRequestLoader implements AdSource {
    public AdRequest loader;
    public AdCallback listener;
    public AdRequestLoader(Context context, String adId) {
        this.loader = new AdRequest(context, adId);
        this.loader.listener = new LoaderListener(this);
    }
    public TTInfo getInfo() {
        AdRequest request = this.loader;
        // Returns null both after release and while the request is not yet valid, so callers must
        // treat null as "nothing usable yet".
        return request != null && request.isValid() ? request.info : null;
    }
    public void release() {
        try {
            if (this.loader != null) {
                this.loader.release();
                // Clearing the field after release makes later getInfo calls return null instead
                // of reading a released request.
                this.loader = null;
            }

            if (this.listener != null) {
                this.listener = null;
            }
        } catch (Exception e) {
        }

    }
}
