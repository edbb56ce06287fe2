/*
 * Main screen with a bottom navigation bar that swaps one fragment into main_content and sets the
 * matching title, starting on Quick Info. It shares the single AudioPlayerService.instance with
 * the other screens, creating it if no screen has yet, and binds it to this screen's root view. An
 * options menu item toggles the audio player panel, and that item is shown only while the player
 * is set to play. onResume calls loadAudioPlayer, which re-binds the service and syncs the panel
 * and menu item with the player's state.
 */
package com.dranonor.alsunna;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.dranonor.alsunna.Fragment.AlquranFragment;
import com.dranonor.alsunna.Fragment.GalleryFragment;
import com.dranonor.alsunna.Fragment.LecturesFragment;
import com.dranonor.alsunna.Fragment.MediaFragment;
import com.dranonor.alsunna.Fragment.QuickInfoFragment;

public class MainActivity extends CustomActivity {

    FragmentManager manager = getSupportFragmentManager();
    View audioView;
    LinearLayout audioPlayerFragment ;
    private AppCompatActivity appCompatActivity;
    private AudioPlayerService audioPlayerService ;
    /**
     * Null until the options menu is created, which is why loadAudioPlayer checks it before use.
     */
    private MenuItem itemPlayer;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each known item replaces the content with a new fragment instance and returns true
            // so the bar marks it selected; any other id returns false.
            switch (item.getItemId()) {
                case R.id.navigation_quickInfo:
                    setTitle("Quick Info");
                    manager.beginTransaction().replace(R.id.main_content, new QuickInfoFragment()).commit();
                    return true;
                case R.id.navigation_alquran:
                    setTitle("AlQuran");
                    manager.beginTransaction().replace(R.id.main_content, new AlquranFragment()).commit();
                    return true;
                case R.id.navigation_lectures:
                    setTitle("Lectures");
                    manager.beginTransaction().replace(R.id.main_content, new LecturesFragment()).commit();
                    return true;
                case R.id.navigation_media:
                    setTitle("Media");
                    manager.beginTransaction().replace(R.id.main_content, new MediaFragment()).commit();
                    return true;
                case R.id.navigation_gallery:
                    setTitle("Gallery");
                    manager.beginTransaction().replace(R.id.main_content, new GalleryFragment()).commit();
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        BottomNavigationViewHelper.removeShiftMode(navigation);

        if(AudioPlayerService.instance == null){
            AudioPlayerService.instance = new AudioPlayerService(this);
        }

        appCompatActivity = this;
        audioView = findViewById(android.R.id.content);
        audioPlayerService = AudioPlayerService.instance;
        // Binds the shared service to this activity's root content view.
        audioPlayerService.inilizePlayer(this, audioView);
        audioPlayerFragment = findViewById(R.id.audioPlyerFragment);

        // Quick Info is the first content shown, with its title set to match.
        manager.beginTransaction().replace(R.id.main_content, new QuickInfoFragment()).commit();
        setTitle("Quick Info");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.menu_item_share);
        // Kept so loadAudioPlayer can show or hide the player item later.
        itemPlayer = menu.findItem(R.id.menu_player);
        // audio player is visble or not
        if(audioPlayerService.player.getPlayWhenReady()){
            itemPlayer.setVisible(true);
        }
        // The share item is always hidden on this screen.
        item.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_player){
            // Toggles the player panel between visible and gone; the call still falls through to
            // super.
            if(audioPlayerFragment.getVisibility() == View.VISIBLE){
                audioPlayerFragment.setVisibility(View.GONE);
            }else{
                audioPlayerFragment.setVisibility(View.VISIBLE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume. Other screens call inilizePlayer with their own views, so
        // this re-binds the shared service to this screen each time it returns.
        loadAudioPlayer();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void loadAudioPlayer(){
        if(AudioPlayerService.instance == null){
            AudioPlayerService.instance = new AudioPlayerService(this);
        }

        audioView = findViewById(android.R.id.content);
        audioPlayerService = AudioPlayerService.instance;
        audioPlayerService.inilizePlayer(this, audioView);

        // The panel and menu item follow the player: both are shown while it is set to play, and
        // both are hidden otherwise.
        if(audioPlayerService.player.getPlayWhenReady()){
            audioPlayerService.setPlayerView();
            audioPlayerFragment.setVisibility(View.VISIBLE);
            if(itemPlayer != null){
                itemPlayer.setVisible(true);
            }
        }else {
            if(itemPlayer != null){
                itemPlayer.setVisible(false);
            }

            audioPlayerFragment.setVisibility(View.GONE);
        }
    }
}
