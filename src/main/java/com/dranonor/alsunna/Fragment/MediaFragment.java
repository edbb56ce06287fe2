/*
 * Reuses AlquranFragment's list and tap handling with its own titles and target screen.
 */
package com.dranonor.alsunna.Fragment;

import android.content.Intent;

import com.dranonor.alsunna.AlQuranAudioActivity;

/**
 * Lists the two Quran recitations; both open AlQuranAudioActivity, the second as tarteel.
 */
public class MediaFragment extends AlquranFragment {

    public MediaFragment() {
        titles = new String[]{"Al-Quran Audio", "Al-Quran Tarteel"};
    }

    @Override
    Intent screenOf(int position) {
        Intent intent = new Intent(getActivity(), AlQuranAudioActivity.class);
        // Row 1 sends true and row 0 false; both still get the inherited title extra.
        intent.putExtra("alquranTarteel", position == 1);
        return intent;
    }
}
