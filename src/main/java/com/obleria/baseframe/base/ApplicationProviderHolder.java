/*
 * Supplies, when invoked, a ViewModelProvider over the ViewModelStore from UIKit with an
 * AndroidViewModelFactory for the UIKit application; BaseActivity passes the shared instance to a
 * lazy so this runs on first use.
 */
package com.obleria.baseframe.base;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.obleria.baseframe.UIKit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

// Creates the application-scoped ViewModelProvider on first use.
public final class ApplicationProviderHolder extends Lambda<ViewModelProvider> implements Function0<ViewModelProvider> {
    /**
     * One stateless instance is enough because each invoke builds a new provider.
     */
    public static final ApplicationProviderHolder INSTANCE = new ApplicationProviderHolder();

    @NotNull
    @Override
    public final ViewModelProvider invoke() {
        ViewModelStore store = UIKit.Companion.getViewModelStore();
        Application application = UIKit.Companion.getApplication();
        // Throws if UIKit has no application yet, so this must not be invoked before it is set.
        Intrinsics.checkNotNull(application);
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        return new ViewModelProvider(store, factory);
    }

    public ApplicationProviderHolder() {
        // Arity 0 matches Function0.
        super(0);
    }
}
