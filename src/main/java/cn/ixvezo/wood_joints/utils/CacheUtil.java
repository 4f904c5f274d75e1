/*
 * Stores strings as UTF-8 bytes and bitmaps as PNG in files under cacheDir/CacheUtil, and reads
 * them back as a JSONObject or a Bitmap. Each call to get builds a fresh instance over the same
 * directory, so all instances share entries. Strings and bitmaps share one file name space, so a
 * key read as the wrong kind gives null.
 */
package cn.ixvezo.wood_joints.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small disk cache: one file per key in the app's cache dir, so entries outlive a restart.
 * Keys may be URLs; the file name is the key's hash code.
 */
public class CacheUtil {
    private File mDir;

    private CacheUtil(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static CacheUtil get(Context context) {
        return new CacheUtil(new File(context.getCacheDir(), "CacheUtil"));
    }

    public void put(String key, String value) {
        // FileOutputStream replaces any earlier content. Errors are only printed, so put never
        // reports a failure.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Bitmap value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            // PNG is lossless, so the quality value of 100 is ignored.
            value.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing (or no valid JSON) is stored under key.
     */
    public JSONObject getAsJSONObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return new JSONObject(new String(bytes, "UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when no bitmap is stored under key.
     */
    public Bitmap getAsBitmap(String key) {
        File file = file(key);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    private File file(String key) {
        // Keys with equal hashCode map to one file, and the later put replaces the earlier one. A
        // negative hash gives a file name with a leading minus sign.
        return new File(mDir, String.valueOf(key.hashCode()));
    }
}
