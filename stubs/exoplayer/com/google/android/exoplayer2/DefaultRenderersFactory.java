// Stand-in for ExoPlayer 2 (a media player is a device): only what the app calls; no decoding, no sound.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    /**
     * The context is ignored; ExoPlayer's factory builds renderers with it.
     */
    public DefaultRenderersFactory(Context context) {
    }
}
