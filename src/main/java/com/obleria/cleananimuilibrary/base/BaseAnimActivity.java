package com.obleria.cleananimuilibrary.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.common.ui.base.PageInitializer;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 所有Activity基类
 */
public abstract class BaseAnimActivity<V extends ViewDataBinding> extends AppCompatActivity implements PageInitializer {

    public V binding;
    public Bundle savedState;
    public int containerId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersive bar setup runs after super.onCreate and before the content view is set.
        ImmersionBar.with(this).init();
        // The binding must exist before initData and initView, since subclasses read binding
        // there; initData reads the launch extras that initView's content fragment is made from.
        initBinding(savedInstanceState);
        initData();
        initView();
    }

    private void initBinding(Bundle savedInstanceState) {
        // The layout id may depend on the saved state, so subclasses can pick a layout on restore.
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
    }

    public abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * @param containerViewId 要把 fragment 放在哪个布局里面
     * @param from            当前fragment
     * @param to              要显示的fragment
     * @param tag             添加stack标记
     */
    public void switchFragment(int containerViewId, Fragment from, Fragment to, String tag) {
        // The same tag serves as both the fragment tag and the back stack entry name.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            fragmentTransaction.hide(from);
        }
        // The container id and tag are used only on the first branch. The other branch reuses the
        // fragment as it stands.
        if (!to.isAdded()) {
            fragmentTransaction.add(containerViewId, to, tag);
        } else {
            fragmentTransaction.show(to);
        }
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    public abstract Fragment createContentFragment();
}
