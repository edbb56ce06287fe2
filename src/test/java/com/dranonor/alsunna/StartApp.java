/*
 * Builds MainActivity against the media server. For every item of the bottom navigation, in menu
 * order, it selects the item, idles the main looper and prints the tab title followed by one line
 * per list row. Nothing is asserted, so it passes unless a step throws; texts turns each row's
 * view tree into that line.
 */
package com.dranonor.alsunna;

import static com.dranonor.alsunna.Support.idle;
import static com.dranonor.alsunna.Support.title;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): MainActivity under Robolectric, with the stub media server; prints each tab. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Support.startMediaServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Iterates the menu itself, so a new tab is printed without changing this loop.
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem tab = navigation.getMenu().getItem(i);
            navigation.setSelectedItemId(tab.getItemId());
            idle();
            System.out.println("== " + title(activity) + " ==");
            ListView list = (ListView) activity.manager.findFragmentById(R.id.main_content).getView();
            for (int row = 0; row < list.getCount(); row++) {
                // A null convertView makes the adapter build every row, not only those laid out on
                // screen.
                System.out.println("  " + texts(list.getAdapter().getView(row, null, list)));
            }
        }
    }

    /**
     * A TextView gives its text; a ViewGroup joins its children's texts depth-first with two
     * spaces and trims the ends; any other view gives an empty string. A row of TextViews A and B
     * yields "A  B".
     */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder line = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            line.append(texts(((ViewGroup) view).getChildAt(i))).append("  ");
        }
        return line.toString().trim();
    }
}
