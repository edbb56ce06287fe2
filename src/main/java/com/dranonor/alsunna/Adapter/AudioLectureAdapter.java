/*
 * Lists one section's lectures through InfoAdapter, changing only the row layout, the binding and
 * which rows take taps. Each row's colour is worked out again on every bind from the shared
 * AudioPlayerService, so a redraw after the player moves is what moves the highlight.
 */
package com.dranonor.alsunna.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dranonor.alsunna.AudioPlayerService;
import com.dranonor.alsunna.Models.AudioResponce;
import com.dranonor.alsunna.R;

import java.util.ArrayList;

/**
 * Shows a section's playlist: String elements are group headers, AudioResponce rows show their
 * name and duration, the one the shared player is playing in blue.
 */
public class AudioLectureAdapter extends InfoAdapter {

    public AudioLectureAdapter(Activity activity, ArrayList<Object> list) {
        super(activity, list);
    }

    /**
     * Group headers stay enabled: a tap on one only shows the player panel.
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    int rowLayout() {
        return R.layout.lectures_listview_style;
    }

    @Override
    void bindRow(View view, Object item) {
        // Only non-String elements reach bindRow, and they must be AudioResponce objects.
        AudioResponce audio = (AudioResponce) item;
        TextView name = view.findViewById(R.id.lecture_name);
        name.setText(audio.getName());
        name.setTextColor(isPlaying(audio) ? Color.BLUE : Color.BLACK);
        ((TextView) view.findViewById(R.id.counter)).setText(audio.getDuration());
    }

    /**
     * Row ids are indexes into the player's list, and the link tells this list from another one.
     */
    private boolean isPlaying(AudioResponce audio) {
        AudioPlayerService service = AudioPlayerService.instance;
        // Example: a row with id 2 is blue only while the player's index is 2, playback is wanted
        // and the player's item 2 has the same link.
        return service != null && service.currentPosiotion == audio.getId() && service.player.getPlayWhenReady()
                && service.audiosArray.get(audio.getId()).getUrl().equals(audio.getUrl());
    }
}
