/*
 * Shows a list of albums when the network is reachable and opens GalleryActivity for the album
 * tapped; otherwise it shows the gallery_view layout and a toast. The network check runs only when
 * the view is created, so a connection gained later changes nothing until the view is rebuilt.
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
import android.widget.Toast;

import com.dranonor.alsunna.Adapter.AlbumsAdapter;
import com.dranonor.alsunna.DataHelperClass;
import com.dranonor.alsunna.GalleryActivity;
import com.dranonor.alsunna.Models.Album;
import com.dranonor.alsunna.R;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    public GalleryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated first so the offline branch still has a view to return; the online branch
        // replaces it.
        View view = inflater.inflate(R.layout.gallery_view, container, false);

        if (DataHelperClass.isNetworkAvailable(this.getContext())) {

            view = inflater.inflate(R.layout.albums_listview, container, false);
            ListView albums_listview = view.findViewById(R.id.albums_listview);
            ArrayList<Object> albums = DataHelperClass.get_albums_data();
            albums_listview.setAdapter(new AlbumsAdapter(this.getContext(), albums));
            albums_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View adapterview, int i, long l) {
                    Intent intent = new Intent(GalleryFragment.this.getContext(), GalleryActivity.class);
                    // Rows are cast to Album, so every entry get_albums_data returns must be an
                    // Album, or a click on it throws ClassCastException.
                    Album selected_item = (Album) adapterView.getItemAtPosition(i);
                    intent.putExtra("TITLE", selected_item.getEnglish_name());
                    intent.putExtra("page_id", selected_item.getPage_id());
                    startActivity(intent);
                }
            });
        } else {
            Toast.makeText(this.getContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
        return view;
    }
}
