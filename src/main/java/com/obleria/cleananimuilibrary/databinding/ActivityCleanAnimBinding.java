package com.obleria.cleananimuilibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obleria.cleananimuilibrary.R;

/**
 * Binding of activity_clean_anim, written as the data-binding compiler would make it, since that
 * compiler does not run in this build. The layout has no variables.
 */
public class ActivityCleanAnimBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentLayout;

    public ActivityCleanAnimBinding(Object bindingComponent, View root) {
        // 0 means the layout observes no fields, so there are no local field ids.
        super(bindingComponent, root, 0);
        // The layout must hold a view with id content_layout for this field to be set.
        contentLayout = root.findViewById(R.id.content_layout);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every set reports that the variable was not used.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
