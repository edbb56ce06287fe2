/*
 * Shows one gallery page, chosen by the page_id extra, as a three-column image grid. onCreate sets
 * up the grid and, when the network is up, requests the page and opens a loading dialog. The reply
 * is read as a JSON array of strings in JSONResponseHandlergallery, which wraps each string in a
 * SpacePhoto. It then sets the adapter and attaches the tap listener. A tap opens
 * FullPreviewImageActivity with the whole photo list and the tapped position.
 */
package com.dranonor.alsunna;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dranonor.alsunna.Adapter.ImageViewAdapter;
import com.dranonor.alsunna.Models.SpacePhoto;
import com.dranonor.alsunna.Web.WebReq;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends CustomActivity{
    String title;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ImageViewAdapter imageViewAdapter;
    /**
     * Filled only by the success handler and also passed whole to the preview screen.
     */
    ArrayList<SpacePhoto> arrayList = new ArrayList<>();
    /**
     * Created only when the request is sent, so the handler methods that dismiss it run only after
     * it exists.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        setContentView(R.layout.gallery_view);
        title = intent.getStringExtra("TITLE");
        // A missing extra requests page 0.
        int page_id = intent.getIntExtra("page_id", 0);

        setTitle(title);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView its size does not change with the adapter's content, so content
        // changes do not trigger a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.black));


        if(DataHelperClass.isNetworkAvailable(this)) {
            WebReq.get(this, "http://media.example/alsunna/alsunna_gallery.php?page="+page_id, null, new JSONResponseHandlergallery());

            progress = new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.setCancelable(true);
            progress.show(); // display the progress dialog
        }else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    public class JSONResponseHandlergallery extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            super.onSuccess(statusCode, headers, response);
            Log.d("response", response.toString());
            if (response != null) {
                // The try sits inside the loop, so an element that is not a string is skipped and
                // the rest are kept.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        arrayList.add(new SpacePhoto(response.getString(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            progress.dismiss();
            imageViewAdapter = new ImageViewAdapter(arrayList, GalleryActivity.this);
            recyclerView.setAdapter(imageViewAdapter);
            // open the full preview of the tapped image


            recyclerView.addOnItemTouchListener(
                    new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent myintent = new Intent(getBaseContext(), FullPreviewImageActivity.class);
                            Bundle mybundle = new Bundle();
                            // The full list goes with the intent as parcelables, and the grid
                            // position doubles as the list index, since the adapter was built from
                            // this same list.
                            mybundle.putParcelableArrayList("mylist", arrayList);
                            myintent.putExtras(mybundle);
                            myintent.putExtra("position", position);
                            startActivity(myintent);
                        }

                        @Override
                        public void onLongItemClick(View view, int position) {

                        }

                    })
            );
        }

        /**
         * Closes the loader when the request fails, whatever the error body.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            progress.dismiss();
        }

        /**
         * Same as the JSONObject variant: only the loader is closed.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            progress.dismiss();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            progress.dismiss();
        }
    }
}
