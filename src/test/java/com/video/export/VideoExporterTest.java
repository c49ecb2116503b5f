/*
 * Exports three generated JPEGs once per timing mode and reads each MP4 back with the JCodec
 * demuxer. It also checks that nothing is encoded or deleted without storage permission or without
 * an activity.
 */
package com.video.export;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import java.io.*;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;

public class VideoExporterTest extends ExportExample {
    /** Exports both ways, then deletes. */
    @Override
    @Test
    public void export() throws Exception {
        grant();
        for (int i = 0; i < 3; i++) {
            // 255 shifted by 8*i bits puts each 1x1 image's colour in a different channel.
            Bitmap image = Bitmap.createBitmap(new int[] {255 << 8 * i}, 1, 1, Bitmap.Config.ARGB_8888);
            image.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(dir + "/a" + i + ".jpg"));
        }
        for (boolean isFixTime : new boolean[] {true, false}) {
            // With non-digits stripped, 33, 66 and 99 must arrive in order, followed by 100.
            assertEquals("336699100", encode(dir.getPath(), "a", 3, isFixTime).replaceAll("\\D", ""));
            // Only the first .mp4 is taken, so the file is deleted right after its metadata is
            // read, leaving one file for the next mode.
            File video = dir.listFiles((d, name) -> name.endsWith(".mp4"))[0];
            DemuxerTrackMeta meta = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video)).getVideoTrack().getMeta();
            assertTrue(VideoExporter.deleteFile(video.getPath(), false));
            assertEquals(3, meta.getTotalFrames());
            // A 1x1 source comes out 512 wide, so the width comes from the scale size and not from
            // the image.
            assertEquals(512, meta.getVideoCodecMeta().getSize().getWidth());
            // A fixed time gives 10 s for any count. Otherwise 3 frames at 25 fps give 0.12 s.
            assertEquals(isFixTime ? 10 : 3 / 25.0, meta.getTotalDuration(), 0.01);
        }
        // With false the non-empty directory stays. With true it is removed, JPEGs included, yet
        // the call is still expected to return false.
        assertFalse(VideoExporter.deleteFile(dir.getPath(), false));
        assertFalse(VideoExporter.deleteFile(dir.getPath(), true));
        assertFalse(dir.exists());
    }

    @Test
    public void withoutPermissionNothingIsWrittenOrDeleted() throws Exception {
        // No grant here, so encoding reports -1.
        assertEquals("{\"percent\":-1}", encode(dir.getPath(), "a", 3, false));
        assertFalse(VideoExporter.deleteFile(dir.getPath(), true));
        // Clearing the static activity checks that the no-activity case also reports -1.
        org.cocos2dx.lib.Cocos2dxActivity.activity = null;
        assertEquals("{\"percent\":-1}", encode(dir.getPath(), "a", 3, false));
        assertEquals(0, dir.list().length);
    }
}
