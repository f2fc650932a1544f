/*
 * Base for activities that pair a data-binding layout with a view model. onCreate applies the
 * status-bar setup, attaches a ProgressController, inflates the layout named by
 * getDataBindingConfig, resolves the view-model class by reflection, obtains an activity-scoped
 * instance and passes it plus the config's extra variables into the binding, then calls onInit and
 * onEvent in that order. showProgress and hideProgress must be paired because the controller
 * counts them. onDestroy unbinds and drops the binding.
 */
package com.obleria.baseframe.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.obleria.baseframe.ProgressController;
import com.obleria.baseframe.binding.DataBindingConfig;
import com.obleria.baseframe.util.ReflectUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Objects;

/**
 * 重载的AppCompatActivity
 * 封装 ViewModel 和 DataBinding
 * 绑定 ViewModel，完成 DataBinding 绑定
 */
abstract public class BaseActivity<B extends ViewDataBinding,VM extends BaseViewModel> extends AppCompatActivity {


    public B binding;
    @Nullable
    public VM viewModel;
    public ProgressController progressController;

    /**
     * Raw map from boxed view id to View, created on the first findViewCached call.
     */
    public HashMap viewCache;


    public void clearViewCache(){
        if(viewCache != null){
            viewCache.clear();
        }
    }

    public View findViewCached(int id){
        if(viewCache == null){
            viewCache = new HashMap();
        }
        // A null from findViewById is stored too, but null also reads as a miss, so such an id is
        // looked up again on every call.
        View v = (View)viewCache.get(id);
        if(v == null){
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    @Nullable
    public final B getBinding() {
        return binding;
    }

    @Nullable
    public final VM getViewModel() {
        return viewModel;
    }

    public final void setViewModel(@Nullable VM viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * should change title, status bar,ect
     */
    public void onStatusBar(@NonNull ImmersionBar statusBar){}


    public abstract void onInit(@NonNull B binding, @Nullable Bundle savedInstanceSate);

    public void onEvent(@NonNull B binding){}

    public abstract @NonNull DataBindingConfig getDataBindingConfig();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar statusBar = ImmersionBar.with(this);
        // Subclasses adjust the bar before init applies it.
        onStatusBar(statusBar);
        statusBar.init();
        progressController = new ProgressController(this);
        // Registering here lets ON_START and ON_STOP reach the controller for the whole life of
        // the activity.
        getLifecycle().addObserver(progressController);

        DataBindingConfig config = getDataBindingConfig();
        binding = DataBindingUtil.setContentView(this, config.getLayout());
        if(binding != null){
            binding.setLifecycleOwner(this);
        }

        // When this is null, viewModel stays null and the config's extra binding variables are
        // skipped as well.
        Class<VM> modelClass = ReflectUtil.getGenericClass(this);
        if(modelClass != null) {
            // Comes from this activity's ViewModelStore, so the same instance is returned again
            // after a configuration change.
            VM vm = activityScopeViewModel(modelClass);
            viewModel = vm;
            if (binding != null) {
                binding.setVariable(config.getVmVariableId(), vm);
            }

            SparseArray<Object> bindingParams = config.getBindingParams();
            for(int i=0; i< bindingParams.size(); i++){
                int key = bindingParams.keyAt(i);
                Object value = bindingParams.valueAt(i);
                if(binding != null) {
                    binding.setVariable(key, value);
                }
            }
            // Lets the view model receive this activity's lifecycle events.
            getLifecycle().addObserver(vm);
        }
        // Throws NullPointerException here if setContentView produced no binding.
        onInit(Objects.requireNonNull(binding), savedInstanceState);
        onEvent(Objects.requireNonNull(binding));
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(binding != null){
            binding.unbind();
        }
        // After this, getBinding returns null.
        binding = null;
    }

    // Default-argument helper: bit 0 of defaultMask means cancelable falls back to true.
    public static void showProgress(BaseActivity activity, boolean cancelable, int defaultMask, Object marker){
        if(marker != null){
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showProgress");
        }

        if((defaultMask & 1) != 0){
            cancelable = true;
        }
        activity.showProgress(cancelable);
    }

    public final void showProgress(boolean cancelable){
        // Each call raises the controller's count, so every call needs one hideProgress.
        progressController.show(cancelable);
    }
    public final void hideProgress(){
        progressController.dismiss();
    }

    /**
     * The provider is created only on first use, after the activity exists.
     */
    public final Lazy<ViewModelProvider> activityProvider = LazyKt.lazy(new Function0<ViewModelProvider>() {
        @NotNull
        @Override
        public final ViewModelProvider invoke() {
            return new ViewModelProvider(BaseActivity.this);
        }
    });
    /**
     * Set in the constructor from the shared holder, so each activity's lazy invokes it once, on
     * its first applicationScopeViewModel call.
     */
    public final Lazy<ViewModelProvider> applicationProvider;

    @NotNull
    private final ViewModelProvider getActivityProvider() {
        return this.activityProvider.getValue();
    }

    @NotNull
    private final ViewModelProvider getApplicationProvider() {
        return this.applicationProvider.getValue();
    }

    @NotNull
    public final <T extends ViewModel> T activityScopeViewModel(@NotNull Class<T> modelClass) {
        return this.getActivityProvider().get(modelClass);
    }

    @NotNull
    public final <T extends ViewModel> T applicationScopeViewModel(@NotNull Class<T> modelClass) {
        // Instances come from the store UIKit supplies rather than this activity's store, so they
        // are not cleared with this activity.
        return this.getApplicationProvider().get(modelClass);
    }

    public BaseActivity() {
        this.applicationProvider = LazyKt.lazy(ApplicationProviderHolder.INSTANCE);
    }
}
