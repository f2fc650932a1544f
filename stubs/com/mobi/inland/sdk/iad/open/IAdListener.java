/*
 * Stand-in for the interstitial ad SDK's listener types (an outside ad service that is not
 * rebuilt here). Only what AdInterstitialNewHelper calls.
 */
package com.mobi.inland.sdk.iad.open;

public interface IAdListener {

    /** The full-screen video ad's events, under the SDK's own method names. */
    interface FullScreenVideoAdListener {
        /** Load failed. */
        void a(int errCode, String errMsg);

        /** Closed. */
        void b();

        /** Shown. */
        void c();

        /** Skipped. */
        void d();

        /** Loaded. */
        void e();

        /** Ready to show. */
        void f();

        /** Clicked. */
        void a();
    }
}
