/*
 * Animates a TextView's text from a start number to an end number over a duration, as whole
 * numbers or with one decimal place. Callers set the values with fromNumber and toNumber,
 * optionally call setDuration and setOnEnd, then call start. The animateInt and animateFloat
 * helpers do all of this in one call, using 1000 ms instead of the 1500 ms default. valueType
 * picks the path: the last call to fromNumber(int), toNumber(int) or toNumber(float) decides it,
 * while fromNumber(float) leaves it unchanged. state stays RUNNING until the animator reaches its
 * end, so start calls made in between are ignored.
 */
package com.obleria.cleananimuilibrary.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cleanlib.anim.core.widget.IRiseNumber;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A TextView animation to display a numerical increase
 */
@SuppressLint("AppCompatCustomView")
public class RiseNumberTextView extends TextView implements IRiseNumber {

    /**
     * start launches only when state is not RUNNING; the update listeners set it back to IDLE on
     * the last frame.
     */
    public static final int STATE_IDLE     = 0;
    public static final int STATE_RUNNING  = 1;
    /**
     * Always a dot as the decimal separator, so the shown value parses back with Float.parseFloat.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("##0.0", DecimalFormatSymbols.getInstance(Locale.US));

    public int state = STATE_IDLE;

    public float startValue;
    public float endValue;
    /**
     * Milliseconds, passed straight to ValueAnimator.setDuration.
     */
    public long duration = 1500;

    /**
     * May be null; every call made on it is checked first.
     */
    public OnRiseListener endListener = null;

    public int valueType = 2;// 1->int 2->float

    // Upper bounds of values that require a given number of characters to represent.
    public static final int[] digitBounds = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RiseNumberTextView toNumber(float value) {
        endValue = value;
        valueType = 2;
        return this;
    }

    @Override
    public RiseNumberTextView toNumber(int value) {
        // The int is stored as a float, and valueType switches to the integer path.
        endValue = value;
        valueType = 1;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(OnRiseListener listener) {
        endListener = listener;
    }

    /**
     * toNumber(float) runs after fromNumber, so valueType ends as 2 and the float path is used.
     */
    public void animateFloatWithDuration(float fromNumber, float number, long duration, OnRiseListener listener) {
        fromNumber(fromNumber);
        toNumber(number);
        setDuration(duration);
        setOnEnd(listener);

        start();
    }

    public void animateFloat(float fromNumber, float number, OnRiseListener listener) {
        animateFloatWithDuration(fromNumber, number, 1000, listener);
    }

    /**
     * fromNumber(int) and toNumber(int) both set valueType to 1, so the integer path is used.
     */
    public void animateIntWithDuration(int fromNumber, int number, long duration, OnRiseListener listener) {
        fromNumber(fromNumber);
        toNumber(number);
        setDuration(duration);
        setOnEnd(listener);

        start();
    }

    public void animateInt(int fromNumber, int number, OnRiseListener listener) {
        animateIntWithDuration(fromNumber, number, 1000, listener);
    }

    @Override
    public void start() {
        if (!isRunning()) {
            state = STATE_RUNNING;

            if (valueType == 1) {
                runIntAnimation();
            } else {
                runFloatAnimation();
            }
        }
    }

    public boolean isRunning() {
        return (state == STATE_RUNNING);
    }

    @Override
    public RiseNumberTextView fromNumber(float value) {
        startValue = value;
        return this;
    }

    @Override
    public RiseNumberTextView fromNumber(int value) {
        // Because this sets valueType, a later toNumber(float) is needed to return to the float
        // path.
        startValue = value;
        valueType = 1;
        return this;
    }

    private void runFloatAnimation() {
        // Unlike the integer path, this one calls onRiseStart before the animator starts.
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);

        if (endListener != null) {
            endListener.onRiseStart(startValue, endValue);
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame is rounded to one decimal, so 7.46 shows as "7.5". The text is then
                // parsed back, so listeners receive exactly the number on screen.
                String value = decimalFormat.format(Float.parseFloat(animation.getAnimatedValue().toString()));

                setText(value);

                float number = Float.parseFloat(value);
                // A fraction of 1 marks the last frame: state returns to IDLE and the listener
                // gets the final shown number.
                if (animation.getAnimatedFraction() >= 1) {
                    state = STATE_IDLE;
                    if (endListener != null) {
                        endListener.onRiseEnd(number);
                    }

                    // endValue is compared as it is shown, so 12.34 ends on "12.3".
                    if (number != Float.parseFloat(decimalFormat.format(endValue))) {
                        // A mismatch restarts the animation from startValue, which calls
                        // onRiseStart again.
                        runFloatAnimation();
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * 判断给定数据位能使用多少个字符表示
     */
    public static int digitCount(int dataNumber) {
        // Walks the bounds until one is not below the value: 0 to 9 give 1, 10 to 99 give 2, and
        // 100 gives 3. Negative numbers give 1. The loop always stops because the last bound is
        // Integer.MAX_VALUE, which gives 10.
        for (int i = 0; ; i++) {
            if (dataNumber <= digitBounds[i]) {
                return i + 1;
            }
        }
    }

    private void runIntAnimation() {
        // Both ends are cut down to int, so 4.8 becomes 4. No onRiseStart is sent before the first
        // run.
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String value = animation.getAnimatedValue().toString();
                setText(value);

                int number = Integer.parseInt(value);
                if (animation.getAnimatedFraction() >= 1) {
                    state = STATE_IDLE;
                    if (endListener != null) {
                        endListener.onRiseEnd(number);
                    }

                    // A rerun happens only when a listener is set and the final value differs from
                    // endValue; onRiseStart is called before the rerun starts.
                    if (number != endValue && endListener != null) {
                        endListener.onRiseStart(startValue, endValue);
                        runIntAnimation();
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * 数字增长完成回调
     */
    public interface OnRiseListener {

        /**
         * 动画开始
         *
         * @param from from
         * @param to   to
         */
        void onRiseStart(float from, float to);

        /**
         * 动画结束
         *
         * @param number number
         */
        void onRiseEnd(float number);
    }

}
