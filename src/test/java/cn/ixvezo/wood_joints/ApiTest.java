/*
 * Two Robolectric tests. The first calls each of the app's three request interfaces against the
 * local ApiServer, turns the replies back into JSON and compares them with the server's data
 * files. The second writes a JSON string and a bitmap through CacheUtil and reads them back
 * through a new CacheUtil.get call.
 */
package cn.ixvezo.wood_joints;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import cn.ixvezo.wood_joints.api.ApiClient;
import cn.ixvezo.wood_joints.api.SplashRequest;
import cn.ixvezo.wood_joints.api.VersionRequest;
import cn.ixvezo.wood_joints.api.WorkShopRequest;
import cn.ixvezo.wood_joints.utils.CacheUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's three requests against the stand-in, and CacheUtil across a restart. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ApiTest extends AppTest {

    /** A data file of the stand-in as the app should see it, "{base}" replaced. */
    static JsonElement served(String file) throws Exception {
        // The path is relative to the test's working directory.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data", file)), "UTF-8");
        // The base URL property is set by AppTest before each test, so URLs in the expected data
        // match what the server sends.
        return new JsonParser().parse(json.replace("{base}", System.getProperty(ApiClient.BASE_URL_PROPERTY)));
    }

    @Test
    public void requestsBringTheDataFilesBack() throws Exception {
        Gson gson = new Gson();
        // blockingFirst waits for the first reply; both sides are JSON trees, so they are compared
        // as data rather than as text.
        assertEquals(served("ad.json"), gson.toJsonTree(SplashRequest.getISplashApi().getAdList().blockingFirst()));
        assertEquals(served("version.json"), gson.toJsonTree(VersionRequest.getIVersionApi().getVersion().blockingFirst()));
        JsonArray workshops = gson.toJsonTree(WorkShopRequest.getIWorkShopApi().getWorkShopData().blockingFirst()).getAsJsonArray();
        for (JsonElement workshop : workshops) {
            // The local placeholder-row fields are not server data.
            workshop.getAsJsonObject().remove("update");
            workshop.getAsJsonObject().remove("isUpdate");
        }
        assertEquals(served("workshops.json"), workshops);
    }

    @Test
    public void cacheKeepsEntriesAcrossRestart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 4x3 bitmap with one red pixel at (1, 2): the size and that pixel together show that
        // the stored image came back, not a blank one.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 2, Color.RED);
        // Both keys are only lookup strings; the string value is later read back parsed as a
        // JSONObject.
        CacheUtil.get(context).put("{\"res\":0}", "{\"res\":1}");
        CacheUtil.get(context).put("http://x/a.png", bitmap);

        CacheUtil cache = CacheUtil.get(context);
        assertEquals(1, cache.getAsJSONObject("{\"res\":0}").getInt("res"));
        Bitmap back = cache.getAsBitmap("http://x/a.png");
        assertEquals(4, back.getWidth());
        assertEquals(3, back.getHeight());
        assertEquals(Color.RED, back.getPixel(1, 2));
        // A key never written gives null for both kinds of value.
        assertNull(cache.getAsJSONObject("absent"));
        assertNull(cache.getAsBitmap("absent"));
    }
}
