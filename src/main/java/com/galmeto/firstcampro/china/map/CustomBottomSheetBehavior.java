/*
 * Subclass of BottomSheetBehavior that adds nothing and keeps all its behavior.
 */
package com.galmeto.firstcampro.china.map;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CustomBottomSheetBehavior extends BottomSheetBehavior {
}
