/*
 * Backs a grid with parallel lists: position i is item ids[i], its id is i, and its cell is an
 * ImageView whose picture the shared ImageLoader singleton fetches from logoUrls[i].
 */
package com.rallato.racebicycle.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Grid adapter for MoreApps: one cell per app id, each an ImageView showing the logo loaded from
 * the URL at the same index.
 */
public class MoreApps_Adapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> ids;
    private final ArrayList<String> logoUrls;

    public MoreApps_Adapter(Context context, ArrayList<String> ids, ArrayList<String> logoUrls) {
        this.context = context;
        this.ids = ids;
        this.logoUrls = logoUrls;
        // Initializes the loader singleton only once, with its default configuration on the
        // application context, so later adapters reuse it.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    @Override
    public int getCount() {
        // The count comes from ids alone, so logoUrls needs at least as many entries or getView
        // fails at that position.
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell only when it is an ImageView; any other view is replaced.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        ImageLoader.getInstance().displayImage(logoUrls.get(position), imageView);
        return imageView;
    }
}
