/*
 * Lists the audio lectures of one section, chosen by the section_id extra, and plays the tapped
 * one through the shared AudioPlayerService. onCreate binds the views and attaches the player to
 * this screen's root view. When the network is up it also sends one request for the section, whose
 * JSON reply arrives later in JSONResponseHandler. That handler fills both lists and only then
 * sets the adapter. The list view shows arrayList, where each JSON key becomes a String heading
 * followed by its audio items, while alquranAudios keeps only the audio items and is handed to the
 * service on each tap.
 */
package com.dranonor.alsunna;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonor.alsunna.Adapter.AudioLectureAdapter;
import com.dranonor.alsunna.Models.AudioResponce;
import com.dranonor.alsunna.Web.WebReq;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlaylistActivity extends CustomActivity {
    private ListView listView;
    private AudioLectureAdapter adapter = null;
    /**
     * Mixed display list for the adapter: String section headings interleaved with AudioResponce
     * items, in the order the reply is read.
     */
    ArrayList<Object> arrayList = new ArrayList<>();
    /**
     * Audio items only, with names exactly as the server sent them, so on a first load an item's
     * id is also its index in this list.
     */
    ArrayList<AudioResponce> alquranAudios = new ArrayList<>();
    private Activity activity;
    /**
     * Static, so it keeps pointing at the shared service across instances of this screen.
     */
    static AudioPlayerService audioPlayerService ;
    LinearLayout audioPlayerFragment;
    TextView audioTotalDurationLabel, audioCurrentDurationLabel, audioTitle;
    private int section_id;
    /**
     * Created only when the request is sent; the handler methods are the ones that dismiss it.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.audio_player_listview);

        String title = intent.getStringExtra("name");
        setTitle(title);
        section_id = intent.getIntExtra("section_id", 0);

        // initView must run before the service setup below, because it assigns activity, which is
        // passed to the service constructor and to inilizePlayer.
        initView();

        if(DataHelperClass.isNetworkAvailable(this)) {
            WebReq.get(this, "http://media.example/alsunna/audio_list.php?section="+section_id, null, new JSONResponseHandler());
            progress = new ProgressDialog(this);
            progress.setCancelable(true);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.show();
        }else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        View audioView = findViewById(android.R.id.content);
        // Every screen uses the single service kept in AudioPlayerService.instance. It is created only
        // when no screen has made it yet.
        if(AudioPlayerService.instance == null){
            AudioPlayerService.instance = new AudioPlayerService(activity);
        }

        audioPlayerService = AudioPlayerService.instance;
        audioPlayerService.inilizePlayer(activity, audioView);

        // If the shared player is already set to play, for example after playback started on
        // another screen, the player panel is shown at once.
        if(audioPlayerService.player.getPlayWhenReady()){
            audioPlayerService.setPlayerView();
            audioPlayerFragment.setVisibility(View.VISIBLE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The service gets the audio-only list on every tap; the item's id passed to play
                // matches its index in that list.
                audioPlayerService.audiosArray = alquranAudios;
                // Heading rows are Strings, so a tap on a heading skips playback and only reveals
                // the player panel.
                if(parent.getItemAtPosition(position) instanceof AudioResponce) {
                    AudioResponce content = (AudioResponce) parent.getItemAtPosition(position);
                    audioPlayerService.play(content.getId());
                    adapter.notifyDataSetChanged();
                }
                if(audioPlayerFragment.getVisibility() != View.VISIBLE){
                    audioPlayerFragment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void initView(){

        activity = this;
        listView = findViewById(R.id.audio_listview);
        audioPlayerFragment = findViewById(R.id.audioPlyerFragment);
        audioTotalDurationLabel = findViewById(R.id.audioTotalDurationLabel);
        audioCurrentDurationLabel = findViewById(R.id.audioCurrentDurationLabel);
        audioTitle = findViewById(R.id.audioTitle);
    }



    public class JSONResponseHandler extends JsonHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            Log.d("response", response.toString());

                String key = null;
                if (response != null) {
                    try {
                        // id is set once, outside the key loop, so it counts across all sections:
                        // two keys with 3 and 2 items give ids 0 to 4, not two runs starting at 0.
                        int id = 0;
                        JSONObject json = new JSONObject(response.toString());
                        Iterator iterator = json.keys();
                        while (iterator.hasNext()){
                            key = (String) iterator.next();
                            // Each key is added as a String heading just before its own items.
                            arrayList.add(new String(key));
                            JSONArray jsonArray = json.getJSONArray(key);
                            for(int i = 0; i < jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String audioName = jsonObject.optString("name");
                                String audioUrl = jsonObject.optString("url");
                                // build the display name from the file name of the url
                                if(section_id == 8) {
                                    String[] arr = audioUrl.split("/");
                                    String name = arr[arr.length - 1];
                                    String path   = name.substring(9, name.length() - 4);
                                    String[] arrBreak = path.split("_");
                                    audioName = "";
                                    for(int j = 0; j < arrBreak.length; j++){
                                        arrBreak[j] = String.valueOf(arrBreak[j].charAt(0)).toUpperCase() + arrBreak[j].substring(1);
                                        audioName += arrBreak[j];
                                    }
                                }
                                arrayList.add(new AudioResponce(id, audioName, jsonObject.optString("duration"), audioUrl));
                                // alquranAudios always gets the server's name, even when section 8
                                // rewrote the displayed one.
                                alquranAudios.add(new AudioResponce(id, jsonObject.optString("name"), jsonObject.optString("duration"), jsonObject.optString("url")));
                                id++;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            // The adapter is rebuilt from arrayList on every success and also handed to the
            // service.
            adapter = new AudioLectureAdapter(activity, arrayList);
            listView.setAdapter(adapter);
            audioPlayerService.setAudioListAdapter(adapter);

            progress.dismiss();
        }

        /**
         * A failed request or an error status closes the loader and says so.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            progress.dismiss();
            Toast.makeText(activity, "Could not load the list", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            // The array and plain-text failure variants route to the JSONObject variant, so every
            // failure gets the same dismiss and toast.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }
    }
}
