package com.dranonor.alsunna.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonor.alsunna.AlQuranAudioActivity;
import com.dranonor.alsunna.AudioPlayerService;
import com.dranonor.alsunna.Models.AudioResponce;
import com.dranonor.alsunna.R;

/**
 * One row per surah name. The surah that the shared player is playing from this recitation
 * (tarteel or not) is marked by the screen's setItemSelected.
 */
public class AlquranAudioListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private String[] data;
    private AlQuranAudioActivity activity;
    private boolean tarteel;

    public AlquranAudioListAdapter(String[] data, Activity activity, boolean tarteel) {
        this.data = data;
        this.activity = (AlQuranAudioActivity) activity;
        this.tarteel = tarteel;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int i) {
        return data[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The visible rows are set back to normal, and getView marks the playing one again.
     */
    @Override
    public void notifyDataSetChanged() {
        activity.setItemNormal();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = layoutInflater.inflate(R.layout.alquran_listview_style, null);
        TextView title = view.findViewById(R.id.alqurantitle);
        title.setText(data[i]);
        if (isPlaying(i))
            activity.setItemSelected(view);
        else
            title.setTextColor(Color.BLACK);
        return view;
    }

    /**
     * Tarteel links are the recitation_N.mp3 files, so the link tells which recitation plays.
     */
    private boolean isPlaying(int position) {
        AudioPlayerService service = AudioPlayerService.test;
        if (service == null || service.currentPosiotion != position || !service.player.getPlayWhenReady())
            return false;
        AudioResponce audio = service.audiosArray.get(position);
        return audio.getName().equals(data[position]) && audio.getUrl().contains("/recitation_") == tarteel;
    }
}
