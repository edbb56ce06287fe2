/*
 * Plays one entry of a list of AudioResponce items with ExoPlayer and keeps a SeekBar in step with
 * playback. onCreateView builds the player and its factories and takes the list and position from
 * the arguments or from fields that playAudio set earlier. It then calls startPlay, which prepares
 * a media source for that entry's URL and starts playing. After that a Runnable posted to
 * mainHandler every 500 ms updates the SeekBar, until onDestroyView cancels it and releases the
 * player. playAudio keeps a single static instance and attaches it to the given fragment manager.
 */
package com.dranonor.alsunna.Fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.dranonor.alsunna.Models.AudioResponce;
import com.dranonor.alsunna.R;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerFragment extends Fragment implements View.OnClickListener, ExoPlayer.EventListener {
    private final String streamUrl = "http://bbcwssc.ic.llnwd.net/stream/bbcwssc_mp1_ws-einws";
    ImageView nextbtn, playbtn, previousbtn;
    private SeekBar seekBar;
    private ExtractorsFactory extractorsFactory;
    private DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;
    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;
    private RenderersFactory renderersFactory;
    private SimpleExoPlayer player;
    private Handler mainHandler;
    private BandwidthMeter bandwidthMeter;
    private boolean isStarted = false;
    private LoadControl loadControl;
    private List<AudioResponce> audiosArray;
    /**
     * Index into audiosArray of the entry to play; a value of -1 from the arguments means no entry
     * was picked, and playback does not start.
     */
    private int currentposition;
    /**
     * Static, so one fragment is shared across every playAudio call until a different fragment
     * manager asks for it.
     */
    private static AudioPlayerFragment sharedAudioPlayer;

    public AudioPlayerFragment() {
        nextbtn = null;
        playbtn = null;
        previousbtn = null;
        seekBar = null;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.audio_player_layout, container, false);
        nextbtn = view.findViewById(R.id.next);
        playbtn = view.findViewById(R.id.play);
        previousbtn = view.findViewById(R.id.previous);
        seekBar = view.findViewById(R.id.seekBar);
        seekBar.setProgress(0);


        nextbtn.setOnClickListener(this);
        playbtn.setOnClickListener(this);
        previousbtn.setOnClickListener(this);


        // Everything built from here down to mainHandler must exist before startPlay runs, since
        // startPlay uses the player, both factories, the handler and the play button.
        renderersFactory = new DefaultRenderersFactory(getActivity());
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        loadControl = new DefaultLoadControl();

        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);

        player.addListener(this);
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), "ExoplayerDemo");

        extractorsFactory = new DefaultExtractorsFactory();
        mainHandler = new Handler();

        // Arguments take priority; when there are none, as for a fragment created by playAudio,
        // the fields keep the values playAudio assigned. Example: playAudio(list, 3, fm) leaves
        // currentposition at 3, so once this view is created startPlay(3) plays the fourth entry.
        Bundle bundle = getArguments();
        if (bundle != null) {
            audiosArray = bundle.getParcelableArrayList("arrayList");
            // A bundle without the position key gives -1, which blocks the start below.
            currentposition = bundle.getInt("position", -1);
        }

        // Without arguments or a playAudio call, currentposition defaults to 0 but audiosArray
        // stays null, so nothing plays.
        if (currentposition != -1 && audiosArray != null) {
            startPlay(currentposition);
        }





        return view;
    }

    @Override
    public void onDestroyView() {
        // The view's player and its refresh loop end with it; a new view builds its own.
        mainHandler.removeCallbacks(updatePositinRunnable);
        player.release();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        Log.d("heeeeeee", "here");
        Toast.makeText(getActivity(), "Play", Toast.LENGTH_SHORT).show();


        // The three buttons registered in onCreateView share this listener and are told apart by
        // view id; the player is not called here.
        switch (view.getId()) {

            case R.id.previous:
                Toast.makeText(getActivity(), "Previous", Toast.LENGTH_SHORT).show();
                break;
            case R.id.play:
                Toast.makeText(getActivity(), "Play", Toast.LENGTH_SHORT).show();


                break;
            case R.id.next:
                Toast.makeText(getActivity(), "Next", Toast.LENGTH_SHORT).show();

                break;
        }

    }




    /**
     * Must run after onCreateView, which creates the player and factories used here, and a
     * position outside the list throws IndexOutOfBoundsException. Preparing a new source replaces
     * whatever was playing, and updatePosition starts the SeekBar refresh loop.
     */
    public void startPlay(int currentposition) {

        mediaSource = new ExtractorMediaSource(Uri.parse(audiosArray.get(currentposition).getUrl()), dataSourceFactory, extractorsFactory, mainHandler, null);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        playbtn.setImageResource(android.R.drawable.ic_media_pause);
        updatePosition();
        isStarted = true;
    }


    /**
     * The listener interface requires each of these callbacks; all of them are empty, so this
     * class does not react to player state changes or errors.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Sets the SeekBar range to the duration in milliseconds, then reschedules itself through
     * updatePosition. The int cast holds durations up to 2,147,483,647 ms, about 24.8 days. An
     * unknown duration (negative) counts as 0.
     */
    private final Runnable updatePositinRunnable = new Runnable() {
        @Override
        public void run() {
            seekBar.setMax((int) Math.max(0, player.getDuration()));

            updatePosition();
        }
    };

    private void updatePosition() {
        // Removing any pending tick first keeps at most one refresh queued, even when both
        // startPlay and the Runnable call this.
        mainHandler.removeCallbacks(updatePositinRunnable);
        // The position is in milliseconds, matching the max that the Runnable sets from the
        // duration, so the progress shows how far into the track playback is.
        seekBar.setProgress((int) player.getCurrentPosition());

        mainHandler.postDelayed(updatePositinRunnable, 500);
    }

    /**
     * Creates and attaches the shared fragment on first use, and again for a new fragment manager,
     * as when the activity is recreated. commit() only schedules the
     * transaction, so the fields assigned below are set before onCreateView runs and starts
     * playback. On later calls the existing instance only gets new field values, and nothing here
     * restarts playback.
     */
    public static void playAudio(ArrayList<AudioResponce> audios, int position, FragmentManager fragmentManager) {
        if (sharedAudioPlayer == null || sharedAudioPlayer.getFragmentManager() != fragmentManager) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            sharedAudioPlayer = new AudioPlayerFragment();
            sharedAudioPlayer.initPlayer();
            transaction.replace(R.id.audioPlyerFragment, sharedAudioPlayer);

            transaction.commit();
        }
        sharedAudioPlayer.audiosArray = audios;
        sharedAudioPlayer.currentposition = position;


    }

    /**
     * Has an empty body, so the call in playAudio has no effect; the player itself is built in
     * onCreateView.
     */
    public void initPlayer() {

    }
}
