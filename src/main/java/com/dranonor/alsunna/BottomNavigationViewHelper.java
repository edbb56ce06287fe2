/*
 * Holds one static helper that fixes the bottom bar's label and shift behaviour through the design
 * library's public setters.
 */
package com.dranonor.alsunna;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

public class BottomNavigationViewHelper {

    /**
     * Every tab shows its label, and the selected tab does not shift the others.
     */
    public static void removeShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
