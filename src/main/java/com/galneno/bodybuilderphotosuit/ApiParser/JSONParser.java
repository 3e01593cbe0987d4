/*
 * Builds a GET URL from a parameter map, fetches it synchronously with OkHttp and parses the body
 * as a JSON object, returning an empty object on any failure.
 */
package com.galneno.bodybuilderphotosuit.ApiParser;

import android.util.Log;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class JSONParser {

    public static JSONObject doGetRequestJson(HashMap<String, String> param, String url) {

        Set<String> keys = param.keySet();
        Iterator<String> i = keys.iterator();
        int count = 0;
        while (i.hasNext()) {
            count = count + 1;
            String key = i.next();
            String value = param.get(key);
            if (count == param.size()) {
                Log.e("Key", "" + key);
                Log.e("Value", "" + value);
                url = url + key + "=" + URLEncoder.encode(value);
            } else {
                Log.e("Key", "" + key);
                Log.e("Value", "" + value);
                url = url + key + "=" + URLEncoder.encode(value) + "&";
            }

        }


        Log.e("URL", url);
        OkHttpClient client = new OkHttpClient();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return new JSONObject();
        }
        try {
            String response = client.newCall(request).execute().body().string();
            JSONObject result = new JSONObject(response);
            Log.e("response", response + "==============");
            return result;
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
