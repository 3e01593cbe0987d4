/*
 * Runs a blocking HTTP GET off the main thread and hands the parsed JSON back to a
 * GetApiResultJson callback on the calling activity's UI thread. Callers build the query map and
 * the URL, call dogetResult, and receive the result in onSuccesResult.
 */
package com.galneno.bodybuilderphotosuit.ApiParser;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CallAPiActivity extends AppCompatActivity {
    public GetApiResultJson apiInterface;
    public Context context;


    public CallAPiActivity(Context applicationContext) {

        context = applicationContext;

    }

    public void dogetResult(final Activity activity, final HashMap<String, String> map, final String url, final GetApiResultJson getApiResult) {

        new Thread(new Runnable() {
            public void run() {

                // This runs on the worker thread. A failed request arrives here as an empty
                // JSONObject rather than null, so the callback sees length 0 instead of an
                // exception.
                final JSONObject result = JSONParser.doGetRequestJson(map, url);

                activity.runOnUiThread(new Runnable() {
                    public void run() {

                        Log.e("Result Do Get", result.length() + "");
                        try {
                            getApiResult.onSuccesResult(result);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }).start();
    }

}
