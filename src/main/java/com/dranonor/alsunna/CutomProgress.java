/*
 * Shows a cancelable, indeterminate dialog drawn with the custom_loader layout in a 250 by 250
 * pixel window; show must run before dismiss.
 */
package com.dranonor.alsunna;

import android.app.Activity;
import android.app.ProgressDialog;

public class CutomProgress {
    private ProgressDialog progressDialog;

    public void show(Activity activity){
        progressDialog = ProgressDialog.show(activity, null, null, true, true);
        progressDialog.setContentView(R.layout.custom_loader);
        progressDialog.getWindow().setLayout(250, 250);
    }

    public void dismiss(){
        progressDialog.dismiss();
    }
}
