/*
 * Holds the app's shared settings and server locations, plus one helper that fetches a URL's body
 * as text. The remote URLs are concatenated from SERVER_URL and FOLDER_NAME once, when the class
 * loads. getJsonData builds a fresh OkHttp client on every call and blocks until the whole body is
 * read.
 */
package com.galneno.bodybuilderphotosuit.util;

import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Constant {

    public static final int GRID_PADDING = 8;
    public final static List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
    public static String SERVER_URL = "http://server.example/galneno/";
    public static String ADS_URL = "http://ads.example/wp_app_api.php?pname=com.galneno.manphotosuite";
    public static final int NUM_OF_COLUMNS = 3;
    public static final String FOLDER_NAME = "body_builder_photo_suit";
    /**
     * Built once at class load, so reassigning SERVER_URL later does not change this or the other
     * derived paths.
     */
    public static String DATA_URL = SERVER_URL + "photosuit/getSuit_api.php?folder_name=" + FOLDER_NAME;
    public static String ADS_IMAGE_URL = "http://ads.example/uploads/";
    public static String SUIT_IMAGE_PATH = SERVER_URL + "photosuit/" + FOLDER_NAME + "/";
    public static String STICKER_IMAGE_PATH = SERVER_URL + "photosuit/Stickers/";
    public static String OVERLAY_IMAGE_PATH = SERVER_URL + "photosuit/Overlay/";

    public static int REQ_CAMERA = 101;
    public static int REQ_GALLERY = 102;
    public static int REQ_FRAME = 103;

    /**
     * Blocks the calling thread for the whole request, so Android requires it to run off the main
     * thread.
     */
    public static String getJsonData(String url) throws IOException {

        Log.e("URL", "" + url);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            Log.e("TAG", "InExecute");
            response = client.newCall(request).execute();
        } catch (IOException e1) {
            e1.printStackTrace();
            throw e1;
        }
        // Any non-2xx status, for example 404, closes the response and is thrown as IOException
        // "HTTP 404", so callers handle transport and status failures in one catch.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response.body().string();
    }
}
