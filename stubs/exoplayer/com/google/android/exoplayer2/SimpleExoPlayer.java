// Stand-in for ExoPlayer 2 (a media player is a device): only what the app calls; no decoding, no sound.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps playWhenReady, the media source and the position set by seekTo, and tells its listeners
 * of each change; a prepared source counts as loaded at once. The duration is not known (0).
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final List<EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long position;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        position = 0;
        setState(STATE_BUFFERING);
        // Listeners hear both states at once on this thread; ExoPlayer reports them later through
        // a handler.
        setState(STATE_READY);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(state);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
    }

    public long getCurrentPosition() {
        // Never advances here, unlike ExoPlayer during playback.
        return position;
    }

    public long getDuration() {
        return 0;
    }

    /** Stops playing and lets go of the source and the listeners. */
    public void release() {
        playWhenReady = false;
        mediaSource = null;
        listeners.clear();
    }

    private void setState(int state) {
        this.state = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
