package cleanlib.anim.core.widget;

import com.obleria.cleananimuilibrary.widget.RiseNumberTextView;

/**
 * A view that animates a number rising from one value to another.
 */
public interface IRiseNumber {

    /**
     * Starts the rise. The from, to and duration setters return this, so they chain before it.
     */
    void start();

    IRiseNumber fromNumber(float value);

    IRiseNumber fromNumber(int value);

    IRiseNumber toNumber(float value);

    IRiseNumber toNumber(int value);

    IRiseNumber setDuration(long duration);

    void setOnEnd(RiseNumberTextView.OnRiseListener listener);
}
