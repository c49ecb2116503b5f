/*
 * Holds the image paths to encode and the frame size as {width, height}.
 */
package com.video.export.encoder;

import java.util.List;

public class ImageList {
    final List<String> files;
    final int[] size;

    public ImageList(List<String> files, int[] size) {
        this.files = files;
        this.size = size;
    }
}
