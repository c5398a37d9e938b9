package com.miviNex.general;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;

import com.vellaVo.VellaVo;
import com.zenvaTec.ScanActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * State shared by the scan screen, its handlers and the engine, and the frame helpers they use.
 */
public class CGlobal {

    public static VellaVo myEngine = null;
    public static ScanActivity g_scanActivity = null;
    /**
     * Read on the recognition thread, set on the main thread.
     */
    public static volatile boolean g_isStartEngine = false;
    public static RecogResult g_RecogResult = null;
    /**
     * Degrees the raw camera frame turns clockwise to stand upright.
     */
    public static int g_iFrameRotation = 0;
    public static int g_nCameraZoomFactor = -1;
    /**
     * The scan window in the upright frame, set once the preview size is known.
     */
    public static Rect g_imgCropRect = null;

    /**
     * Maps a rect of the upright frame back into the raw width x height frame.
     */
    public static Rect getOrgCropRect(int width, int height, int rotation, Rect rect) {
        switch (rotation) {
            case 90:
                return new Rect(rect.top, height - rect.right, rect.bottom, height - rect.left);
            case 180:
                return new Rect(width - rect.right, height - rect.bottom, width - rect.left, height - rect.top);
            case 270:
                return new Rect(width - rect.bottom, rect.left, width - rect.top, rect.right);
            default:
                return new Rect(rect);
        }
    }

    /**
     * A gray bitmap of the luminance (the first width x height bytes of the frame) inside rect,
     * a rect of the raw frame, turned upright.
     */
    public static Bitmap makeCropedGrayBitmap(byte[] yuv, int width, int height, int rotation, Rect rect) {
        int rectWidth = rect.width();
        int rectHeight = rect.height();
        boolean sideways = rotation == 90 || rotation == 270;
        int outWidth = sideways ? rectHeight : rectWidth;
        int outHeight = sideways ? rectWidth : rectHeight;
        int[] pixels = new int[outWidth * outHeight];
        for (int v = 0; v < outHeight; v++) {
            for (int u = 0; u < outWidth; u++) {
                int x;
                int y;
                switch (rotation) {
                    case 90:
                        x = v;
                        y = rectHeight - 1 - u;
                        break;
                    case 180:
                        x = rectWidth - 1 - u;
                        y = rectHeight - 1 - v;
                        break;
                    case 270:
                        x = rectWidth - 1 - v;
                        y = u;
                        break;
                    default:
                        x = u;
                        y = v;
                }
                int gray = yuv[(rect.top + y) * width + rect.left + x] & 0xFF;
                pixels[v * outWidth + u] = 0xFF000000 | (gray << 16) | (gray << 8) | gray;
            }
        }
        return Bitmap.createBitmap(pixels, outWidth, outHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * Writes the bitmap as a PNG to the external storage root, its name followed by the time.
     */
    public static void SaveRecogImage(String name, Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(), name + System.currentTimeMillis() + ".png");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            Log.d("CGlobal", "saving recog image failed: " + e.getMessage());
        }
    }

    /**
     * The characters up to the first zero.
     */
    public static String convchar2string(char[] chars) {
        int length = 0;
        while (length < chars.length && chars[length] != 0) {
            length++;
        }
        return new String(chars, 0, length);
    }
}
