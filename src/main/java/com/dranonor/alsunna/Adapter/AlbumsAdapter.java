package com.dranonor.alsunna.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonor.alsunna.Models.Album;
import com.dranonor.alsunna.R;

import java.util.ArrayList;

/**
 * One row per Album with its English and Arabic names.
 */
public class AlbumsAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    ArrayList<Object> list;

    public AlbumsAdapter(Context context, ArrayList<Object> list) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = layoutInflater.inflate(R.layout.albums_listview_style, null);
        Album album = (Album) list.get(i);
        ((TextView) view.findViewById(R.id.album_english_name)).setText(album.getEnglish_name());
        ((TextView) view.findViewById(R.id.album_arabic_name)).setText(album.getArabic_name());
        return view;
    }
}
