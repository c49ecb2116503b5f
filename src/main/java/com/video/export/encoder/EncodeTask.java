/*
 * Carries the fixed-duration flag to the encoder and receives its progress percentages and output
 * path through callbacks.
 */
package com.video.export.encoder;

public class EncodeTask {
    final boolean isFixTime;

    public EncodeTask(String outputPath, String outputFileName, boolean isFixTime) {
        this.isFixTime = isFixTime;
    }

    public void onProgress(Object progress) {}

    public void onComplete(Object output) {}
}
