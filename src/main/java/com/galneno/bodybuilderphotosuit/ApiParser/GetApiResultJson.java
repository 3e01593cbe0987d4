/*
 * Callback contract for API results: success delivers parsed JSON, failure a message string.
 */
package com.galneno.bodybuilderphotosuit.ApiParser;

import org.json.JSONException;
import org.json.JSONObject;

public interface GetApiResultJson {
    public void onSuccesResult(JSONObject result) throws JSONException;

    public void onFailureResult(String msg) throws JSONException;


}
