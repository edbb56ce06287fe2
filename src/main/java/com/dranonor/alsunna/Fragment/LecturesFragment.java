/*
 * Lists lecture sections from DataHelperClass.get_lectures through LecturesAdapter and routes a
 * tapped row by its section id. Two ids open a WebViewActivity on a fixed page in link mode. Any
 * other id opens AudioPlaylistActivity for that section and passes its id, title and name.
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

import com.dranonor.alsunna.Adapter.LecturesAdapter;
import com.dranonor.alsunna.AudioPlaylistActivity;
import com.dranonor.alsunna.DataHelperClass;
import com.dranonor.alsunna.Models.ArabicLectures;
import com.dranonor.alsunna.Models.EnglishLectures;
import com.dranonor.alsunna.R;
import com.dranonor.alsunna.WebViewActivity;

import java.util.ArrayList;

public class LecturesFragment extends Fragment {
    public LecturesFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.lectures_listview, container, false);
        ListView lectures_listview = view.findViewById(R.id.lectures_listview);

        // The list mixes header strings with lecture objects; the adapter disables header rows, so
        // clicks arrive only for EnglishLectures and ArabicLectures entries.
        ArrayList<Object> lectures = DataHelperClass.get_lectures();
        lectures_listview.setAdapter(new LecturesAdapter(getContext(), lectures));
        lectures_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View vie, int i, long l) {
                // These defaults stay only if the clicked row is neither lecture type; then id 0
                // falls through to the playlist branch with an empty title and name.
                int section_id = 0;
                String title = "";
                String name = "";

                // Both lecture classes offer the same getters but share no type shown here, so
                // each class is checked and cast on its own.
                if (adapterView.getItemAtPosition(i) instanceof EnglishLectures) {
                    EnglishLectures lecture = (EnglishLectures) adapterView.getItemAtPosition(i);
                    section_id = lecture.getId();
                    title = lecture.getTitle();
                    name = lecture.getName();

                } else if (adapterView.getItemAtPosition(i) instanceof ArabicLectures) {
                    ArabicLectures lecture = (ArabicLectures) adapterView.getItemAtPosition(i);
                    section_id = lecture.getId();
                    title = lecture.getTitle();
                    name = lecture.getName();
                }
                // -9 and -2 are compared directly against the model's id and pick which fixed page
                // opens; both branches pass isLinks true and send the title under the key "TITLE".
                if(section_id == -9) {
                    Intent intent = new Intent(LecturesFragment.this.getActivity(), WebViewActivity.class);
                    intent.putExtra("TITLE", title);
                    intent.putExtra("path", "http://library.example/Table/Islamic-Studies/Audio-Lessons/#gsc.tab=0");
                    intent.putExtra("isLinks", true);
                    startActivity(intent);
                }else if(section_id == -2) {
                    Intent intent = new Intent(LecturesFragment.this.getActivity(), WebViewActivity.class);
                    intent.putExtra("TITLE", title);
                    intent.putExtra("path", "http://library.example/duroos#gsc.tab=0");
                    intent.putExtra("isLinks", true);
                    startActivity(intent);
                } else {
                    // Extras here use lowercase keys, while WebViewActivity gets "TITLE"; extra
                    // keys are case-sensitive, so each name must match what its activity looks up.
                    Intent resultIntent = new Intent(LecturesFragment.this.getActivity(), AudioPlaylistActivity.class);
                    resultIntent.putExtra("section_id", section_id);
                    resultIntent.putExtra("title", title);
                    resultIntent.putExtra("name", name);
                    startActivity(resultIntent);
                }
            }
        });

        return view;
    }

}
