/*
 * Lists the titles from DataHelperClass.getALquran() and opens PdfViewActivity for the tapped one,
 * passing its title, a 1-based number and an isQuran flag.
 */
package com.dranonor.alsunna;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dranonor.alsunna.Adapter.AlQuranPDFAdapter;

public class AlQuranPDF extends CustomActivity {



    String[] aLquran;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alquran_pdf_listview);
        setTitle("Alquran Pdf");

        ListView listView = findViewById(R.id.alquranPdfListview);
        aLquran = DataHelperClass.getALquran();

        listView.setAdapter(new AlQuranPDFAdapter( aLquran,this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getApplication(), PdfViewActivity.class);
                intent.putExtra("TITLE",aLquran[position]);
                // The number is 1-based, so the first row sends 1 and the last of n rows sends n.
                intent.putExtra("position",position+1);
                intent.putExtra("isQuran",true);
                startActivity(intent);
            }
        });
    }
}
