package main.client.core.ui.card;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.speedguard.wifi.R;

import main.client.core.stats.EventTracker;

import com.obleria.cleananimlibrary.help.CleanAnimHelp;
import com.obleria.cleananimuilibrary.preferences.SPManager;
import com.obleria.cleananimuilibrary.widget.RiseNumberTextView;

import app.common.config2.RubbishPageOptions;
import app.shell.FileSizeFormatter;

public class RubbishCard extends CardItem {

    public ImageView animImage;
    public TextView cleanButton;
    public TextView sizeLabel;

    public Context context;

    public RiseNumberTextView rubbishSizeView;

    public TextView detailsButton;

    public long rubbishBytes;

    public static final String EMPTY_TEXT = "";

    public boolean scanning;

    public Animation scaleAnimation;
    public OnCleanListener listener;

    public final int animMessage = 10001;

    public int currentAnimRes;

    public View rootView;

    // replays the clean button pulse after each delay
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == animMessage) {
                if (context == null) {
                    return;
                }
                if (null != cleanButton) {
                    cleanButton.startAnimation(scaleAnimation);
                }
            }
        }
    };

    public RubbishCard(Context context , Boolean scanning) {
        this.context = context;
        this.scanning = scanning;
        rootView = LayoutInflater.from(context).inflate(R.layout.swl_facal, null);
        bindViews();
    }

    private void initScaleAnim() {
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.but_scale);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.sendEmptyMessageDelayed(animMessage, 1200);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void updateView() {
        loadRubbishSize();
        if (scanning) {
            rubbishSizeView.setText(EMPTY_TEXT);
            sizeLabel.setText(EMPTY_TEXT);
            detailsButton.setVisibility(View.INVISIBLE);
            cleanButton.setText(R.string.home_label_scan_now);
            cleanButton.setEnabled(false);
            playAnimation(animImage, R.anim.fast_rotate);
        } else {
            if (animImage != null) {
                animImage.clearAnimation();
                currentAnimRes = 0;
            }
            playAnimation(animImage, R.anim.rotate);
            cleanButton.setText(R.string.home_label_clean_now);
        }
        initScaleAnim();
        startButtonAnim();
    }

    private void bindViews() {
        rubbishSizeView = rootView.findViewById(R.id.tv_rubbish_size);
        sizeLabel = rootView.findViewById(R.id.tv_rubbish_size_label);
        animImage = rootView.findViewById(R.id.iv_rubbish_anim);
        cleanButton = rootView.findViewById(R.id.tv_to_clean);
        detailsButton = rootView.findViewById(R.id.home_rubbish_details);
        animImage.setOnClickListener(v -> {
            if (context == null) {
                return;
            }
            openRubbishPage(context);
        });
        cleanButton.setOnClickListener(v -> {
            if (context == null) {
                return;
            }
            openRubbishPage(context);
        });
        updateView();
    }

    private void loadRubbishSize() {
        rubbishBytes = CleanAnimHelp.getInstance().getRubbishRandomNum();
        cleanButton.setEnabled(true);
        boolean bestRubbish = SPManager.getInstance(context)
                .getCleanTimePreferences()
                .isBestRubbish();
        if (bestRubbish) {
            return;
        }
        FileSizeFormatter.FileSize fileSize = FileSizeFormatter.formatSize(rubbishBytes);
        float size = Float.valueOf(fileSize.mSize);
        String unit = fileSize.mUnit.mFullValue;
        if (!scanning) {
            showResult(size + "", unit);
        } else {
            showAnimatedSize(size, unit);
        }
    }

    private void startButtonAnim() {
        if (cleanButton != null && scaleAnimation != null) {
            cleanButton.startAnimation(scaleAnimation);
        }
    }

    public RubbishCard setListener(OnCleanListener listener) {
        this.listener = listener;
        return this;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public int getType() {
        return 1;
    }

    private void showResult(String size, String unit) {
        detailsButton.setVisibility(View.VISIBLE);
        sizeLabel.setText(unit);
        rubbishSizeView.setText(size);
        cleanButton.setText(R.string.home_label_clean_now);
        detailsButton.setText(R.string.home_rubbish_details);
        if (listener != null) {
            listener.onClean();
        }
    }

    @Override
    public void attach(View view, Context context) {
        this.context = context;
        rootView = view;
        currentAnimRes = 0;
        bindViews();
    }

    private void showAnimatedSize(float size, String unit) {
        rubbishSizeView.animateFloat(0, size, new RiseNumberTextView.OnRiseListener() {
            @Override
            public void onRiseEnd(float value) {
                sizeLabel.setText(unit);
                detailsButton.setVisibility(View.VISIBLE);
                detailsButton.setText(R.string.home_rubbish_details);
                cleanButton.setEnabled(true);
                cleanButton.setText(R.string.home_label_clean_now);
                if (animImage != null) {
                    animImage.clearAnimation();
                    currentAnimRes = 0;
                }
                playAnimation(animImage, R.anim.rotate);
                if (listener != null) {
                    listener.onClean();
                }
            }

            @Override
            public void onRiseStart(float start, float end) {

            }
        });
    }

    private void playAnimation(View view, int animRes) {
        if (currentAnimRes == animRes) {
            return;
        }
        currentAnimRes = animRes;
        view.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(context, animRes);
        anim.setInterpolator(new LinearInterpolator());
        view.startAnimation(anim);
    }

    @Override
    public void setScanning(boolean scanning) {
        super.setScanning(scanning);
        this.scanning = scanning;
    }

    @Override
    public void reset() {
        if (animImage != null) {
            animImage.clearAnimation();
            currentAnimRes = 0;
            playAnimation(animImage, R.anim.rotate);

        }
        if (cleanButton != null && scaleAnimation != null) {
            cleanButton.startAnimation(scaleAnimation);
        }
        if (handler != null) {
            handler.removeMessages(animMessage);
            handler.sendEmptyMessageDelayed(animMessage, 1200);
        }
    }

    public void openRubbishPage(Context context) {
        EventTracker.track(context, 100801);
        CleanAnimHelp.getInstance().
                showRubbishActivity(context, new RubbishPageOptions(), null);
    }

    public interface OnCleanListener {
        void onClean();
    }

}
