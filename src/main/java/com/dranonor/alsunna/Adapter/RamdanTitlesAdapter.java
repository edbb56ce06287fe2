/*
 * Shows each string of a fixed array as one row of a ListView, using the array index as both the
 * position and the item id.
 */
package com.dranonor.alsunna.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonor.alsunna.R;

public class RamdanTitlesAdapter extends BaseAdapter
{
    private LayoutInflater layoutInflater;
    private String[] data;
    private Context context;
    private Activity activity;


    public RamdanTitlesAdapter(String[] data, Activity activity) {
        this.data = data;
        this.activity=activity;
        this.layoutInflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int i) {
        return data[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a view the ListView did not recycle is inflated; a recycled one keeps its layout
        // and has only its title text replaced.
        if (view == null)
            view = layoutInflater.inflate(R.layout.ramdan_quickinfo_listviewstyle, null);

        ((TextView)view.findViewById(R.id.ramadan_title)).setText(data[i]);

        return view;
    }

}
