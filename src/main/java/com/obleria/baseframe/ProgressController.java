/*
 * Shows one transparent, non-dimmed loading dialog with a spinning image, reference-counted so
 * that nested show and dismiss calls share a single dialog. show and dismiss move onto the main
 * thread through the handler before changing count, so count and the dialog are only touched
 * there. The dialog is built only while the lifecycle is at least STARTED, closed on ON_STOP, and
 * rebuilt on ON_START if count is still positive. Those lifecycle callbacks arrive only once the
 * controller is added as an observer of the owner's lifecycle.
 */
package com.obleria.baseframe;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.jetbrains.annotations.NotNull;

/**
 * 弹窗控制器
 */
public final class ProgressController implements LifecycleObserver {
    private static final String TAG = "ProgressController";

    public Lifecycle lifecycle;
    public AppCompatActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AppCompatDialog progress = null;
    /**
     * Number of show calls not yet matched by a dismiss; showDialog builds a dialog only while
     * this is positive.
     */
    public int count = 0;

    public ProgressController(@NotNull AppCompatActivity owner) {
        lifecycle = owner.getLifecycle();
        activity = owner;
    }


    /**
     * 关闭 Loading
     */
    public final void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the work is posted, so count is never changed from two threads
            // at once.
            handler.post(() -> dismissImpl());
        } else {
            dismissImpl();
        }
    }

    private void dismissImpl() {
        // Example: two show calls give count 2; the first dismiss leaves 1 and the dialog stays,
        // and the second reaches 0 and closes it.
        count--;
        if (count <= 0) {
            doDismiss();
            // An extra dismiss drives count to -1; it is logged and reset to 0 so the next show
            // starts again from 1.
            if (count < 0) {
                Log.e(TAG, "showProgress-hideProgress not match");
            }
            count = 0;
        }
    }


    /**
     * On ON_STOP the dialog is closed but count is kept, so doShow can rebuild it on the next
     * ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void doDismiss() {
        if (progress != null) {
            // The spinning animation is cleared before dismissing so it does not keep running on a
            // detached view.
            ImageView img = progress.getDelegate().findViewById(R.id.image_progress);
            img.clearAnimation();
            progress.dismiss();
            progress = null;
        }
    }

    public final void show() {
        show(true);
    }

    public final void show(boolean cancelable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> showImpl(cancelable));
        } else {
            showImpl(cancelable);
        }
    }


    private void showImpl(boolean cancelable) {
        count++;
        // Below STARTED only count rises; the ON_START callback shows the dialog later.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            showDialog(cancelable);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void doShow() {
        // A dialog rebuilt after a restart is always cancelable, whatever flag the original show
        // call passed.
        showDialog(true);
    }

    public final void showDialog(boolean cancelable) {
        if (count <= 0) {
            return;
        }
        // A further show while a dialog is open only raises count; the first call's cancelable
        // flag stays in effect.
        if (progress == null) {
            progress = new AppCompatDialog(activity);
            progress.setCanceledOnTouchOutside(false);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View root = LayoutInflater.from(activity).inflate(R.layout.frame_dialog_progress, null);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            progress.setContentView(root);
            progress.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // A colour of 0 is fully transparent, so only the inflated layout is visible.
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progress.setCancelable(cancelable);
            // Cancelling drops the reference without touching count, so a later showDialog with
            // positive count, such as on the next ON_START, builds a fresh dialog.
            progress.setOnCancelListener(dialog -> progress = null);
            progress.show();
            ImageView img = root.findViewById(R.id.image_progress);
            Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.frame_rotate_infinite);
            img.startAnimation(operatingAnim);
        }
    }
}
