package com.miviNex.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.miviNex.general.CGlobal;
import com.zenvaTec.ScanActivity;

import java.io.IOException;

/**
 * The camera preview of the scan screen. It opens the camera, sets the frame rotation and the
 * scan window, and hands preview frames on for recognition.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = CameraPreview.class.getSimpleName();

    public Camera mCamera;
    private final int previewWidth;
    private final int previewHeight;
    private Handler frameHandler;
    private int frameMessage;

    public CameraPreview(ScanActivity activity, int cameraId) {
        super(activity);
        mCamera = Camera.open(cameraId);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        CGlobal.g_iFrameRotation = cameraInfo.orientation;
        mCamera.setDisplayOrientation(cameraInfo.orientation);

        Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        boolean sideways = cameraInfo.orientation == 90 || cameraInfo.orientation == 270;
        CGlobal.g_imgCropRect = ViewfinderView.scanWindow(
                sideways ? previewHeight : previewWidth, sideways ? previewWidth : previewHeight);

        getHolder().addCallback(this);
    }

    public void startPreview() {
        mCamera.startPreview();
    }

    /**
     * The next preview frame goes to the handler as the given message: the NV21 bytes as obj,
     * the preview width and height as arg1 and arg2.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (mCamera != null) {
            frameHandler = handler;
            frameMessage = message;
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = frameHandler;
        frameHandler = null;
        if (handler != null) {
            handler.obtainMessage(frameMessage, previewWidth, previewHeight, data).sendToTarget();
        }
    }

    public void updateCameraParametersZoom(int zoom) {
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
            mCamera.setParameters(parameters);
        }
    }

    public void autoCameraFocus() {
        if (mCamera != null) {
            try {
                mCamera.autoFocus((success, camera) -> Log.d(TAG, "focused: " + success));
            } catch (RuntimeException e) {
                // a camera with a fixed focus, or a preview not running yet
                Log.d(TAG, "auto focus failed: " + e.getMessage());
            }
        }
    }

    public void cancelAutoFocus() {
        if (mCamera != null) {
            mCamera.cancelAutoFocus();
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void stop() {
        frameHandler = null;
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (mCamera != null) {
                mCamera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            Log.d(TAG, "preview display failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
