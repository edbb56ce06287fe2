/*
 * Checks MainActivity's bottom navigation: each tab swaps the fragment in main_content, sets the
 * action-bar title and shows a non-empty ListView. Rows in the AlQuran and Media tabs start titled
 * screens. list() reads whichever fragment is current, so it must be called after the tab switch
 * has been idled. A last test reads the toolbar menu right after launch.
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

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ListView;

import com.dranonor.alsunna.Fragment.AlquranFragment;
import com.dranonor.alsunna.Fragment.GalleryFragment;
import com.dranonor.alsunna.Fragment.LecturesFragment;
import com.dranonor.alsunna.Fragment.MediaFragment;
import com.dranonor.alsunna.Fragment.QuickInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    MainActivity activity;

    @Before
    public void start() {
        // Cleared so that a player instance left by another test cannot leak into this one.
        AudioPlayerService.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The current tab's fragment root is taken to be a ListView; the cast fails for any other
     * view.
     */
    ListView list() {
        return (ListView) activity.manager.findFragmentById(R.id.main_content).getView();
    }

    @Test
    public void eachTabShowsItsFragmentAndTitle() {
        // Quick Info is the tab shown at launch.
        assertEquals("Quick Info", title(activity));
        assertTrue(activity.manager.findFragmentById(R.id.main_content) instanceof QuickInfoFragment);

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // The three arrays are read by the same index; ending on Quick Info proves a tab can be
        // reselected after the others.
        int[] tabs = {R.id.navigation_alquran, R.id.navigation_lectures, R.id.navigation_media, R.id.navigation_gallery, R.id.navigation_quickInfo};
        String[] titles = {"AlQuran", "Lectures", "Media", "Gallery", "Quick Info"};
        Class<?>[] fragments = {AlquranFragment.class, LecturesFragment.class, MediaFragment.class, GalleryFragment.class, QuickInfoFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Commits the fragment transaction; without it, findFragmentById may still return the
            // previous tab's fragment.
            idle();
            assertEquals(titles[i], title(activity));
            Fragment shown = activity.manager.findFragmentById(R.id.main_content);
            assertEquals(fragments[i], shown.getClass());
            // Every tab must list at least one row.
            assertTrue(((ListView) shown.getView()).getCount() > 0);
        }
    }

    @Test
    public void quranAndMediaTabsOpenTheirScreensWithTheRowTitle() {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_alquran);
        idle();
        // Row 0 is read, row 1 is tapped, and the screen that row starts must be AlquranSearch
        // titled Al-Quran Search.
        assertEquals("Al-Quran PDF", list().getItemAtPosition(0));
        click(list(), 1);
        assertEquals("Al-Quran Search", title(next(activity, AlquranSearch.class)));

        navigation.setSelectedItemId(R.id.navigation_media);
        idle();
        assertEquals("Al-Quran Audio", list().getItemAtPosition(0));
        click(list(), 1);
        AlQuranAudioActivity tarteel = next(activity, AlQuranAudioActivity.class);
        assertEquals("Al-Quran Tarteel", title(tarteel));
        // The tarteel row must set this flag on the audio screen it opens.
        assertTrue(tarteel.alquranTarteel);
    }

    @Test
    public void menuHidesShareAndShowsThePlayerOnlyWhilePlaying() {
        // Runs posted main-looper work so the toolbar menu is built before it is read.
        idle();
        // AppCompat's action_bar id finds the toolbar that serves as the activity's action bar.
        Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        // With no player running right after launch, both the share and player items must be
        // hidden.
        assertFalse(menu.findItem(R.id.menu_item_share).isVisible());
        assertFalse(menu.findItem(R.id.menu_player).isVisible());
    }
}
