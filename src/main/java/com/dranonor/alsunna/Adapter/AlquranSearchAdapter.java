/*
 * Shows Quran verses and narrows them as the user types. text and textWithoutDiacritics are
 * parallel lists, index i of both being the same verse, so matching runs on the stripped copy
 * while the row shows the marked one. performFiltering builds a new list on the Filter's worker
 * thread, and publishResults swaps it into shown on the main thread and redraws.
 */
package com.dranonor.alsunna.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dranonor.alsunna.DataHelperClass;
import com.dranonor.alsunna.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows verses of text. The filter keeps the verses whose line in textWithoutDiacritics holds the
 * query without its marks; an empty query keeps all of them.
 */
public class AlquranSearchAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater layoutInflater;
    private List<String> text;
    private List<String> textWithoutDiacritics;
    private List<String> shown;

    public AlquranSearchAdapter(List<String> text, List<String> textWithoutDiacritics, Activity activity) {
        this.text = text;
        this.textWithoutDiacritics = textWithoutDiacritics;
        // shown starts as the full list itself, so every verse is listed before any filter runs.
        this.shown = text;
        this.layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int i) {
        return shown.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = layoutInflater.inflate(R.layout.alquran_listview_style, null);
        ((TextView) view.findViewById(R.id.alqurantitle)).setText(shown.get(i));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is stripped the same way as the stored copy, so typing with marks
                // still matches; a null constraint is treated as an empty query.
                String query = DataHelperClass.removeDiacriticalMarks(constraint == null ? "" : constraint.toString());
                List<String> verses = new ArrayList<>();
                // The loop is bounded by text and reads textWithoutDiacritics at the same index,
                // so that list must be at least as long.
                for (int i = 0; i < text.size(); i++) {
                    if (textWithoutDiacritics.get(i).contains(query))
                        verses.add(text.get(i));
                }
                FilterResults results = new FilterResults();
                results.values = verses;
                results.count = verses.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing the reference instead of editing a list keeps text whole for the next
                // query.
                shown = (List<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
