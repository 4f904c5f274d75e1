/*
 * Turns a raw font resource into a Typeface. It copies the resource's bytes to a temporary file in
 * the cache directory, loads that file with Typeface.createFromFile, then deletes it. Failures are
 * swallowed, and the caller gets null when loading doesn't finish.
 */
package com.ralriza.languagelibrary.fontometrics;

import android.content.Context;
import android.graphics.Typeface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * content: 拿到字体的响应流，并且转成 Typeface
 */
final class FontSource {
    private static final String TAG = "FontSource";

    static Typeface process(int resource, Context context) {

        InputStream mInputStream = null;

        // The millisecond timestamp keeps names apart between calls made at different times.
        String mOutPath = context.getCacheDir() + "/tmp" + System.currentTimeMillis() + ".raw";

        // 通过资源文件
        try {
            mInputStream = context.getResources().openRawResource(resource);
        } catch (Exception ignored) {
        }

        Typeface typeface = null;
        try {
            // The buffer is sized from available(), and the loop below writes whatever each read
            // returns.
            byte[] mBuffer = new byte[mInputStream.available()];

            BufferedOutputStream mStream = new BufferedOutputStream(
                    new FileOutputStream(mOutPath));

            int num;

            // The loop ends once read returns -1 at end of stream, or 0 for a zero-length buffer.
            while ((num = mInputStream.read(mBuffer)) > 0) {
                mStream.write(mBuffer, 0, num);
            }

            mStream.close();
            typeface = Typeface.createFromFile(mOutPath);

            // 需要加载出字体后删除文件
            new File(mOutPath).delete();

            return typeface;
        } catch (Exception ignored) {
        } finally {
            // Closed whether the copy worked or not; a stream that never opened is null here.
            try {
                mInputStream.close();
            } catch (Exception ignored) {
            }
        }

        // Reached only after an exception. It returns whatever typeface holds, which is null
        // unless createFromFile had already finished.
        return typeface;
    }
}
