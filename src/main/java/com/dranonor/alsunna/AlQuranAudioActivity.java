/*
 * Lists 114 recitation entries, with titles taken in order from DataHelperClass.getALquran(), and
 * plays the tapped one through the shared AudioPlayerService. onCreate first builds the URL list,
 * then reuses or creates the player, binds it to this screen's player bar, and registers the list
 * adapter so the player's buttons can refresh the rows. A tap hands the whole list to the player
 * and starts the chosen index. onPause forgets the player's position when nothing is set to play.
 */
package com.dranonor.alsunna;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranonor.alsunna.Adapter.AlquranAudioListAdapter;
import com.dranonor.alsunna.Models.AudioResponce;

import java.util.ArrayList;

public class AlQuranAudioActivity extends CustomActivity {

    LinearLayout audioPlayerFragment;
    Activity activity;
    int currentPlaying = -1;
    ListView listView;
    ImageView changePauseImage;
    /**
     * Filled once in onCreate with 114 entries; index k has title aLquran[k], so it lines up with
     * the adapter rows, which are built from the same array.
     */
    ArrayList<AudioResponce>alquranAudios = new ArrayList<>();
    String[] aLquran;
    AlquranAudioListAdapter adapter ;
    /**
     * After onCreate this holds the same object as AudioPlayerService.instance.
     */
    static AudioPlayerService audioPlayerService;
    Boolean alquranTarteel=false;

    public String Tag="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent= getIntent();
        setContentView(R.layout.alquran_audio_listview);

        listView = findViewById(R.id.alquranAudioListview);
        aLquran = DataHelperClass.getALquran();
        activity = this;
        // A missing extra reads as false, which selects the second URL source in
        // setaLquranAudioArray.
        alquranTarteel = intent.getBooleanExtra("alquranTarteel",false);
        setTitle(intent.getStringExtra("title"));
        if(alquranTarteel)
            setaLquranAudioArray(true);
        else
            setaLquranAudioArray(false);


         audioPlayerFragment = findViewById(R.id.audioPlyerFragment);
        View view = findViewById(android.R.id.content);
        changePauseImage = view.findViewById(R.id.play);
        // The player is created once and kept in the static AudioPlayerService.instance. Later
        // instances of this screen reuse it instead of starting a second player.
        if(AudioPlayerService.instance==null){
            AudioPlayerService.instance = new AudioPlayerService(this);
        }
        audioPlayerService = AudioPlayerService.instance;
        // Each new screen rebinds the shared player to its own bar views and activity, so the
        // player drives the most recently created screen.
        audioPlayerService.inilizePlayer(this, view);

         adapter = new AlquranAudioListAdapter( aLquran , this, alquranTarteel);
        listView.setAdapter(adapter);
        // Lets the player's next, previous and play buttons refresh this list's rows.
        audioPlayerService.setArrayListAdapter(adapter);

        // Restore the player bar when audio is still playing
        if(audioPlayerService.player.getPlayWhenReady()== true)
        {
            audioPlayerService.setPlayerView();
            audioPlayerFragment.setVisibility(View.VISIBLE);
            // currentPosiotion was set by the last play() call, so this scrolls the list to the
            // row still playing.
            listView.smoothScrollToPositionFromTop(audioPlayerService.currentPosiotion,0);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Every URL is remote, so playback is only attempted with a network connection.
                if(DataHelperClass.isNetworkAvailable(activity))
                {
                    if(alquranAudios.size()>0)
                    {
                        // The list is handed over on each tap so that next and previous in the
                        // player step through this screen's entries; the row position is used
                        // directly as the index.
                        audioPlayerService.audiosArray = alquranAudios;
                        audioPlayerService.play(position);

                        // Redraws the rows so they reflect the newly playing item.
                        adapter.notifyDataSetChanged();
                        if(audioPlayerFragment.getVisibility()!= View.VISIBLE)
                            audioPlayerFragment.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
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
        // The position is kept only while playback is requested; a paused or stopped player is
        // reset to -1, meaning no current item.
        if(audioPlayerService.player.getPlayWhenReady()==false) {
            audioPlayerService.currentPosiotion = -1;
        }

        super.onPause();
    }

    /**
     * Appends one entry per number i from 1 to 114 and never clears the list, so a second call
     * would add another 114. Example: i = 1 gives title aLquran[0] and, for tarteel,
     * recitation_1.mp3; the other source formats i with getaudioNumberFormat. aLquran must hold at
     * least 114 names.
     */
    public void setaLquranAudioArray(boolean tarteel){
        String url ="";
        for (int i = 1; i <=114 ; i++) {
            if(tarteel) {
                url = "http://audio.example/quran/audio/mp3/recitation_" + i +
                        ".mp3";
                alquranAudios.add(new AudioResponce(
                        -1, aLquran[i - 1], "", url));
            }
            else {
                url = "https://download.quranicaudio.com/quran/minshawi_mujawwad/"+DataHelperClass.getaudioNumberFormat(i)+".mp3";
                alquranAudios.add(new AudioResponce(
                        -1, aLquran[i - 1], "", url));
            }
        }
    }

    public void setItemSelected(View view){

        ((TextView)view.findViewById(R.id.alqurantitle)).setTextColor(Color.BLUE);
    }

    /**
     * getChildCount covers only the rows currently laid out, so recycled rows off screen keep
     * whatever colour they had.
     */
    public void setItemNormal(){
        for(int i = 0 ; i < listView.getChildCount() ; i++){
            ((TextView)listView.getChildAt(i).findViewById(R.id.alqurantitle)).setTextColor(Color.BLACK);
        }

    }
}
