// Stand-in for ExoPlayer 2 (a media player is a device): only what the app calls; no decoding, no sound.
package com.google.android.exoplayer2.trackselection;

/**
 * Has no selectTracks method in this stub, unlike ExoPlayer's TrackSelector.
 */
public abstract class TrackSelector {
}
