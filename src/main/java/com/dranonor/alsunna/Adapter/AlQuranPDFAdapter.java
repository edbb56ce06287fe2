/*
 * Shows the surah names in the same one-title rows as its parent, passing the array and activity
 * to RamdanTitlesAdapter unchanged.
 */
package com.dranonor.alsunna.Adapter;

import android.app.Activity;

/**
 * One row per surah name, as RamdanTitlesAdapter shows its titles.
 */
public class AlQuranPDFAdapter extends RamdanTitlesAdapter {

    public AlQuranPDFAdapter(String[] data, Activity activity) {
        super(data, activity);
    }
}
