/*
 * Shows the Ramadan info screen, whose quick-info button opens RamdanTittleActivity.
 */
package com.dranonor.alsunna;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class RamdanActivity extends CustomActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ramdan_info);
        setTitle("Ramdan Info");

        Button ramdanQuickInfo = findViewById(R.id.ramdb_quick_info);

        ramdanQuickInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intent is built with the application context instead of this activity.
                Intent myintent = new Intent(getApplication(), RamdanTittleActivity.class);
                startActivity(myintent);
            }
        });
    }
}
