/*
 * Wires annotated fields and methods of an object to views found through a ViewFinder that wraps
 * either Activity.findViewById or View.findViewById. injectObject walks from the object's runtime
 * class up through its superclasses, stopping at the first class whose name has a framework
 * package prefix, and in each class fills fields first and then attaches listeners. Each @Event
 * method gets one dynamic proxy implementing its listener interface, passed to each view's setter,
 * which is looked up by name through reflection; EventHandler forwards the proxy's calls to the
 * method. inject(View) uses the view itself as both the handler and the root of the lookup.
 */
package com.galmeto.base.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmeto.base.ViewInjector;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Injects by reflection over the handler's class and its superclasses up to the framework
 * classes: each @ViewInject field gets the view with its id, and each @Event method becomes the
 * listener of the views with its ids. Views are looked up in the activity's content or in the
 * given view; ids that are not found are skipped (the field keeps its value).
 */
public class ViewInjectorImpl implements ViewInjector {

    /**
     * Lets injectObject search either an activity's content or a view without knowing which.
     */
    private interface ViewFinder {
        View find(int id);
    }

    @Override
    public void inject(final Activity activity) {
        injectObject(activity, new ViewFinder() {
            @Override
            public View find(int id) {
                return activity.findViewById(id);
            }
        });
    }

    @Override
    public void inject(Object handler, final View view) {
        injectObject(handler, new ViewFinder() {
            @Override
            public View find(int id) {
                return view.findViewById(id);
            }
        });
    }

    /**
     * Annotations name no layout to inflate, so this form has nothing to create.
     */
    @Override
    public View inject(Object handler, LayoutInflater inflater, ViewGroup container) {
        // Throws for every handler; callers must inflate the layout themselves.
        throw new UnsupportedOperationException("no layout is declared for " + handler.getClass().getName()
                + "; inflate it and call inject(handler, view)");
    }

    @Override
    public void inject(View view) {
        inject(view, view);
    }

    /**
     * Ends the superclass walk; for example a handler extending an androidx.appcompat activity
     * stops there, so only the app's own classes are scanned.
     */
    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")
                || name.startsWith("javax.") || name.startsWith("com.google.android.");
    }

    private static void injectObject(Object handler, ViewFinder finder) {
        // Subclass members are handled before superclass members; the null check ends the walk if
        // no framework class is met.
        for (Class<?> c = handler.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View view = finder.find(viewInject.value());
                if (view != null) {
                    try {
                        // Lets private fields be set.
                        field.setAccessible(true);
                        field.set(handler, view);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                Event event = method.getAnnotation(Event.class);
                if (event == null) {
                    continue;
                }
                // Lets private handler methods be called through the proxy.
                method.setAccessible(true);
                // One proxy per method serves all of its ids.
                Object listener = Proxy.newProxyInstance(handler.getClass().getClassLoader(),
                        new Class<?>[]{event.type()}, new EventHandler(handler, method));
                // For example View.OnClickListener has the simple name OnClickListener, giving
                // setOnClickListener.
                String setterName = "set" + event.type().getSimpleName();
                for (int id : event.value()) {
                    View view = finder.find(id);
                    if (view == null) {
                        continue;
                    }
                    try {
                        // getMethod needs the exact parameter type and finds only public methods,
                        // inherited ones included.
                        view.getClass().getMethod(setterName, event.type()).invoke(view, listener);
                    } catch (NoSuchMethodException | IllegalAccessException e) {
                        throw new IllegalStateException(view.getClass().getName() + " has no " + setterName, e);
                    } catch (InvocationTargetException e) {
                        // An exception thrown by the setter itself is unwrapped.
                        throw new IllegalStateException(e.getCause());
                    }
                }
            }
        }
    }

    /**
     * Calls the @Event method with the listener's arguments, or with none when it takes none.
     */
    private static final class EventHandler implements InvocationHandler {

        private final Object handler;
        private final Method method;

        EventHandler(Object handler, Method method) {
            this.handler = handler;
            this.method = method;
        }

        @Override
        public Object invoke(Object proxy, Method listenerMethod, Object[] args) throws Throwable {
            // Object methods called on the proxy are answered here and never reach the handler
            // method: equals is identity, and every other Object method, toString included,
            // returns a label with the method's name.
            if (listenerMethod.getDeclaringClass() == Object.class) {
                switch (listenerMethod.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "EventListener[" + method.getName() + "]";
                }
            }
            Object result;
            try {
                // A method that takes arguments must match the listener method's parameters,
                // otherwise invoke throws IllegalArgumentException.
                result = method.getParameterTypes().length == 0
                        ? method.invoke(handler) : method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                // Rethrows the handler method's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
            // A void handler method returns null, which cannot be returned for a boolean listener
            // result such as onLongClick, so false is returned instead.
            if (result == null && listenerMethod.getReturnType() == boolean.class) {
                return false;
            }
            return result;
        }
    }
}
