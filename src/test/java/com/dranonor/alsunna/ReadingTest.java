/*
 * Follows the reading paths from the Quick Info list: an HTML page in a WebViewActivity, a book
 * PDF, the Ramadan topics, the surah-by-surah Quran PDF and the verse search. Each test taps a row
 * with Support.click and follows the started intent with Support.next. It then checks the new
 * screen's title and the asset it loads and, where it can, that the asset exists. surahs, from
 * DataHelperClass.getALquran(), gives the expected titles in list order.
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

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    MainActivity home;
    /**
     * Indexed from 0, so surahs[0] is the first row of the PDF index and surahs[113] the last.
     */
    String[] surahs = DataHelperClass.getALquran();

    @Before
    public void start() {
        AudioPlayerService.instance = null;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The Quick Info list of the launch tab; the positions the tests use count its section headers
     * as rows.
     */
    ListView quickInfo() {
        return home.findViewById(R.id.section_header_listview);
    }

    /**
     * The \A delimiter matches only at the start of input, so next() returns the whole asset as
     * one token. An empty asset makes next() throw NoSuchElementException, and the stream is
     * closed either way.
     */
    String asset(String path) throws Exception {
        try (InputStream in = home.getAssets().open(path)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void quickInfoPageOpensItsAssetWithItsTitle() throws Exception {
        ListView list = quickInfo();
        assertEquals("Quick Info", list.getItemAtPosition(0));
        // Row 0 is a header and cannot be tapped.
        assertFalse(list.getAdapter().isEnabled(0));
        // Rows 19 and 29 are further headers, which pins down the positions tapped in the other
        // tests.
        assertEquals("English Books", list.getItemAtPosition(19));
        assertEquals("Arabic Books", list.getItemAtPosition(29));

        click(list, 2);
        WebViewActivity page = next(home, WebViewActivity.class);
        assertEquals("The 99 Perfect Names Of Allah", title(page));
        // The up arrow must be enabled, and selecting home must finish the page.
        assertTrue((page.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The page loads the asset by file URL; asset() then proves the asset exists and holds the
        // expected heading.
        assertEquals("file:///android_asset/quick_info/1", Support.loadedUrl(page));
        assertTrue(asset("quick_info/1").contains("<h1>The 99 Perfect Names Of Allah</h1>"));
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void bookOpensItsPdfWithoutTheSurahBar() throws Exception {
        click(quickInfo(), 31);
        // Peeking leaves the intent queued, so next() can still consume it below.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        assertEquals("arabic_books/2.pdf", intent.getStringExtra("path"));
        // Opening throws if the asset is absent, so this proves the path in the extra is real.
        home.getAssets().open("arabic_books/2.pdf").close();
        PdfViewActivity pdf = next(home, PdfViewActivity.class);
        assertEquals("تفسير الآيات المتشابهات", title(pdf));
        // Books hide the surah navigation bar entirely, GONE rather than INVISIBLE.
        assertEquals(View.GONE, pdf.findViewById(R.id.pdfAction).getVisibility());
    }

    @Test
    public void ramadanTopicOpensItsPage() throws Exception {
        click(quickInfo(), 18);
        RamdanActivity ramadan = next(home, RamdanActivity.class);
        ramadan.findViewById(R.id.ramdb_quick_info).performClick();
        RamdanTittleActivity topics = next(ramadan, RamdanTittleActivity.class);
        ListView list = topics.findViewById(R.id.ramdanlistview);
        // The topics list has 9 rows; row 2 opens the r2 page.
        assertEquals(9, list.getCount());

        click(list, 2);
        WebViewActivity page = next(topics, WebViewActivity.class);
        assertEquals("Who Is Excused From Fasting", title(page));
        assertEquals("file:///android_asset/ramadan_info/r2", Support.loadedUrl(page));
        assertTrue(asset("ramadan_info/r2").contains("Who Is Excused From Fasting"));
    }

    @Test
    public void quranPdfStepsThroughTheSurahs() throws Exception {
        click(quickInfo(), 27);
        AlQuranPDF index = next(home, AlQuranPDF.class);
        ListView list = index.findViewById(R.id.alquranPdfListview);
        // One row per surah.
        assertEquals(114, list.getCount());

        click(list, 0);
        PdfViewActivity pdf = next(index, PdfViewActivity.class);
        View previous = pdf.findViewById(R.id.previousPdf), nextPdf = pdf.findViewById(R.id.nextpdf);
        assertEquals(surahs[0], title(pdf));
        // INVISIBLE hides the button on the first surah while keeping its space.
        assertEquals(View.INVISIBLE, previous.getVisibility());
        // The next button's label names the following surah.
        assertEquals(surahs[1], ((TextView) pdf.findViewById(R.id.nextSurahTitle)).getText().toString());

        // Stepping stays in the same activity, which retitles itself and updates both labels.
        nextPdf.performClick();
        assertEquals(surahs[1], title(pdf));
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(surahs[0], ((TextView) pdf.findViewById(R.id.previousSurahTitle)).getText().toString());
        // Paths take the 1-based surah number, so surah 2 maps to 2.pdf; opening the path for 114
        // proves the last file exists.
        assertEquals("pdfs/al_quran/2.pdf", pdf.getPdf_path(2));
        home.getAssets().open(pdf.getPdf_path(114)).close();

        previous.performClick();
        assertEquals(surahs[0], title(pdf));
        assertEquals(View.INVISIBLE, previous.getVisibility());

        // Tapping row 113 starts a separate PdfViewActivity on the last surah, where next is
        // hidden and previous is shown.
        click(list, 113);
        PdfViewActivity last = next(index, PdfViewActivity.class);
        assertEquals(surahs[113], title(last));
        assertEquals(View.INVISIBLE, last.findViewById(R.id.nextpdf).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.previousPdf).getVisibility());
    }

    @Test
    public void searchKeepsTheVersesThatHoldTheWordWithOrWithoutMarks() throws Exception {
        // Built directly with the title extra instead of going through the Media tab.
        Intent intent = new Intent(home, AlquranSearch.class).putExtra("title", "Al-Quran Search");
        AlquranSearch search = Robolectric.buildActivity(AlquranSearch.class, intent).setup().get();
        ListView list = search.findViewById(R.id.alquran_searchListview);
        SearchView query = search.findViewById(R.id.search_quran);
        // The unfiltered list has one row per line of the quran_uthmani_min asset.
        int all = list.getCount();
        String[] verses = asset("quran_uthmani_min").split("\n");
        assertEquals(verses.length, all);

        query.setQuery("الناس", false);
        // Filtering may finish after setQuery returns, so the count is polled; the unmarked word
        // matches 5 verses, the first being line index 16 of the asset.
        Support.waitFor(() -> list.getCount() == 5);
        assertEquals(verses[16], list.getItemAtPosition(0));

        query.setQuery("قُلْ", false);
        // The marked form matches 3 verses.
        Support.waitFor(() -> list.getCount() == 3);

        query.setQuery("", false);
        // An empty query brings back every verse.
        Support.waitFor(() -> list.getCount() == all);
    }
}
