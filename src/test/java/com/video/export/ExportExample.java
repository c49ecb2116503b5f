/*
 * Runs VideoExporter under Robolectric with the stub game activity. The stub AppActivity logs each
 * notification under its event name, so encode reads progress back from the log. export takes dir,
 * prefix, count and fixTime from system properties.
 */
package com.video.export;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The start: plays the game's native code. */
@RunWith(RobolectricTestRunner.class)
public class ExportExample {
    /**
     * Building the activity also sets the static Cocos2dxActivity.activity in its constructor.
     */
    File dir = Robolectric.setupActivity(org.cocos2dx.cpp.AppActivity.class).getFilesDir();

    static void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(VideoExporter.storagePermissions);
    }

    /** Waits for VMPercent 100 or -1; returns all sent. */
    static String encode(String dir, String prefix, int count, boolean isFixTime) throws Exception {
        // Clearing the log keeps an earlier run's final message from ending the wait at once.
        ShadowLog.clear();
        VideoExporter.encodeImages(dir, prefix, count, isFixTime);
        String sent = "";
        // Polls every 100 ms for up to 600 tries (about a minute) until the joined messages end in
        // a percent of 100 or -1.
        for (int i = 0; i < 600 && !sent.matches(".*:(100|-1)}"); i++) {
            Thread.sleep(100);
            sent = ShadowLog.getLogsForTag("VMPercent").stream().map(log -> log.msg).reduce("", String::concat);
        }
        return sent;
    }

    @Test
    public void export() throws Exception {
        grant();
        System.out.println(encode(System.getProperty("dir"), System.getProperty("prefix"),
                Integer.getInteger("count"), Boolean.getBoolean("fixTime")));
        for (File video : dir.listFiles()) System.out.println(video + " " + video.length());
    }
}
