/*
 * Handler on a given looper that reacts to the video load timeout message. On message 100101 it
 * removes further copies of that message, dispatches a timeout event carrying the configured
 * timeout, and reports LOAD_TIMEOUT to the controller.
 */
package ads.web;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.splash.AdError;

public class VideoTimeoutHandler extends Handler {
    public final VideoController host;
    public VideoTimeoutHandler(VideoController host, Looper looper) {
        super(looper);
        this.host = host;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int msgId = msg.what;
        // The controller is reset for every incoming message, not only for the timeout message.
        VideoController.reset();
        if (msgId == 100101) {
            this.host.handler.removeMessages(100101);
            // The configured timeout is in seconds, so 5 becomes 5000 ms in the dispatched event.
            int timeoutMs = AdSettings.getTimeoutSeconds(this.host.context) * 1000;
            EventDispatcher dispatcher = AdManager.getDispatcher(this.host.context);
            AdEvent event = new AdEvent((AdWall) null);
            event.adId = this.host.adId;
            dispatcher.dispatch(event, timeoutMs, 2002,0).send();
            this.host.notifyError(AdError.LOAD_TIMEOUT);
        }
    }
}
