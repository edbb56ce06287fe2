/*
 * Wraps one ExoPlayer together with the views of the player bar, and is shared by screens through
 * the static instance field. A screen builds it once, calls inilizePlayer with its root view to
 * bind buttons and seek bar, sets audiosArray and an adapter, then calls play(position). Each
 * play() starts a 500 ms refresh loop on the main handler that updates the seek bar and time
 * labels. Button clicks step through audiosArray or toggle playback, and a buffering state shows a
 * loading dialog over the last bound activity.
 */
package com.dranonor.alsunna;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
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
import com.dranonor.alsunna.Adapter.AlquranAudioListAdapter;
import com.dranonor.alsunna.Adapter.AudioLectureAdapter;
import com.dranonor.alsunna.Models.AudioResponce;

import java.util.List;

/**
 * A plain object, not an Android Service. It owns one ExoPlayer plus the player bar views, and the
 * activities share it through the static field instance.
 */
public class AudioPlayerService implements ExoPlayer.EventListener  , View.OnClickListener {

    /**
     * Created once in the constructor and kept for the life of this object, across the screens
     * that bind to it.
     */
    public  SimpleExoPlayer player;
    /**
     * Must be set by the caller before play(); currentPosiotion indexes into it.
     */
    public List<AudioResponce>audiosArray;

    private ImageView nextbtn=null;
    private ImageView playbtn=null;
    private ImageView previousbtn=null;
    private ImageView player_minize=null;

    private SeekBar seekBar= null;
    /**
     * True from the start to the end of a touch on the seek bar.
     */
    private Boolean isMovingSeekBar =false;

    private Handler mainHandler;
    private RenderersFactory renderersFactory;
    private DataSource.Factory dataSourceFactory;
    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;
    private BandwidthMeter bandwidthMeter;
    private LoadControl loadControl;
    private MediaSource mediaSource;
    private ExtractorsFactory extractorsFactory;
    TextView audioTotalDurationLabel;
    TextView audioCurrentDurationLabel;
    TextView audioTitle;
    ListView alQuranAudiolistview;
    LinearLayout audioPlayerLayout;

    /**
     * Index of the current item in audiosArray; -1 means none has been chosen.
     */
    public int currentPosiotion;
    public String currentPlayingTitle;
    public static AudioPlayerService instance;
    /**
     * At most one dialog is kept here; each buffering event replaces the previous one.
     */
    private ProgressDialog progressDialog;

    /**
     * When both adapters are set, only this one is notified by onClick.
     */
    AlquranAudioListAdapter alquranAudioListAdapter;
    AudioLectureAdapter audioLectureAdapter;

    private Activity activity;

    /**
     * new Handler() binds to the calling thread's Looper, and the refresh runnable touches views
     * through it, so this must be built on the main thread.
     */
    public AudioPlayerService(Activity activity){
        this.activity = activity;

        renderersFactory = new DefaultRenderersFactory(activity);
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        loadControl= new DefaultLoadControl();
        player= ExoPlayerFactory.newSimpleInstance(renderersFactory,trackSelector,loadControl);
        player.addListener(this);

        dataSourceFactory = new DefaultDataSourceFactory(activity,"ExoplayerDemo");
        extractorsFactory =  new DefaultExtractorsFactory();
        mainHandler = new Handler();
        currentPosiotion = -1;
    }

    /**
     * Can be called repeatedly; each call replaces the bound views and the activity used for the
     * buffering dialog, and the previous screen's views are no longer updated.
     */
    public void inilizePlayer (Activity activity,View view){
        this.activity = activity;
        initView(view);

        nextbtn.setOnClickListener(this);
        playbtn.setOnClickListener(this);
        previousbtn.setOnClickListener(this);
        player_minize.setOnClickListener(this);
    }

    /**
     * prepare() replaces whatever source was loaded, and playback starts right away. Example:
     * position 2 loads the third entry's URL and sets currentPosiotion to 2. A position outside
     * audiosArray throws before anything changes.
     */
    public void play(int position){
        currentPosiotion = position;
        mediaSource = new ExtractorMediaSource(Uri.parse(audiosArray.get(position).getUrl()), dataSourceFactory, extractorsFactory, mainHandler, null);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        playbtn.setImageResource(android.R.drawable.ic_media_pause);
        audioTitle.setText(audiosArray.get(position).getName());
        currentPlayingTitle = audiosArray.get(position).getName();
        updatePosition();
    }

    /**
     * Keeps the loaded source and position, so setting play-when-ready again resumes from the same
     * point.
     */
    public void pause(){
        player.setPlayWhenReady(false);
        playbtn.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * inilizePlayer sets listeners on four of these views, so the given view must contain the
     * next, play, previous and player_minize ids.
     */
    public void initView(View view){
        nextbtn = view.findViewById(R.id.next);
        playbtn = view.findViewById(R.id.play);
        previousbtn = view.findViewById(R.id.previous);
        seekBar = view.findViewById(R.id.seekBar);
        seekBar.setProgress(0);

        audioTotalDurationLabel = view.findViewById(R.id.audioTotalDurationLabel);
        audioCurrentDurationLabel = view.findViewById(R.id.audioCurrentDurationLabel);
        audioTitle = view.findViewById(R.id.audioTitle);
        seekBar.setOnSeekBarChangeListener(seekBarChanged);
        alQuranAudiolistview = view.findViewById(R.id.alquranAudioListview);
        player_minize = view.findViewById(R.id.player_minize);
        audioPlayerLayout = view.findViewById(R.id.audioPlyerFragment);
    }

    /**
     * Requires currentPosiotion to be a valid index; it is meant for a screen returning to audio
     * that is already loaded.
     */
    public void setPlayerView(){
        audioTitle.setText(audiosArray.get(currentPosiotion).getName());
        updatePosition();
        if(player.getPlayWhenReady()==true)
            playbtn.setImageResource(android.R.drawable.ic_media_pause);
    }

    // Refreshes the seek bar and time labels every 500 ms
    private final Runnable updatePositinRunnable = new Runnable() {
        // Posted again by updatePosition(), so this runs every 500 ms until its callbacks are
        // removed. Values are cast to int milliseconds, and an int holds about 24.8 days. An
        // unknown duration (negative) counts as 0.
        public void run() {
            long totalDuration = Math.max(0, player.getDuration());
            long currentDuration = player.getCurrentPosition();

            // Max and progress are both milliseconds, so a 3-minute track gives max 180000, and
            // the bar thumb sits at the current playback time.
            seekBar.setMax((int) totalDuration);

            audioTotalDurationLabel.setText(DataHelperClass.miliToTime((int) totalDuration));
            audioCurrentDurationLabel.setText(DataHelperClass.miliToTime((int) currentDuration));

            updatePosition();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.next:
                // Stops at the last entry: with 114 entries and position 113 nothing happens. From
                // -1, next starts entry 0.
                if(audiosArray.size()-1!=currentPosiotion)
                {
                    currentPosiotion++;
                    play(currentPosiotion);
                    if(alquranAudioListAdapter!=null)
                        alquranAudioListAdapter.notifyDataSetChanged();
                    else if(audioLectureAdapter!=null)
                        audioLectureAdapter.notifyDataSetChanged();
                }
                break;
            case  R.id.play:
                // Toggles play-when-ready; the icon shows the action the next tap will take.
                if(player.getPlayWhenReady()==true){
                    playbtn.setImageResource(android.R.drawable.ic_media_play);
                    player.setPlayWhenReady(false);
                }
                else{
                    playbtn.setImageResource(android.R.drawable.ic_media_pause);
                    player.setPlayWhenReady(true);
                }
                // Rows are redrawn so their state follows the toggle.
                if(alquranAudioListAdapter!=null)
                    alquranAudioListAdapter.notifyDataSetChanged();
                else if(audioLectureAdapter!=null)
                    audioLectureAdapter.notifyDataSetChanged();
                break;
            case R.id.previous:
                // Only steps back from index 1 or higher, so position 0 and -1 do nothing.
                if(currentPosiotion >0){
                    currentPosiotion--;
                    play(currentPosiotion);

                    if(alquranAudioListAdapter!=null)
                        alquranAudioListAdapter.notifyDataSetChanged();
                    else if(audioLectureAdapter!=null)
                        audioLectureAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.player_minize:
                // Only hides the bar; playback and the refresh loop keep running.
                if(audioPlayerLayout!=null)
                audioPlayerLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    public void setArrayListAdapter(AlquranAudioListAdapter adapter){
        alquranAudioListAdapter = adapter;
    }

    public void setAudioListAdapter(AudioLectureAdapter adapter){
        audioLectureAdapter = adapter;
    }

    public void updatePosition(){
        // Removing before posting keeps at most one refresh pending, so repeated play() calls do
        // not stack several 500 ms loops. While the user drags the bar, the thumb stays where it is.
        mainHandler.removeCallbacks(updatePositinRunnable);
        if(!isMovingSeekBar)
            seekBar.setProgress((int) player.getCurrentPosition());
        mainHandler.postDelayed(updatePositinRunnable,500);
    }

    private SeekBar.OnSeekBarChangeListener seekBarChanged = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Seeks only while the user drags the bar; the refresh loop leaves the bar alone then.
            if(isMovingSeekBar)
            {
                player.seekTo(progress);
                Log.i("OnSeekBarChangeListener","OnProgressChanged");
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            isMovingSeekBar=true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            isMovingSeekBar=false;
        }
    };

    /**
     * These listener callbacks are required by the interface; they are left empty, so these events
     * have no effect here.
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

        // Dismissing first keeps a single dialog on screen; the dialog is indeterminate and can be
        // cancelled by the user.
        if(playbackState==Player.STATE_BUFFERING)
        {
            if(progressDialog!=null)
                progressDialog.dismiss();
            progressDialog = ProgressDialog.show(activity,null,null,true,true);
            progressDialog.setContentView(R.layout.custom_loader);
            // The window size is in pixels, so it looks smaller on denser screens.
            progressDialog.getWindow().setLayout(250,250);
        }
        else if(progressDialog!=null)
        {
            // Every state other than buffering, including ready, ended and idle, closes the
            // dialog.
            progressDialog.dismiss();
        }
    }


    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }
}
