// Stand-in for ExoPlayer 2 (a media player is a device): only what the app calls; no decoding, no sound.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
}
