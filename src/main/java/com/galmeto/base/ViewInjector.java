/*
 * Declares inject overloads taking an Activity, a handler with a View, a handler with inflater and
 * container that returns a View, or a View.
 */
package com.galmeto.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewInjector {

    void inject(final Activity activity);

    void inject(final Object handler, final View view);

    View inject(final Object handler, final LayoutInflater inflater, final ViewGroup container);

    void inject(final View view);
}
