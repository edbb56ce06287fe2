/*
 * Reads the photo list from the intent and pages through it with an inline PagerAdapter that
 * builds each page as a bare ImageView. Creating a page shows a CutomProgress and starts a
 * LoadImage task that fills the view and then dismisses that loader.
 */
package com.dranonor.alsunna;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranonor.alsunna.Adapter.ImageViewAdapter;
import com.dranonor.alsunna.Models.SpacePhoto;

import java.util.ArrayList;

/**
 * Shows the images of the "mylist" extra full size, one a page, starting at "position".
 */
public class FullPreviewImageActivity extends CustomActivity {
    ArrayList<SpacePhoto> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.full_preview_image);
        // The extra must be present: getCount calls size on this list.
        photos = intent.getParcelableArrayListExtra("mylist");

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page object, so identity is the
                // whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(FullPreviewImageActivity.this);
                container.addView(imageView);
                CutomProgress progress = new CutomProgress();
                // Each created page shows its own loader, and ViewPager also builds neighbouring
                // pages, so several may show at once.
                progress.show(FullPreviewImageActivity.this);
                new ImageViewAdapter.LoadImage(imageView, progress).execute(photos.get(position).getUrl());
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index falls within the page count; without the extra the
        // first page shows.
        pager.setCurrentItem(intent.getIntExtra("position", 0));
    }
}
