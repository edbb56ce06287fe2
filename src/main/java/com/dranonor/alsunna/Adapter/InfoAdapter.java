/*
 * Base adapter for lists that mix header strings with data rows. getItemViewType sorts each
 * element by its class, getView fills a header view or a row view to match, and subclasses change
 * only rowLayout and bindRow. Declaring two view types makes ListView recycle header views only
 * into headers and row views only into rows.
 */
package com.dranonor.alsunna.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranonor.alsunna.Models.QuickInfo;
import com.dranonor.alsunna.R;

import java.util.ArrayList;

/**
 * Shows the first page: String elements are section headers, the QuickInfo entries (books too)
 * show their name. The other lists with headers bind their own rows through rowLayout and bindRow.
 */
public class InfoAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Package-visible so subclasses in this package can read the elements getView binds.
     */
    ArrayList<Object> list;
    private static final int Header = 0;
    private static final int ITEM = 1;

    public InfoAdapter(Context context, ArrayList<Object> list) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any String is a header whatever its text; every other object is a data row.
        return list.get(position) instanceof String ? Header : ITEM;
    }

    /**
     * Header rows are disabled, so ListView sends no item clicks for them.
     */
    @Override
    public boolean isEnabled(int position) {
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
        if (getItemViewType(i) == Header) {
            // A recycled view is reused as given, which holds because ListView hands back only a
            // view of the same type.
            if (view == null)
                view = layoutInflater.inflate(R.layout.lectures_listview_header, null);
            ((TextView) view.findViewById(R.id.lectures_header_list_view)).setText((String) list.get(i));
        } else {
            if (view == null)
                view = layoutInflater.inflate(rowLayout(), null);
            // bindRow must set every field on each call, since a recycled row still shows the
            // previous element's values.
            bindRow(view, list.get(i));
        }
        return view;
    }

    int rowLayout() {
        return R.layout.ramdan_quickinfo_listviewstyle;
    }

    void bindRow(View view, Object item) {
        ((TextView) view.findViewById(R.id.ramadan_title)).setText(((QuickInfo) item).getName());
    }
}
