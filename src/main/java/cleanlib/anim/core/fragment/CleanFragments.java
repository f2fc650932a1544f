/*
 * Builds the content of the clean pages: createFragment fills a CleanFragment with a clean type
 * string, a listener and an argument bundle, and canFinish lets the activity ask whether the
 * animation is over. The fragment reads the number and unit from the bundle keys that match its
 * clean type and animates the number. It then reports to the listener, saves the clean time and
 * asks the hosting CleanAnimActivity for the interstitial ad. That request gets the fragment's own
 * bundle, so a value written into it during the page, such as the total size, goes along with it.
 */
package cleanlib.anim.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obleria.cleananimuilibrary.R;
import com.obleria.cleananimuilibrary.listener.CleanAnimActivityListener;
import com.obleria.cleananimuilibrary.preferences.CleanTimePreferences;
import com.obleria.cleananimuilibrary.preferences.SPManager;
import com.obleria.cleananimuilibrary.ui.CleanAnimActivity;
import com.obleria.cleananimuilibrary.widget.RiseNumberTextView;

/**
 * The content fragments of the clean pages: one fragment serves the four clean types.
 */
public class CleanFragments {

    public static Fragment createFragment(String cleanType, Bundle bundle, CleanAnimActivityListener listener) {
        CleanFragment fragment = new CleanFragment();
        fragment.cleanType = cleanType;
        fragment.listener = listener;
        // A null bundle becomes an empty one, since onViewCreated reads its arguments through
        // requireArguments.
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }

    /** True once the page's animation is done, so back may close it. */
    public static boolean canFinish(Fragment fragment, String cleanType) {
        // A fragment of any other class gives false.
        return fragment instanceof CleanFragment && ((CleanFragment) fragment).animDone;
    }

    /**
     * Shows the clean's title and number rising, then records the clean and asks the activity for
     * the interstitial ad, after which the activity shows the result.
     */
    public static class CleanFragment extends Fragment {

        public String cleanType;
        public CleanAnimActivityListener listener;
        public boolean animDone;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_clean_anim, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            ((TextView) view.findViewById(R.id.tv_clean_title)).setText(args.getString("extra_action_title"));
            // In the best state there is nothing to animate: the page is marked done and goes
            // straight to the ad, with no listener calls and no saved clean time.
            if (args.getBoolean("is_best_state")) {
                animDone = true;
                askForAd();
                return;
            }
            float number;
            String unit;
            // String.valueOf turns a null type into "null", so it falls to the default case
            // instead of throwing in the switch.
            switch (String.valueOf(cleanType)) {
                case "rubbish_clean_type":
                    // Bytes to megabytes: a rubbish size of 52,428,800 gives 50.0.
                    number = args.getLong("extra_rubbish_size") / (1024f * 1024f);
                    unit = "MB";
                    break;
                case "phone_speed_type":
                    number = args.getInt("extra_speed_num");
                    unit = "%";
                    break;
                case "cup_cool_type":
                    number = args.getInt("extra_cpu_cool_num");
                    unit = "°C";
                    break;
                default:
                    // Any other type, including null, is shown as battery minutes.
                    number = args.getInt("extra_battery_num");
                    unit = "min";
                    break;
            }
            ((TextView) view.findViewById(R.id.tv_clean_unit)).setText(unit);
            if (listener != null) {
                listener.onAnimStart();
            }
            RiseNumberTextView numberView = view.findViewById(R.id.tv_clean_number);
            numberView.animateFloat(0, number, new RiseNumberTextView.OnRiseListener() {
                @Override
                public void onRiseStart(float from, float to) {
                }

                @Override
                public void onRiseEnd(float value) {
                    // Guards against a second end callback and against a fragment that is no
                    // longer added, where requireArguments and requireContext would throw.
                    if (animDone || !isAdded()) {
                        return;
                    }
                    animDone = true;
                    if (listener != null) {
                        listener.onAnimEnd();
                        listener.onCleanComplete(cleanType);
                        if ("rubbish_clean_type".equals(cleanType)) {
                            // The freed total is written into this fragment's own argument bundle,
                            // which askForAd passes to showInterstitialAd right after.
                            requireArguments().putLong("extra_total_size", listener.getTotalSize());
                        }
                    }
                    saveCleanTime();
                    askForAd();
                }
            });
        }

        /**
         * Records the time of this kind of clean, with the same type mapping as onViewCreated, so
         * an unknown type counts as a battery clean.
         */
        private void saveCleanTime() {
            CleanTimePreferences preferences = SPManager.getInstance(requireContext()).getCleanTimePreferences();
            switch (String.valueOf(cleanType)) {
                case "rubbish_clean_type":
                    preferences.saveCleanRubbishTime();
                    break;
                case "phone_speed_type":
                    preferences.saveCleanMemoryTime();
                    break;
                case "cup_cool_type":
                    preferences.saveCleanCpuTime();
                    break;
                default:
                    preferences.saveCleanBatteryTime();
                    break;
            }
        }

        private void askForAd() {
            // The cast throws ClassCastException if the host activity is not a CleanAnimActivity.
            CleanAnimActivity activity = (CleanAnimActivity) requireActivity();
            activity.showInterstitialAd(getArguments(), activity.getAdListener());
        }
    }
}
