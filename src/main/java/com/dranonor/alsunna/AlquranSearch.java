/*
 * Loads two asset texts line by line into parallel lists, one as stored and one without
 * diacritics, and gives both to the search adapter. Each change of the query text then runs the
 * adapter's filter. Line k of each asset ends up at index k of its list.
 */
package com.dranonor.alsunna;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.SearchView;

import com.dranonor.alsunna.Adapter.AlquranSearchAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AlquranSearch extends CustomActivity implements SearchView.OnQueryTextListener {

    ListView listView;
    SearchView searchView;
    AlquranSearchAdapter adapter;
    private Activity activity;

    /**
     * Parallel to alquranWithoutDiacritics: entry k of each comes from line k of its asset.
     */
    List<String> alquran;
    List<String> alquranWithoutDiacritics;
    List<String> seaching_quran;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.alquran_search_layout);
        setTitle(intent.getStringExtra("title"));
        activity= this;
        alquran=new ArrayList<>();
        alquranWithoutDiacritics=new ArrayList<>();
        seaching_quran = new ArrayList<>();

        listView= findViewById(R.id.alquran_searchListview);
        searchView= findViewById(R.id.search_quran);

        InputStream isQuran =null;
        InputStream isAlquranWD =null;

        BufferedReader reader = null;
        BufferedReader reader2 = null;

        try {

            isQuran = getAssets().open("quran_uthmani_min");
            isAlquranWD=getAssets().open("alquranWithOutDiacritic");

            reader = new BufferedReader(new InputStreamReader(isQuran));
            reader2 = new BufferedReader(new InputStreamReader(isAlquranWD));

            String mLine = reader.readLine();
            String nLine = reader2.readLine();

            // Read both texts line by line in parallel
            while (mLine != null) {
                alquran.add(mLine);
                // The loop ends only when the first asset ends; if the second is shorter, null is
                // added, so both lists still have the same length.
                alquranWithoutDiacritics.add(nLine);
                nLine=reader2.readLine();
                mLine = reader.readLine();
            }
            Log.d("sdsd",alquranWithoutDiacritics.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes whichever asset streams were opened, whether or not reading succeeded.
            try {
                if (isQuran != null) isQuran.close();
                if (isAlquranWD != null) isAlquranWD.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        adapter = new AlquranSearchAdapter(alquran,alquranWithoutDiacritics,this);
        listView.setAdapter(adapter);
        listView.setTextFilterEnabled(true);
        setupSearchView();

    }
    private void setupSearchView() {
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search Here");
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; the results are
        // already filtered on every keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.d("here","h");

        // Android's Filter does its work off the UI thread and publishes results back on it, so
        // rapid typing may skip intermediate queries; an empty string is passed through as well.
        adapter.getFilter().filter(newText);
        return true;
    }
}
