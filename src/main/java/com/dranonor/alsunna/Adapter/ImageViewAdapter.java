/*
 * Feeds a RecyclerView grid of photos and holds the loading task the full preview reuses.
 * onBindViewHolder starts one LoadImage per bind; it fetches the bitmap in doInBackground and sets
 * it on the ImageView in onPostExecute, back on the main thread. The grid passes no progress
 * dialog, and the preview passes one for the task to close.
 */
package com.dranonor.alsunna.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranonor.alsunna.CutomProgress;
import com.dranonor.alsunna.DataHelperClass;
import com.dranonor.alsunna.Models.SpacePhoto;
import com.dranonor.alsunna.R;

import java.util.ArrayList;

/**
 * One image cell per photo; each bitmap is downloaded off the main thread.
 */
public class ImageViewAdapter extends RecyclerView.Adapter<ImageViewAdapter.ViewHolder> {
    private ArrayList<SpacePhoto> photos;
    private LayoutInflater layoutInflater;

    public ImageViewAdapter(ArrayList<SpacePhoto> photos, Context context) {
        this.photos = photos;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the RecyclerView size the cell from
        // the layout's params.
        return new ViewHolder(layoutInflater.inflate(R.layout.image_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new task starts on every bind, including when a recycled holder is bound to another
        // position.
        new LoadImage(holder.imageView, null).execute(photos.get(position).getUrl());
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
        }
    }

    /**
     * Loads the bitmap of a URL with DataHelperClass.loadImageFromUrl and puts it in the image
     * view, then dismisses the loader if one was shown for it.
     */
    public static class LoadImage extends AsyncTask<String, Void, Bitmap> {
        private ImageView imageView;
        private CutomProgress progress;

        public LoadImage(ImageView imageView, CutomProgress progress) {
            this.imageView = imageView;
            this.progress = progress;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is loaded.
            return DataHelperClass.loadImageFromUrl(urls[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
            // The grid passes null, so grid cells skip the dismiss.
            if (progress != null)
                progress.dismiss();
        }
    }
}
