/*
 * Fills the start screen from two loads that start in onCreate and may finish in either order.
 * Suit names come back as raw text on a plain thread and become grid entries. Ads come back
 * through CallAPiActivity's callback and become list rows plus dialog entries. Each adapter wraps
 * a list field that the loaders append to later, so new entries show only after
 * notifyDataSetChanged. A good answer overwrites the copy held by PreferencesHelper, and a failed
 * one is replaced by that copy.
 */
package com.galneno.bodybuilderphotosuit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.galneno.bodybuilderphotosuit.ApiParser.CallAPiActivity;
import com.galneno.bodybuilderphotosuit.ApiParser.GetApiResultJson;
import com.galneno.bodybuilderphotosuit.adapter.AdsListAdapter;
import com.galneno.bodybuilderphotosuit.adapter.DialogAdapter;
import com.galneno.bodybuilderphotosuit.adapter.FrameAdapter;
import com.galneno.bodybuilderphotosuit.model.DialogImages;
import com.galneno.bodybuilderphotosuit.util.Constant;
import com.galneno.bodybuilderphotosuit.util.PreferencesHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The start: the suits and the ads, from their servers or else from the copies saved last.
 */
public class MainActivity extends Activity {

    PreferencesHelper preferencesHelper;
    ArrayList<String> frameList = new ArrayList<String>();
    /**
     * One row per ad, with keys app_name and app_logo, the logo as a full URL; rows are appended
     * in step with dialogImages, so index i of both lists is the same ad.
     */
    ArrayList<HashMap<String, String>> adsList = new ArrayList<HashMap<String, String>>();
    /**
     * Keeps the bare logo name and the app_link that adsList rows leave out. showMoreApps builds
     * its dialog from this list as it stands at the click, so a click before the ads arrive lists
     * no apps.
     */
    ArrayList<DialogImages> dialogImages = new ArrayList<DialogImages>();
    FrameAdapter frameAdapter;
    AdsListAdapter adsListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferencesHelper = new PreferencesHelper(this);

        frameAdapter = new FrameAdapter(this, frameList);
        ((GridView) findViewById(R.id.gridView)).setAdapter(frameAdapter);
        adsListAdapter = new AdsListAdapter(this, adsList);
        ((ListView) findViewById(R.id.listView)).setAdapter(adsListAdapter);

        findViewById(R.id.btnMoreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreApps();
            }
        });
        findViewById(R.id.btnMyWork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyWorkActivity.class));
            }
        });

        loadSuits();
        loadAds();
    }

    private void loadSuits() {
        new Thread(new Runnable() {
            public void run() {
                String data;
                try {
                    // Fetched off the main thread, where Android forbids network calls; the text
                    // is saved as is, before it is parsed, replacing the previous copy.
                    data = Constant.getJsonData(Constant.DATA_URL);
                    preferencesHelper.setTemplatePreferences(data);
                } catch (Exception e) {
                    Log.e("Suits", "" + e);
                    data = preferencesHelper.getTemplatePreferences();
                }
                // A final copy, because the runnable can capture only final locals and data is
                // assigned in two places.
                final String json = data;
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Expects {"data":[names]}: {"data":["suit1.png","suit2.png"]} adds
                            // two entries, each Constant.SUIT_IMAGE_PATH plus the name; text that
                            // fails to parse leaves the grid unchanged.
                            JSONArray suits = new JSONObject(json).getJSONArray("data");
                            for (int i = 0; i < suits.length(); i++) {
                                frameList.add(Constant.SUIT_IMAGE_PATH + suits.getString(i));
                            }
                            frameAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("Suits", "" + e);
                        }
                    }
                });
            }
        }).start();
    }

    private void loadAds() {
        new CallAPiActivity(getApplicationContext()).dogetResult(this, new HashMap<String, String>(),
                Constant.ADS_URL, new GetApiResultJson() {
                    @Override
                    public void onSuccesResult(JSONObject result) throws JSONException {
                        // An empty answer is treated as failure, since ApiParserTest shows
                        // doGetRequestJson answers an empty object when the request fails; a
                        // non-empty answer is saved re-serialised by toString, not as the server's
                        // text.
                        if (result.length() > 0) {
                            preferencesHelper.setAdsPreferences(result.toString());
                        } else {
                            // With no saved copy this throws and the list stays empty.
                            result = new JSONObject(preferencesHelper.getAdsPreferences());
                        }
                        JSONArray apps = result.getJSONArray("data");
                        for (int i = 0; i < apps.length(); i++) {
                            JSONObject app = apps.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("app_name", app.getString("app_name"));
                            // For {"app_name":"Suit
                            // Maker","app_logo":"maker.png","app_link":"com.example.maker"}, the
                            // row gets Constant.ADS_IMAGE_URL + "maker.png" while the DialogImages
                            // keeps "maker.png".
                            map.put("app_logo", Constant.ADS_IMAGE_URL + app.getString("app_logo"));
                            adsList.add(map);
                            dialogImages.add(new DialogImages(app.getString("app_logo"),
                                    app.getString("app_name"), app.getString("app_link")));
                        }
                        adsListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailureResult(String msg) throws JSONException {
                        // Only logged: unlike the empty-answer branch, this path does not load the
                        // saved copy.
                        Log.e("Ads", msg);
                    }
                });
    }

    private void showMoreApps() {
        // A new RecyclerView and Dialog on every click; the RecyclerView needs its LayoutManager
        // before it lays out any rows.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DialogAdapter(this, dialogImages));

        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.more_apps);
        dialog.setContentView(recyclerView);
        dialog.show();
    }
}
