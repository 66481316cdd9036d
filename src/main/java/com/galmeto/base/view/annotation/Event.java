package com.galmeto.base.view.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as the listener of the views with the given ids. type is the listener interface;
 * it is set through the view's "set" + simple name method (setOnClickListener,
 * setOnItemClickListener). The method takes either no arguments or the listener method's
 * arguments.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Event {

    int[] value();

    Class<?> type() default View.OnClickListener.class;
}
