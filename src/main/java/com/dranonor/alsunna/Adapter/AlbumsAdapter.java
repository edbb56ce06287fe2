/*
 * Lists albums through InfoAdapter, which still turns String elements into headers, so every other
 * element must be an Album.
 */
package com.dranonor.alsunna.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranonor.alsunna.Models.Album;
import com.dranonor.alsunna.R;

import java.util.ArrayList;

/**
 * One row per Album with its English and Arabic names.
 */
public class AlbumsAdapter extends InfoAdapter {

    public AlbumsAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    @Override
    int rowLayout() {
        return R.layout.albums_listview_style;
    }

    @Override
    void bindRow(View view, Object item) {
        // The cast throws ClassCastException for any non-String element that is not an Album.
        Album album = (Album) item;
        ((TextView) view.findViewById(R.id.album_english_name)).setText(album.getEnglish_name());
        ((TextView) view.findViewById(R.id.album_arabic_name)).setText(album.getArabic_name());
    }
}
