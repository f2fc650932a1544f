package app.common.config2;

import com.obleria.cleananimuilibrary.fragment.CleanResultFragment;

/**
 * The rubbish page's result, as the home card opens it: the plain clean result.
 */
public class RubbishPageOptions extends CleanResultFragment {

    public RubbishPageOptions() {
        // A null title makes the result show the bundle's extra_action_title.
        super(null);
    }
}
