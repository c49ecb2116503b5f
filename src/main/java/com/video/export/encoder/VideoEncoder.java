/*
 * Encodes image files into a video on a new thread, scaling each one to the list's size and
 * reporting progress to the task. The call returns at once. onComplete receives the output path
 * only after finish, and any exception is only logged, so the task hears nothing more.
 */
package com.video.export.encoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.jcodec.api.android.AndroidSequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Rational;

public final class VideoEncoder {
    public static final int FIX_TIME_SECONDS = 10, FRAME_RATE = 25;

    public static void encode(ImageList images, EncodeTask task, String outputPath) {
        new Thread(() -> {
            try {
                int count = images.files.size();
                // With isFixTime the rate is count frames per FIX_TIME_SECONDS, so the clip always
                // lasts 10 s (3 images play at 3/10 fps). Otherwise each frame lasts 1/25 s.
                AndroidSequenceEncoder encoder = new AndroidSequenceEncoder(NIOUtils.writableFileChannel(outputPath),
                        task.isFixTime ? Rational.R(count, FIX_TIME_SECONDS) : Rational.R(FRAME_RATE, 1));
                for (int i = 0; i < count; ) {
                    encoder.encodeImage(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(images.files.get(i++)), images.size[0], images.size[1], true));
                    // i has already been incremented, so progress rises to 99 at most (3 images
                    // give 33, 66, 99).
                    task.onProgress(99 * i / count);
                }
                encoder.finish();
                task.onComplete(outputPath);
            } catch (Exception e) {
                android.util.Log.e("VideoEncoder", "failed", e);
            }
        }).start();
    }
}
