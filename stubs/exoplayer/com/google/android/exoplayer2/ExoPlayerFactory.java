// Stand-in for ExoPlayer 2 (a media player is a device): only what the app calls; no decoding, no sound.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        // The arguments are ignored here; ExoPlayer builds the player from them.
        return new SimpleExoPlayer();
    }
}
