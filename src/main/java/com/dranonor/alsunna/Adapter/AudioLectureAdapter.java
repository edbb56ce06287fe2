package com.dranonor.alsunna.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonor.alsunna.AudioPlayerService;
import com.dranonor.alsunna.Models.AudioResponce;
import com.dranonor.alsunna.R;

import java.util.ArrayList;

/**
 * Shows a section's playlist: String elements are group headers, AudioResponce rows show their
 * name and duration, the one the shared player is playing in blue.
 */
public class AudioLectureAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    ArrayList<Object> list;
    private static final int Header = 0;
    private static final int AUDIO = 1;

    public AudioLectureAdapter(Activity activity, ArrayList<Object> list) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) instanceof AudioResponce ? AUDIO : Header;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (getItemViewType(i) == Header) {
            if (view == null)
                view = layoutInflater.inflate(R.layout.lectures_listview_header, null);
            ((TextView) view.findViewById(R.id.lectures_header_list_view)).setText((String) list.get(i));
            return view;
        }
        if (view == null)
            view = layoutInflater.inflate(R.layout.lectures_listview_style, null);
        AudioResponce audio = (AudioResponce) list.get(i);
        TextView name = view.findViewById(R.id.lecture_name);
        name.setText(audio.getName());
        name.setTextColor(isPlaying(audio) ? Color.BLUE : Color.BLACK);
        ((TextView) view.findViewById(R.id.counter)).setText(audio.getDuration());
        return view;
    }

    /**
     * Row ids are indexes into the player's list, and the link tells this list from another one.
     */
    private boolean isPlaying(AudioResponce audio) {
        AudioPlayerService service = AudioPlayerService.test;
        return service != null && service.currentPosiotion == audio.getId() && service.player.getPlayWhenReady()
                && service.audiosArray.get(audio.getId()).getUrl().equals(audio.getUrl());
    }
}
