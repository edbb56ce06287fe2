/*
 * Shows a fixed list of screen titles and opens the chosen screen. The titles array is both the
 * adapter data and the extra sent on a tap, and screenOf picks the target, so a subclass can swap
 * both and keep the same list and click path.
 */
package com.dranonor.alsunna.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dranonor.alsunna.Adapter.RamdanTitlesAdapter;
import com.dranonor.alsunna.AlQuranPDF;
import com.dranonor.alsunna.AlquranSearch;
import com.dranonor.alsunna.R;

/**
 * Lists the Quran screens. A tap opens the row's screen with the row's text as "title".
 */
public class AlquranFragment extends Fragment {
    /**
     * Package-visible and not final so a subclass constructor can replace it before onCreateView
     * reads it.
     */
    String[] titles = new String[]{"Al-Quran PDF", "Al-Quran Search"};

    public AlquranFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ramdan_quickinfo_listview, container, false);
        ListView listView = view.findViewById(R.id.ramdanlistview);
        listView.setAdapter(new RamdanTitlesAdapter(titles, getActivity()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
                Intent intent = screenOf(position);
                // The extra is read from titles at tap time, so it matches the row the user saw.
                intent.putExtra("title", titles[position]);
                startActivity(intent);
            }
        });
        return view;
    }

    Intent screenOf(int position) {
        // Position 0 opens the PDF screen; every other position opens search.
        return new Intent(getActivity(), position == 0 ? AlQuranPDF.class : AlquranSearch.class);
    }
}
