/*
 * Shows a grid of other store apps read from a remote JSON catalog. On the first visit with a
 * network, GetCatalog fetches the catalog in the background. It keeps app ids in the static moreId
 * and image addresses in CC.moreIMG, then fills the grid when done. Later visits in the same
 * process build the grid from those lists without fetching. Tapping a cell opens that app's store
 * page, and since back is ignored, the two image buttons either return to the game or close the
 * screen.
 */
package com.rallato.racebicycle.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApps extends Activity implements View.OnClickListener {
    private static String url = "http://apps-catalog.example/SpecialMoreapps/json.php?categoryName=com.appstore";
    /**
     * Kept static so the list survives across activity instances; its order matches CC.moreIMG and
     * the grid cells.
     */
    static ArrayList<String> moreId;
    private static final String TAG_APPS = "frontlink";
    private static final String IMG_URL = "logo";
    private static final String ID = "link_path";
    JSONArray apps = null;
    ImageView iv_no,iv_yes;
    GridView gridView;
    MoreApps_Adapter mAdapter;
    ProgressBar googleProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.moreapps);
        iv_no = findViewById(R.id.iv_no);
        iv_yes = findViewById(R.id.iv_yes);
        iv_no.setOnClickListener(this);
        iv_yes.setOnClickListener(this);
        googleProgress = findViewById(R.id.ss_progress);

        gridView = findViewById(R.id.ss_gridview);
        // The first visit that finds a network starts the fetch and clears CC.needsCatalog.
        // Later visits build the grid from the cached lists. A first visit while offline leaves
        // needsCatalog true, so the next visit tries again.
        if (CC.needsCatalog) {
            if (isOnline()) {
                // The flag is cleared before the fetch starts, so a fetch that returns nothing
                // still counts as done, and later visits show the empty cache.
                CC.needsCatalog = false;
                new GetCatalog().execute();
            }
        } else {
            // No fetch runs on this path, so the spinner is hidden at once.
            googleProgress.setVisibility(View.INVISIBLE);
            if (!isOnline() && moreId.size() != 0) {
                mAdapter = new MoreApps_Adapter(MoreApps.this, moreId, CC.moreIMG);
                gridView.setAdapter(mAdapter);
            } else {
                if (CC.needsCatalog) {
                    try {
                        CC.needsCatalog = false;
                        new GetCatalog().execute();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        // An empty list, from a failed fetch or from every entry being filtered
                        // out, leaves the grid without an adapter.
                        if (moreId.size() != 0) {
                            mAdapter = new MoreApps_Adapter(MoreApps.this, moreId, CC.moreIMG);
                            gridView.setAdapter(mAdapter);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public
            @Override
            void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes moreId directly, which holds because the adapter was built from
                // that same list.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreId.get(position)));
                startActivity(rateIntent);
            }

        });
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection that is still being set up counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private class GetCatalog extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress bar
            googleProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, 1);

            Log.d("Response: ", "> " + jsonStr);
            // Both lists are replaced before parsing. A null response leaves them empty, and a
            // JSON error partway through keeps the entries read so far.
            moreId = new ArrayList<String>();
            CC.moreIMG = new ArrayList<String>();
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    apps = jsonObj.getJSONArray(TAG_APPS);

                    // looping through all apps
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject c = apps.getJSONObject(i);

                        String id = c.getString(ID);
                        String imgurl = c.getString(IMG_URL);
                        Log.e("hello", id
                                + "name=" + imgurl);
                        // Entries whose logo names comappstore.png are skipped. The others keep
                        // their link_path as the id, and their logo is prefixed with the catalog's
                        // base path.
                        if (imgurl.indexOf("comappstore.png") == -1) {
                            moreId.add(id);
                            CC.moreIMG.add("http://apps-catalog.example/SpecialMoreapps/" + imgurl);
                        }else{
                            Log.e("ellssss","esllllllllll");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground, so the grid can be set here.
            super.onPostExecute(result);
            // Hide the progress bar
            googleProgress.setVisibility(View.GONE);
            setGrideData();
        }

    }

    public void setGrideData() {
        try {
            if (moreId.size() > 0) {
                mAdapter = new MoreApps_Adapter(MoreApps.this, moreId,
                        CC.moreIMG);
                gridView.setAdapter(mAdapter);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_no){
            // When this screen was opened from AndroidLauncher.moreapps, which finishes the
            // launcher, this starts the game again; iv_yes below only closes this screen.
            Intent i=new Intent(getApplicationContext(),AndroidLauncher.class);
            startActivity(i);
            finish();
        }
        if (v.getId()==R.id.iv_yes){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
    }
}
