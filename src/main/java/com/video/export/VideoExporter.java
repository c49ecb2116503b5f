/*
 * Builds an MP4 from numbered JPEG frames in the app's private files directory, and deletes files.
 * Both entry points run the storage-permission step first. Progress goes to the native side as a
 * JSON percent: -1 on early exit, the task's values while encoding, and 100 on completion.
 */
package com.video.export;

import android.Manifest;
import android.content.Context;

import com.video.export.encoder.EncodeTask;
import com.video.export.encoder.ImageList;
import com.video.export.encoder.VideoEncoder;
import com.video.export.util.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.b;

public final class VideoExporter {
    public static Context appContext;
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    
    private static void requestStoragePermission() {
        //ask for storage permissions
        appContext = Cocos2dxActivity.getContext();
        Cocos2dxActivity ctx = (Cocos2dxActivity)appContext;
        if(appContext != null){
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            if(!b.a(appContext, permissions)){
                b.a(ctx,
                        "Need permission to save .",
                        permissions);
            }
        }
    }
    public static void reportPercent(int percent)
    {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("percent", percent);
            // Sends a payload such as {"percent":42} under "VMPercent"; a JSONException is
            // swallowed, so that update is not sent.
            AppActivity.CPPNotiFunGL("VMPercent" , jsonObject.toString());
        }catch (JSONException e){}
    }
    public static void encodeImages(String dirName, String prefixName, int imageCount, boolean isFixTime)
    {
        requestStoragePermission();
        Context ctx = Cocos2dxActivity.getContext();
        // A null context or a false b.a result for the storage list ends the call with -1 and no
        // output file.
        if(ctx == null || !b.a(ctx, storagePermissions)){
            reportPercent(-1);
            return;
        }
        String outputFileName = System.currentTimeMillis() + ".mp4";
        String outputPath = ctx.getFileStreamPath(outputFileName).getPath();
        //build the paths of the numbered image files under the specified directory
        List<String> imageFiles = Collections.synchronizedList(new LinkedList<String>());
        for (int i = 0; i < imageCount; ++i) {
            // With dirName "frames", prefixName "img" and imageCount 3, this yields
            // frames/img0.jpg to frames/img2.jpg; a count of zero or less leaves the list empty.
            imageFiles.add(dirName + "/" + prefixName + i + ".jpg");
        }
        
        EncodeTask encodeTask = new EncodeTask(outputPath, outputFileName, isFixTime) {
            @Override
            public final void onProgress(Object progress) {
                super.onProgress(progress);
                // The progress object must print as a plain integer, or parseInt throws
                // NumberFormatException.
                int percent = Integer.parseInt(progress.toString());
                reportPercent(percent);
            }
            @Override
            public final void onComplete(Object output) {
                super.onComplete(output);
                reportPercent (100);
            }
        };
        
        //start a task to do the job
        VideoEncoder.encode(new ImageList(imageFiles, new int[]{512, 512}), encodeTask, outputPath);
        
    }
    public static boolean deleteFile(String path, boolean force) {
        requestStoragePermission();
        appContext = Cocos2dxActivity.getContext();
        // A null context does not stop the delete here; only a false b.a result returns false.
        if(appContext != null && !b.a(appContext, storagePermissions)){
            return false;
        }
        boolean bRet =  FileUtils.delete(path);
        // With force set, a path still present after the first delete is deleted again as a File,
        // yet bRet keeps the first result.
        if(force)
        {
            File s = new File(path);
            if (s.exists()) {
                FileUtils.delete(s);
            }
        }
        return bRet;
    }
}
