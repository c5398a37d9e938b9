/*
 * Runs meter-digit recognition on camera frames on the looper thread it is attached to, and
 * reports each outcome to the scan activity's handler. A recog_start message carries the YUV bytes
 * and frame size. decode crops using the shared global rotation and crop rect, optionally saves a
 * crop, and calls the global engine. It then stamps time and rotation on the result and posts
 * either recog_succeeded with a cropped gray bitmap or recog_failed. A separate filter keeps the
 * last three result strings and reports a match only when all three agree.
 */
package com.miviNex.handler;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.altarel.geist.R;
import com.miviNex.general.CGlobal;
import com.miviNex.general.RecogResult;
import com.zenvaTec.ScanActivity;

// Handler for real-time recognizing processing.
public final class RecogHandler extends Handler {

    private static final String TAG = RecogHandler.class.getSimpleName();
    private final ScanActivity mActivity;
    public static final int nRecogFilterStackCount = 3;
    String[] tRecogFilterStack = null;

    RecogHandler(ScanActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.recog_start:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * Real-time recognize meter digits in a frame.
     *
     * @param yuvData the bytes array of YUV frame data.
     * @param width   image width.
     * @param height  image height.
     */
    private void decode(byte[] yuvData, int width, int height) {

        mActivity.bIsAvailable = false;
        // Read once so that the crop rect, the engine call and the result all use the same
        // rotation, even if the global changes during the frame.
        int iNewRot = CGlobal.g_iFrameRotation;
        long nStart = System.currentTimeMillis();
        Rect nOrgCropRect = CGlobal.getOrgCropRect(width, height, iNewRot, CGlobal.g_imgCropRect);

        if (CGlobal.g_isStartEngine) {
            if (mActivity.m_bSaveAble) {
                Bitmap recogCropedBitmap = CGlobal.makeCropedGrayBitmap(yuvData, width, height, iNewRot, nOrgCropRect);
                CGlobal.SaveRecogImage("", recogCropedBitmap);
            }

            RecogResult recogResult = CGlobal.myEngine.recogMeterDigit(yuvData, width, height, iNewRot, nOrgCropRect);
            long nEnd = System.currentTimeMillis();
            // Elapsed milliseconds, covering crop setup, the optional save and recognition.
            recogResult.m_recogTime = nEnd - nStart;
            recogResult.m_frameRotation = iNewRot;

            if (recogResult.m_recogReturnVal > 0) {
                Log.d("Current recog result - ", String.valueOf(recogResult.m_curRecogResult));
                // Cropped again, apart from the save branch, so the success bundle always carries
                // a bitmap of the recognized region.
                Bitmap recogCropedBitmap = CGlobal.makeCropedGrayBitmap(yuvData, width, height, iNewRot, nOrgCropRect);
                Message message = Message.obtain(mActivity.getHandler(), R.id.recog_succeeded, recogResult);
                Bundle bundle = new Bundle();
                bundle.putParcelable("carMark_bitmap", recogCropedBitmap);
                message.setData(bundle);
                Log.d(TAG, "Sending recog succeeded message...");
                message.sendToTarget();
            } else {
                Message message = Message.obtain(mActivity.getHandler(), R.id.recog_failed);
                message.sendToTarget();
            }
            mActivity.bIsAvailable = true;
        }
    }

    /**
     * Recognition result filter.
     *
     * @param currentRecogResult the latest recognition result.
     * @return True if current_recognition_result equals the 2 previous results, false else way.
     */
    public boolean checkRecogResultFilter(String currentRecogResult) {
        // Lazily created with empty strings, so the first two calls return false for any non-empty
        // input.
        if (tRecogFilterStack == null) {
            tRecogFilterStack = new String[nRecogFilterStackCount];
            for (int i = 0; i < nRecogFilterStackCount; i++)
                tRecogFilterStack[i] = "";
        }

        for (int i = nRecogFilterStackCount - 1; i > 0; i--)
            tRecogFilterStack[i] = tRecogFilterStack[i - 1];

        tRecogFilterStack[0] = currentRecogResult;
        boolean isRecogSuccess = true;

        // Example: feeding A, A, A gives the stacks [A,,], [A,A,] and [A,A,A], returning false,
        // false and true. A following B gives [B,A,A] and false.
        for (int i = 0; i < nRecogFilterStackCount; i++) {
            if (!currentRecogResult.equals(tRecogFilterStack[i])) {
                isRecogSuccess = false;
                break;
            }
        }

        return isRecogSuccess;
    }

}
