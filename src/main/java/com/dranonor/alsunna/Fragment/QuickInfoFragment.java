/*
 * Shows the first-page rows from DataHelperClass.get_firstPage_data through InfoAdapter and opens
 * whatever a tapped row points to. A click reads the path, name and extension from a QuickInfo,
 * EnglishBooks or ArabicBooks entry. Two special path values open AlQuranPDF or RamdanActivity.
 * Any other path opens PdfViewActivity when the extension equals DataHelperClass.PDF_EXT, and
 * WebViewActivity otherwise.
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

import com.dranonor.alsunna.Adapter.InfoAdapter;
import com.dranonor.alsunna.AlQuranPDF;
import com.dranonor.alsunna.DataHelperClass;
import com.dranonor.alsunna.Models.ArabicBooks;
import com.dranonor.alsunna.Models.EnglishBooks;
import com.dranonor.alsunna.Models.QuickInfo;
import com.dranonor.alsunna.PdfViewActivity;
import com.dranonor.alsunna.R;
import com.dranonor.alsunna.RamdanActivity;
import com.dranonor.alsunna.WebViewActivity;

import java.util.ArrayList;

public class QuickInfoFragment extends Fragment  {


    public QuickInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quick_info_layout, container, false);
        ListView section_header_listview = view.findViewById(R.id.section_header_listview);

        ArrayList<Object> rows = DataHelperClass.get_firstPage_data();
        section_header_listview.setAdapter(new InfoAdapter(getContext(), rows));
        section_header_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
                String path = "";
                String ext = "";
                String title ="";

                // The three row classes have the same getters but are checked one by one; any
                // other entry leaves path empty, so the click does nothing.
                if(adapterView.getItemAtPosition(i) instanceof QuickInfo) {
                    QuickInfo item = (QuickInfo) adapterView.getItemAtPosition(i);
                    path = item.getFile_path();
                    title = item.getName();
                    ext = item.getFile_extenshion();
                } else if(adapterView.getItemAtPosition(i) instanceof EnglishBooks) {
                    EnglishBooks item = (EnglishBooks) adapterView.getItemAtPosition(i);
                    path = item.getFile_path();
                    title = item.getName();
                    ext = item.getFile_extenshion();
                } else if(adapterView.getItemAtPosition(i) instanceof ArabicBooks) {
                    ArabicBooks item = (ArabicBooks) adapterView.getItemAtPosition(i);
                    path = item.getFile_path();
                    title = item.getName();
                    ext = item.getFile_extenshion();
                }


                // Putting the literal first keeps an empty path from doing anything, but a null
                // path passes this check and then throws on path.equals below, so getFile_path
                // must not return null.
                if(!"".equals(path)) {

                    // Special paths are checked before the extension, so a row whose path is
                    // "alquranView" opens AlQuranPDF whatever its extension is.
                    if(path.equals("alquranView")){
                        Intent intent = new Intent(getActivity(), AlQuranPDF.class);
                        startActivity(intent);
                    }else if(path.equals("ramdan_info")){
                        Intent intent = new Intent(getActivity(), RamdanActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = null;

                        // ext must not be null here, or equals throws; any extension other than
                        // PDF_EXT, including an empty one, goes to the web view.
                        if (ext.equals(DataHelperClass.PDF_EXT)) {
                            intent = new Intent(getContext(), PdfViewActivity.class);
                        } else {
                            intent = new Intent(getContext(), WebViewActivity.class);
                        }
                        // Both viewers receive the same three extras, so the title, path and
                        // extension keys must be the ones each activity looks up.
                        intent.putExtra("TITLE", title);
                        intent.putExtra("path", path);

                        intent.putExtra("ext", ext);
                        startActivity(intent);
                    }
                }
            }
        });
        return view;
    }
}
