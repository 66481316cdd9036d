package com.galmeto.firstcampro.china.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

/**
 * View model of the data-binding screens (Base2Activity), which register it with their lifecycle.
 */
public class Base2ViewModel extends ViewModel implements LifecycleObserver {
}
