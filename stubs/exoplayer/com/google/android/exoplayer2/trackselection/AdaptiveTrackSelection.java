// Stand-in for ExoPlayer 2 (a media player is a device): only what the app calls; no decoding, no sound.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {

    public static class Factory implements TrackSelection.Factory {
        /**
         * Ignores the bandwidth meter, which ExoPlayer's factory uses to adapt track bitrate.
         */
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
