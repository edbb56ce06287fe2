/*
 * Feeds a ListView from one mixed list in which EnglishLectures and ArabicLectures objects become
 * clickable rows and every other entry is shown as a section header. getItemViewType sorts each
 * entry by its runtime class. getViewTypeCount, isEnabled and getView all depend on that one
 * result, so the ListView reuses row views only among entries of the same type.
 */
package com.dranonor.alsunna.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonor.alsunna.DataHelperClass;
import com.dranonor.alsunna.Models.ArabicLectures;
import com.dranonor.alsunna.Models.EnglishLectures;
import com.dranonor.alsunna.R;

import java.util.ArrayList;

public class LecturesAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Entries may be EnglishLectures, ArabicLectures or anything else; anything else must be a
     * String, because getView casts it for the header text.
     */
    ArrayList<Object> list;
    private static final int ENGLISH_LECTURE = 1;
    private static final int ARABIC_LECTURES = 2;
    private static final int Header = 0;

    public LecturesAdapter(Context context, ArrayList<Object> list){
        this.list=list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest value getItemViewType returns (2), because the ListView uses
        // those values as indexes into its pools of recycled views.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position) instanceof EnglishLectures)
            return ENGLISH_LECTURE;
        else if (list.get(position) instanceof ArabicLectures)
            return ARABIC_LECTURES;
        else
            return Header;

    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows report themselves as disabled, so the ListView sends no item clicks for
        // them.
        return getItemViewType(position) != Header;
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
        TextView lecture_name, counter;


        // A recycled view already has the layout for this position's type, because the ListView
        // hands back only views of the same view type.
        if (view == null) {
            switch (getItemViewType(i)) {

                case ENGLISH_LECTURE:
                    view = layoutInflater.inflate(R.layout.lectures_listview_style, null);

                    break;
                case ARABIC_LECTURES:
                    view = layoutInflater.inflate(R.layout.lectures_listview_style, null);
                    break;

                case Header:
                    view = layoutInflater.inflate(R.layout.lectures_listview_header, null);
                    break;
            }
        }
        // Only the two lecture cases below use these lookups; the header case looks up its own
        // text view.
        lecture_name = view.findViewById(R.id.lecture_name);
        counter = view.findViewById(R.id.counter);


        switch (getItemViewType(i)) {

            case ENGLISH_LECTURE:
                // Both lecture kinds share one layout and differ only in the tag set here and in
                // the model class read.
                view.setTag(DataHelperClass.ENGLISH_LECTURE_TAG);
                lecture_name.setText(((EnglishLectures) list.get(i)).getName());
                counter.setText(String.valueOf(((EnglishLectures) list.get(i)).getCount()));


                break;
            case ARABIC_LECTURES:
                view.setTag(DataHelperClass.ARABIC_BOOKS_TAG);
                lecture_name.setText(((ArabicLectures) list.get(i)).getName());
                counter.setText(String.valueOf(((ArabicLectures) list.get(i)).getCount()));
                break;


            case Header:
                TextView text = view.findViewById(R.id.lectures_header_list_view);
                text.setText((String) list.get(i));
                text.setClickable(false);
                break;
        }

        return view;

    }
}
