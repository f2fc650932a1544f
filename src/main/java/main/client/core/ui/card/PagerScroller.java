package main.client.core.ui.card;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager2.widget.ViewPager2;

public class PagerScroller {

    public static int scrollOffset;

    public PagerScroller() {
    }

    public static int getScrollOffset() {
        return scrollOffset;
    }

    public static int setScrollOffset(int x) {
        return scrollOffset = x;
    }

    // animates the page change through a fake drag
    public static void smoothScrollToPage(final ViewPager2 viewPager, int position, long duration) {
        scrollOffset = 0;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,
                viewPager.getWidth() * (position - viewPager.getCurrentItem()));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int intValue = (Integer) (animator.getAnimatedValue());
                float scrollX = intValue - getScrollOffset();
                viewPager.fakeDragBy(-scrollX);
                setScrollOffset(intValue);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                viewPager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.endFakeDrag();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }
}
