/*
 * Drives the gallery from the main screen under Robolectric, against the media server started once
 * for the class. Picking the Eids album opens GalleryActivity, whose three-column grid fills with
 * bitmaps that arrive asynchronously. A short tap on a cell then opens FullPreviewImageActivity on
 * that image. Each test builds a fresh MainActivity after clearing AudioPlayerService.instance,
 * and Support's idle, waitFor, click and next carry control from screen to screen. A second test
 * checks that going offline turns both the tab and the gallery screen into a toast.
 */
package com.dranonor.alsunna;

import static com.dranonor.alsunna.Support.click;
import static com.dranonor.alsunna.Support.idle;
import static com.dranonor.alsunna.Support.next;
import static com.dranonor.alsunna.Support.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranonor.alsunna.Models.SpacePhoto;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Rebuilt for every test by start, so no view state carries over between tests.
     */
    MainActivity home;

    /**
     * Runs once per class; Support.startMediaServer tolerates a server left running by an earlier
     * class.
     */
    @BeforeClass
    public static void server() throws Exception {
        Support.startMediaServer();
    }

    @Before
    public void start() {
        // The static field outlives a single test, so it is cleared before MainActivity is built.
        AudioPlayerService.instance = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void galleryTab() {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_gallery);
        // Idling commits the fragment switch, so the album list can be found right after.
        idle();
    }

    /**
     * True only once a real bitmap is set; a placeholder of any other drawable type, or a
     * BitmapDrawable without a bitmap, counts as not loaded.
     */
    static boolean loaded(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
    }

    /**
     * Sends one event 5 pixels inside the cell's top-left corner; getLeft and getTop are relative
     * to the grid, which is the view dispatching it. Passing the same downTime ties an UP to its
     * DOWN.
     */
    static void touch(RecyclerView grid, View cell, int action, long downTime, long time) {
        grid.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, cell.getLeft() + 5, cell.getTop() + 5, 0));
    }

    @Test
    public void albumOpensItsPageOfImagesAndATapOpensThePreview() throws Exception {
        galleryTab();
        ListView albums = home.findViewById(R.id.albums_listview);
        // A null convertView makes the adapter inflate a fresh row for position 1, so the check
        // does not depend on layout.
        View row = albums.getAdapter().getView(1, null, albums);
        assertEquals("Eids", ((TextView) row.findViewById(R.id.album_english_name)).getText().toString());
        assertEquals("أعياد", ((TextView) row.findViewById(R.id.album_arabic_name)).getText().toString());

        click(albums, 1);
        GalleryActivity gallery = next(home, GalleryActivity.class);
        assertEquals("Eids", title(gallery));
        // The grid's progress dialog must be the one showing before any images arrive.
        assertSame(gallery.progress, ShadowDialog.getLatestDialog());
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Polls until the adapter is set, three cells exist and the third holds a bitmap, since
        // the images come from the media server asynchronously.
        Support.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3
                && loaded((ImageView) grid.getChildAt(2)));
        assertFalse(gallery.progress.isShowing());
        // Checks the decoded bitmap itself, not just that some drawable was set.
        assertEquals(48, ((BitmapDrawable) ((ImageView) grid.getChildAt(2)).getDrawable()).getBitmap().getWidth());

        // a long press does nothing, a tap opens the preview on that image
        View cell = grid.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        touch(grid, cell, MotionEvent.ACTION_DOWN, now, now);
        // Advances the main looper, and with it the clock, by 2 s so the long-press timeout passes
        // while the finger is down.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        touch(grid, cell, MotionEvent.ACTION_UP, now, now + 2000);
        // A long press must start nothing.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // Read again because idleFor moved the clock forward by 2 s.
        now = SystemClock.uptimeMillis();
        touch(grid, cell, MotionEvent.ACTION_DOWN, now, now);
        // A 50 ms press is well under the long-press timeout, so it counts as a tap on cell 1.
        touch(grid, cell, MotionEvent.ACTION_UP, now, now + 50);

        FullPreviewImageActivity preview = next(gallery, FullPreviewImageActivity.class);
        ViewPager pager = preview.findViewById(R.id.pager);
        // The pager opens on the tapped cell's index.
        assertEquals(1, pager.getCurrentItem());
        // The list passed under mylist keeps grid order, so element 1 is the tapped image.
        assertEquals("http://media.example/alsunna/files/gallery/3/image2.png",
                ((SpacePhoto) preview.getIntent().getParcelableArrayListExtra("mylist").get(1)).getUrl());
        Support.waitFor(() -> pager.getChildCount() == 3 && loaded((ImageView) pager.getChildAt(2)));
        // The preview shows its own loader, distinct from the grid's, and it must be hidden once
        // the images load.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertNotSame(gallery.progress, loader);
        assertFalse(loader.isShowing());
        // Paging to the last of the three images must stick.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void offlineGalleryToasts() {
        // After AudioTest.offline(), both the tab and a directly built GalleryActivity must report
        // the lost connection with a toast.
        AudioTest.offline();
        galleryTab();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record means the next assertion sees only a toast raised by
        // GalleryActivity itself.
        ShadowToast.reset();
        Robolectric.buildActivity(GalleryActivity.class).setup();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
