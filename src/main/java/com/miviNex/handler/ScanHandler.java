package com.miviNex.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.altarel.geist.R;
import com.miviNex.camera.CameraPreview;
import com.miviNex.general.CGlobal;
import com.miviNex.general.RecogResult;
import com.zenvaTec.ScanActivity;

import java.util.concurrent.CountDownLatch;

/**
 * The scan screen's handler on the main thread. It runs RecogHandler on a thread of its own and
 * passes it one preview frame at a time while the engine is started; each answer asks for the
 * next frame.
 */
public final class ScanHandler extends Handler {

    private static final long AUTO_FOCUS_INTERVAL_MILLIS = 2000;

    private final ScanActivity activity;
    private final CameraPreview cameraPreview;
    private final RecogThread recogThread;

    public ScanHandler(ScanActivity activity, CameraPreview cameraPreview) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraPreview = cameraPreview;
        recogThread = new RecogThread(activity);
        recogThread.start();
        cameraPreview.startPreview();
        requestNextFrame();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.recog_start:
                // A frame from the preview: recognised while the engine runs, else skipped.
                if (CGlobal.g_isStartEngine) {
                    Message.obtain(recogThread.getHandler(), R.id.recog_start, message.arg1, message.arg2, message.obj)
                            .sendToTarget();
                } else {
                    requestNextFrame();
                }
                break;
            case R.id.recog_succeeded:
                activity.returnRecogedData((RecogResult) message.obj);
                requestNextFrame();
                break;
            case R.id.recog_failed:
                requestNextFrame();
                break;
            case R.id.auto_focus:
                activity.onAutoCameraFocus();
                sendEmptyMessageDelayed(R.id.auto_focus, AUTO_FOCUS_INTERVAL_MILLIS);
                break;
        }
    }

    private void requestNextFrame() {
        cameraPreview.requestPreviewFrame(this, R.id.recog_start);
    }

    /**
     * Stops the recognition thread, waits for it and drops every pending message.
     */
    public void quitSynchronously() {
        Message.obtain(recogThread.getHandler(), R.id.quit).sendToTarget();
        try {
            recogThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }

    /**
     * The thread whose Looper runs RecogHandler.
     */
    private static final class RecogThread extends Thread {
        private final ScanActivity activity;
        private final CountDownLatch handlerReady = new CountDownLatch(1);
        private Handler handler;

        RecogThread(ScanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new RecogHandler(activity);
            handlerReady.countDown();
            Looper.loop();
        }

        Handler getHandler() {
            try {
                handlerReady.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }
    }
}
