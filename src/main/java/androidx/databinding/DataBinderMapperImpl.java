package androidx.databinding;

import android.view.View;

import com.obleria.cleananimuilibrary.R;
import com.obleria.cleananimuilibrary.databinding.ActivityCleanAnimBinding;

/**
 * The mapper that DataBindingUtil loads by this name; the data-binding compiler would generate it,
 * but it does not run in this build. It knows the app's one bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Every other layout id gives null, because no other layout is bound here.
        if (layoutId == R.layout.activity_clean_anim) {
            return new ActivityCleanAnimBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The tag is the one data binding puts on the layout's root. Any other tag gives 0,
        // meaning no layout.
        return "layout/activity_clean_anim_0".equals(tag) ? R.layout.activity_clean_anim : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // The layout has no variables, so there are no BR ids to name.
        return null;
    }
}
