/*
 * Drives the audio screens end to end under Robolectric against a local media server started once
 * for the class. Each test starts from a fresh MainActivity on the lectures tab with no player
 * service, then clicks through lists and checks extras, titles, colours and toasts. Playback
 * states are simulated by calling the shared AudioPlayerService and its player directly, and
 * Support's helpers click rows, wait for background work and fetch the next started activity.
 */
package com.dranonor.alsunna;

import static com.dranonor.alsunna.Support.click;
import static com.dranonor.alsunna.Support.idle;
import static com.dranonor.alsunna.Support.next;
import static com.dranonor.alsunna.Support.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dranonor.alsunna.Fragment.AudioPlayerFragment;
import com.dranonor.alsunna.Models.AudioResponce;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    ActivityController<MainActivity> controller;
    MainActivity home;

    @BeforeClass
    public static void server() throws Exception {
        Support.startMediaServer();
    }

    @Before
    public void start() {
        // The service instance is static, so clearing it keeps a player from an earlier test out
        // of this one.
        AudioPlayerService.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_lectures);
        // Lets the tab switch and its list finish before a test reads the list.
        idle();
    }

    ListView lectures() {
        return home.findViewById(R.id.lectures_listview);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int icon(View screen) {
        // Reads which resource the play button's drawable came from, telling the play icon from
        // the pause icon.
        return shadowOf(((ImageView) screen.findViewById(R.id.play)).getDrawable()).getCreatedFromResId();
    }

    static void offline() {
        // With no active network, the app's connectivity check reports offline.
        shadowOf((ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    AudioPlaylistActivity playlist(int row) throws Exception {
        click(lectures(), row);
        AudioPlaylistActivity playlist = next(home, AudioPlaylistActivity.class);
        ListView list = playlist.findViewById(R.id.audio_listview);
        // The playlist's adapter is set only after its request returns, so the helper waits for
        // it.
        Support.waitFor(() -> list.getAdapter() != null);
        return playlist;
    }

    @Test
    public void lecturesListOpensPlaylistsAndLinks() {
        // Row 0 is the English header and takes no taps; row 8 is a link entry that opens a web
        // page instead of a playlist.
        assertEquals("English", lectures().getItemAtPosition(0));
        assertFalse(lectures().getAdapter().isEnabled(0));
        click(lectures(), 8);
        WebViewActivity more = next(home, WebViewActivity.class);
        assertEquals("More Audio Lectures", title(more));
        assertEquals("http://library.example/Table/Islamic-Studies/Audio-Lessons/#gsc.tab=0", Support.loadedUrl(more));

        // Row 11 is a playlist row, and its section id and name travel in the intent.
        click(lectures(), 11);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(6, intent.getIntExtra("section_id", 0));
        assertEquals("Arabic قصص الأنبياء", intent.getStringExtra("name"));
    }

    @Test
    public void playlistShowsGroupsAndPlaysTheTappedItemInTheSharedPlayer() throws Exception {
        AudioPlaylistActivity playlist = playlist(1);
        assertEquals("Islamic Knowledge 101", title(playlist));
        ListView list = playlist.findViewById(R.id.audio_listview);
        // Five rows: Part 1, two lectures, Part 2 at row 3, then a third lecture; the player's
        // list holds only the three lectures.
        assertEquals(5, list.getCount());
        assertEquals("Part 1", list.getItemAtPosition(0));
        assertEquals("Part 2", list.getItemAtPosition(3));
        // Building a row directly checks its binding without it being on screen.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Islamic Knowledge 2", text(row, R.id.lecture_name));
        assertEquals("0:02", text(row, R.id.counter));

        View screen = playlist.findViewById(android.R.id.content);
        View panel = playlist.findViewById(R.id.audioPlyerFragment);
        // The player panel stays hidden until an item is played.
        assertEquals(View.GONE, panel.getVisibility());
        click(list, 2);
        AudioPlayerService player = AudioPlayerService.instance;
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Islamic Knowledge 2", text(screen, R.id.audioTitle));
        assertEquals(android.R.drawable.ic_media_pause, icon(screen));
        assertTrue(player.player.getPlayWhenReady());
        // a second buffering report before the first ends leaves no loader behind
        player.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        player.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        player.onPlayerStateChanged(true, Player.STATE_READY);
        // Every dialog shown so far must be closed once the player reports ready.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
        // Row 2 turns blue while its item plays; row 1 stays black.
        assertEquals(Color.BLUE, ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.lecture_name)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.lecture_name)).getCurrentTextColor());

        // play and pause toggle; next and previous stop at the ends of the list
        screen.findViewById(R.id.play).performClick();
        assertFalse(player.player.getPlayWhenReady());
        assertEquals(android.R.drawable.ic_media_play, icon(screen));
        screen.findViewById(R.id.play).performClick();
        assertTrue(player.player.getPlayWhenReady());
        screen.findViewById(R.id.next).performClick();
        assertEquals("Islamic Knowledge 3", text(screen, R.id.audioTitle));
        screen.findViewById(R.id.next).performClick();
        // From Islamic Knowledge 3 at index 2, the last of three items, next changes nothing;
        // three previous clicks reach 0 and stop there.
        assertEquals(2, player.currentPosiotion);
        for (int i = 0; i < 3; i++) screen.findViewById(R.id.previous).performClick();
        assertEquals(0, player.currentPosiotion);
        assertEquals("Islamic Knowledge 1", text(screen, R.id.audioTitle));

        // the seek bar seeks only while it is dragged
        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        seekBar.setProgress(40);
        // A setProgress outside a drag does not seek, so the position stays 0.
        assertEquals(0, player.player.getCurrentPosition());
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(30);
        drag.onStopTrackingTouch(seekBar);
        seekBar.setProgress(10);
        // Only the value at onStopTrackingTouch seeks: 30 is applied, and the later 10 is not.
        assertEquals(30, player.player.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After half a second the refresh loop has rewritten the label, and 30 ms shows as zero.
        assertEquals("0:00:00", text(screen, R.id.audioCurrentDurationLabel));

        screen.findViewById(R.id.player_minize).performClick();
        // Minimizing hides the panel; the home checks that follow expect playback to carry on.
        assertEquals(View.GONE, panel.getVisibility());

        // back home while playing: the panel and the player menu item show, and the item toggles the panel
        controller.pause().resume();
        idle();
        View homePanel = home.findViewById(R.id.audioPlyerFragment);
        assertEquals(View.VISIBLE, homePanel.getVisibility());
        assertEquals("Islamic Knowledge 1", text(home.findViewById(android.R.id.content), R.id.audioTitle));
        // The menu item is looked up through the support toolbar serving as the action bar.
        MenuItem item = ((Toolbar) home.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu().findItem(R.id.menu_player);
        assertTrue(item.isVisible());
        home.onOptionsItemSelected(item);
        assertEquals(View.GONE, homePanel.getVisibility());
    }

    @Test
    public void playlistThatFailsToLoadClosesItsLoader() throws Exception {
        // The test server answers this section with a failure, so the loader must close and a
        // toast appear.
        Intent intent = new Intent(home, AudioPlaylistActivity.class).putExtra("section_id", 5);
        AudioPlaylistActivity playlist = Robolectric.buildActivity(AudioPlaylistActivity.class, intent).setup().get();
        // Waits on the activity's progress dialog rather than a fixed delay.
        Support.waitFor(() -> !playlist.progress.isShowing());
        assertEquals("Could not load the list", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sectionEightNamesAreRebuiltFromTheFileNames() throws Exception {
        // Row 5 opens the playlist whose item names are rebuilt from file names, with group
        // headers in between.
        ListView list = playlist(5).findViewById(R.id.audio_listview);
        assertEquals("ProphetAdam", ((AudioResponce) list.getItemAtPosition(1)).getName());
        assertEquals("ProphetNuh", ((AudioResponce) list.getItemAtPosition(2)).getName());
    }

    @Test
    public void offlineScreensToast() {
        // Offline, opening a playlist and playing a surah each toast instead of loading, and the
        // player stays stopped.
        offline();
        click(lectures(), 1);
        next(home, AudioPlaylistActivity.class);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check reads only the Quran screen's toast.
        ShadowToast.reset();

        AlQuranAudioActivity quran = Robolectric.buildActivity(AlQuranAudioActivity.class).setup().get();
        click((ListView) quran.findViewById(R.id.alquranAudioListview), 3);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(AudioPlayerService.instance.player.getPlayWhenReady());
    }

    @Test
    public void recitationPlaysTheSurahAndMarksItsRow() {
        String[] surahs = DataHelperClass.getALquran();
        // Runs once as plain recitation and once as tarteel; only the link source differs.
        for (boolean tarteel : new boolean[]{false, true}) {
            Intent intent = new Intent(home, AlQuranAudioActivity.class).putExtra("alquranTarteel", tarteel).putExtra("title", "Recitation");
            AlQuranAudioActivity quran = Robolectric.buildActivity(AlQuranAudioActivity.class, intent).setup().get();
            ListView list = quran.findViewById(R.id.alquranAudioListview);
            // One row per surah, 114 in all.
            assertEquals(114, list.getCount());
            click(list, 2);
            AudioPlayerService player = AudioPlayerService.instance;
            // Row 2 is the third surah: the tarteel link ends in recitation_3.mp3 and the other in
            // 003.mp3.
            assertEquals(tarteel ? "http://audio.example/quran/audio/mp3/recitation_3.mp3"
                    : "https://download.quranicaudio.com/quran/minshawi_mujawwad/003.mp3", player.audiosArray.get(player.currentPosiotion).getUrl());
            assertEquals(surahs[2], text(quran.findViewById(android.R.id.content), R.id.audioTitle));
            // Idling lets the list redraw so getView marks the playing row.
            idle();
            assertEquals(Color.BLUE, ((TextView) list.getChildAt(2).findViewById(R.id.alqurantitle)).getCurrentTextColor());
            assertEquals(Color.BLACK, ((TextView) list.getChildAt(1).findViewById(R.id.alqurantitle)).getCurrentTextColor());
            quran.findViewById(R.id.next).performClick();
            // After next moves playback to row 3, the redraw clears row 2 through setItemNormal
            // and marks row 3.
            idle();
            assertEquals(Color.BLACK, ((TextView) list.getChildAt(2).findViewById(R.id.alqurantitle)).getCurrentTextColor());
            assertEquals(Color.BLUE, ((TextView) list.getChildAt(3).findViewById(R.id.alqurantitle)).getCurrentTextColor());
        }
    }

    @Test
    public void playAudioPutsThePlayerInThePanelAndStartsTheItem() throws Exception {
        ArrayList<AudioResponce> audios = new ArrayList<>();
        audios.add(new AudioResponce(0, "First", "0:01", "http://media.example/a.wav"));
        audios.add(new AudioResponce(1, "Second", "0:02", "http://media.example/b.wav"));
        // playAudio is static and takes the list, the starting index and the framework
        // FragmentManager; index 1 starts the second item.
        AudioPlayerFragment.playAudio(audios, 1, home.getFragmentManager());
        idle();
        android.app.Fragment fragment = home.getFragmentManager().findFragmentById(R.id.audioPlyerFragment);
        assertTrue(fragment instanceof AudioPlayerFragment);
        // A pause icon shows the item started.
        assertEquals(android.R.drawable.ic_media_pause, icon(fragment.getView()));

        // recreated, the screen gets its own player, and the old one stops with its refresh loop
        controller.recreate();
        idle();
        // No task left on the main looper shows the old refresh loop has stopped.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        // The player field is private, so reflection reads the old fragment's player to check it
        // was paused.
        java.lang.reflect.Field player = AudioPlayerFragment.class.getDeclaredField("player");
        player.setAccessible(true);
        assertFalse(((SimpleExoPlayer) player.get(fragment)).getPlayWhenReady());
        // Playing again on the recreated activity must reach its own panel fragment, found through
        // its new FragmentManager.
        AudioPlayerFragment.playAudio(audios, 0, controller.get().getFragmentManager());
        idle();
        fragment = controller.get().getFragmentManager().findFragmentById(R.id.audioPlyerFragment);
        assertEquals(android.R.drawable.ic_media_pause, icon(fragment.getView()));
    }
}
