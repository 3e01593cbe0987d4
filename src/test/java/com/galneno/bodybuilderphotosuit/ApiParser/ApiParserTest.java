/*
 * Checks the network helpers against a MockWebServer started fresh on a free port for each test.
 * doGetRequestJson must turn a map into query parameters and answer an empty object rather than
 * throw on failure. dogetResult must deliver its answer on the main thread. getJsonData must
 * return the raw body, but throw IOException on an error status or a refused connection.
 */
package com.galneno.bodybuilderphotosuit.ApiParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.galneno.bodybuilderphotosuit.TestLooper;
import com.galneno.bodybuilderphotosuit.util.Constant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ApiParserTest {

    MockWebServer server = new MockWebServer();
    String url;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Built after start, because the port is known only then.
        url = "http://127.0.0.1:" + server.getPort() + "/api?";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void doGetRequestJsonSendsTheMapAndParsesTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":[\"suit1.png\"]}"));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("folder_name", "my suits");
        map.put("pname", "com.example.x");

        JSONObject result = JSONParser.doGetRequestJson(map, url);

        assertEquals("suit1.png", result.getJSONArray("data").getString(0));
        // The space in "my suits" must arrive as "+", as in form encoding; parameters are compared
        // as a set because HashMap iteration order is unspecified.
        String query = server.takeRequest().getPath().split("\\?")[1];
        assertEquals(new HashSet<String>(Arrays.asList("folder_name=my+suits", "pname=com.example.x")),
                new HashSet<String>(Arrays.asList(query.split("&"))));
    }

    @Test
    public void doGetRequestJsonAnswersAnEmptyObjectOnFailure() throws Exception {
        HashMap<String, String> none = new HashMap<String, String>();
        // Three failures in turn: a malformed URL, a body that is not JSON and, after shutdown, a
        // refused connection; each must give an empty object, not an exception.
        assertEquals(0, JSONParser.doGetRequestJson(none, "not a url").length());

        server.enqueue(new MockResponse().setBody("<html>not json</html>"));
        assertEquals(0, JSONParser.doGetRequestJson(none, url).length());

        server.shutdown();
        assertEquals(0, JSONParser.doGetRequestJson(none, url).length());
    }

    @Test
    public void dogetResultHandsTheAnswerToTheCallbackOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":[]}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An array lets the anonymous callback store its results, since it can capture only final
        // locals.
        final Object[] got = new Object[2];

        new CallAPiActivity(activity).dogetResult(activity, new HashMap<String, String>(), url,
                new GetApiResultJson() {
                    public void onSuccesResult(JSONObject result) {
                        got[0] = result;
                        got[1] = Thread.currentThread();
                    }

                    public void onFailureResult(String msg) {
                    }
                });

        // The answer comes back through the main looper, which Robolectric keeps paused, so the
        // callback runs only while TestLooper idles it.
        assertTrue(TestLooper.runUntil(() -> got[0] != null));
        assertEquals("{\"data\":[]}", got[0].toString());
        assertSame(Looper.getMainLooper().getThread(), got[1]);
    }

    @Test
    public void getJsonDataReturnsTheBodyText() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":[\"suit1.png\"]}"));
        assertEquals("{\"data\":[\"suit1.png\"]}", Constant.getJsonData(url));
    }

    @Test
    public void getJsonDataThrowsAnIOExceptionOnFailure() throws Exception {
        // A 500 that has a body still counts as failure, so getJsonData must check the status and
        // not only read the body.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>error</html>"));
        assertThrows(IOException.class, () -> Constant.getJsonData(url));

        server.shutdown();
        assertThrows(IOException.class, () -> Constant.getJsonData(url));
    }
}
