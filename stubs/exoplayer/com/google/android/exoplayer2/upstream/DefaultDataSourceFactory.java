// Stand-in for ExoPlayer 2 (a media player is a device): only what the app calls; no decoding, no sound.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    /**
     * Ignores context and user agent, which ExoPlayer's factory uses to build data sources.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
