/*
 * Lists the Ramadan quick-info titles from DataHelperClass.quickInfoRamdan(). A tap opens
 * WebViewActivity with the tapped title and a path made from its position.
 */
package com.dranonor.alsunna;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dranonor.alsunna.Adapter.RamdanTitlesAdapter;

public class RamdanTittleActivity extends CustomActivity {
    ListView listView;
    String[] ramdantitles;
    RamdanTitlesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ramdan_quickinfo_listview);
        setTitle("Ramdan Info");

        listView = findViewById(R.id.ramdanlistview);

        ramdantitles = DataHelperClass.quickInfoRamdan();

        adapter = new RamdanTitlesAdapter(ramdantitles, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent myIntent = new Intent(getApplication(), WebViewActivity.class);
                // The row position picks the page: the third row, at position 2, gives
                // ramadan_info/r2.
                String path = "ramadan_info/r"+position;
                // The cast relies on the adapter returning String items.
                myIntent.putExtra("TITLE", (String) listView.getItemAtPosition(position));
                myIntent.putExtra("path", path);
                startActivity(myIntent);
            }
        });
    }
}
