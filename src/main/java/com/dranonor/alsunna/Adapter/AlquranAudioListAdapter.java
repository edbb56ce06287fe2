/*
 * Lists surah names for the recitation screen and marks the one the shared AudioPlayerService is
 * playing. getView asks isPlaying for each row: a match hands the row to the activity's
 * setItemSelected, and any other row's title goes black. notifyDataSetChanged first clears the
 * visible rows through setItemNormal, so after a redraw only the newly matching row is marked.
 */
package com.dranonor.alsunna.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranonor.alsunna.AlQuranAudioActivity;
import com.dranonor.alsunna.AudioPlayerService;
import com.dranonor.alsunna.Models.AudioResponce;
import com.dranonor.alsunna.R;

/**
 * One row per surah name. The surah that the shared player is playing from this recitation
 * (tarteel or not) is marked by the screen's setItemSelected. Count, items and ids are
 * RamdanTitlesAdapter's.
 */
public class AlquranAudioListAdapter extends RamdanTitlesAdapter {
    private LayoutInflater layoutInflater;
    private AlQuranAudioActivity activity;
    private boolean tarteel;

    public AlquranAudioListAdapter(String[] data, Activity activity, boolean tarteel) {
        super(data, activity);
        // The cast ties this adapter to AlQuranAudioActivity; any other Activity throws
        // ClassCastException here.
        this.activity = (AlQuranAudioActivity) activity;
        this.tarteel = tarteel;
        this.layoutInflater = LayoutInflater.from(activity);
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
        title.setText((String) getItem(i));
        // A recycled view may still show an earlier row's mark, so each non-playing row is reset
        // to black.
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
        AudioPlayerService service = AudioPlayerService.instance;
        // A row matches only if a service exists, its index equals this row and playback is
        // wanted, so a paused player leaves every row black.
        if (service == null || service.currentPosiotion != position || !service.player.getPlayWhenReady())
            return false;
        AudioResponce audio = service.audiosArray.get(position);
        // The link test must agree with the flag: a playing recitation_ link marks rows only in
        // the tarteel list.
        return audio.getName().equals(getItem(position)) && audio.getUrl().contains("/recitation_") == tarteel;
    }
}
