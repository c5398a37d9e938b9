/*
 * Runs a camera scanning screen that turns recognition results into a sorted sequence, checks it
 * with DecodeService and returns it to the caller. onCreate wires Rx subjects: each recognition
 * result advances a progress counter and restarts a two-second debounce, and when results stop
 * arriving or a decode fails the scan restarts; after two retries a dialog asks the user to retry
 * or cancel. onResume builds the camera preview and scan handler and onPause tears them down, so
 * camera objects are non-null only between those calls. When the launching intent has an action, a
 * test mode repeats scans for a fixed number of attempts and reports a success rate. Engine, start
 * flag, activity reference and last result are shared through CGlobal fields.
 */
package com.zenvaTec;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.altarel.geist.R;
import com.altarel.geist.app.device.Device;
import com.altarel.geist.app.settings.RealmSettingsRepository;
import com.altarel.geist.app.utils.DisplayFrameSorter;
import com.altarel.geist.domain.decoder.DecodeService;
import com.altarel.geist.domain.set.Set;
import com.altarel.geist.domain.settings.SettingsInterface;
import com.vellaVo.VellaVo;
import com.miviNex.camera.CameraPreview;
import com.miviNex.camera.ViewfinderView;
import com.miviNex.general.CGlobal;
import com.miviNex.general.RecogResult;
import com.miviNex.handler.ScanHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements OnClickListener so the finder view and preview layout can register it; onClick itself
 * does nothing.
 */
public class ScanActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Key of the extra that carries the sorted sequence back to the caller together with
     * RESULT_OK.
     */
    public static final String DATA_SEQUENCE = "DATA_SEQUENCE";
    public static final int REQUEST_CODE = 2;
    /**
     * mCameraState starts at PREVIEW_STOPPED and is only read by isCameraIdle; FIRST_TIME_INIT and
     * SET_CAMERA_PARAMETERS_WHEN_IDLE are message codes for MainHandler.
     */
    private static final int PREVIEW_STOPPED = 0;
    protected static final int IDLE = 1;
    private static final int SET_CAMERA_PARAMETERS_WHEN_IDLE = 4;
    private static final int FIRST_TIME_INIT = 2;
    public static final String ACTION_TEST_MODE = "ACTION_TEST_MODE";
    public static final String TEST_MODE_START_MILLIS = "TEST_MODE_START_MILLIS";
    public static final String TEST_MODE_STOP_MILLIS = "TEST_MODE_STOP_MILLIS";
    /**
     * Number of decode attempts in a test run, and also the divisor for the success rate, so each
     * success adds one percentage point.
     */
    public static final int TEST_MODE_LOOPS = 100;
    public static final String TEST_MODE_SUCCESS_RATE = "TEST_MODE_SUCCESS_RATE";
    public static final String TEST_MODE_SET_NAME = "TEST_MODE_SET_NAME";
    private static final String ERROR_TITLE = "ERROR_TITLE";
    private Toolbar mToolbar;
    public CameraPreview mCameraPreview;
    public AbsoluteLayout mHomeLayout;
    public ScanHandler m_scanHandler;
    public ViewfinderView mFinderView;
    /**
     * Zoom index applied by initializeZoom; replaced by CGlobal.g_nCameraZoomFactor whenever that
     * is not -1.
     */
    public int mZoomValue;
    public int mZoomMax;
    public boolean bIsAvailable;
    public boolean m_bSaveAble;
    private boolean mFirstTimeInitialized;
    private RealmSettingsRepository realmSettingsRepository;
    final Handler mHandler = new MainHandler();
    /**
     * Emits once per recognition result; the debounced subscriber in onCreate fires only after two
     * seconds with no emission.
     */
    private PublishSubject<Boolean> isProgressBarVisible;
    private TextView scanningProgressTextView;
    /**
     * Each emission asks the main thread to redraw the bar from the progress field, read at
     * delivery time rather than at emission time.
     */
    private PublishSubject<Boolean> scanningProgressPublishSubject;
    private LinearLayout progressBarProgressingLinearLayout;
    private boolean isTestMode;
    private long testStartMillis;
    private int testModeCounter;
    private int testModeSuccessCount;
    private TextView testModeTextView;
    private ProgressBar testModeProgressBar;
    /**
     * Shared by the timeout path in onCreate and the decode failure path in returnRecogedData, so
     * both kinds of failure count toward the same limit.
     */
    private int retryCounter;
    private String testedSetName;
    private SettingsInterface settings;
    private ProgressBar mProgressBar;
    PowerManager.WakeLock wakeLock;
    CompositeSubscription compositeSubscription;
    private AlertDialog restartAlertDialog;
    /**
     * Each emission stops and restarts recognition; timeouts, decode failures, test loops and both
     * restart dialog actions emit here.
     */
    private PublishSubject<Boolean> restartCameraPublishSubject;
    private int progress;

    SurfaceHolder mSurfaceHolder = null;

    private int mCameraState = PREVIEW_STOPPED;
    private SeekBar m_exposureSeekBar;
    /**
     * Last compensation applied to the camera; null until setExposure or initializeZoom runs, so
     * initializeZoom can tell unset apart from 0.
     */
    private Integer exposureValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exposureValue = null;
        retryCounter = 0;
        isTestMode = false;
        testModeCounter = 0;
        testModeSuccessCount = 0;
        testedSetName = null;
        progress = 0;
        // The container and subjects must exist before the subscriptions below and before
        // startScanning, which emits through clearProgress.
        compositeSubscription = new CompositeSubscription();
        isProgressBarVisible = PublishSubject.create();
        restartCameraPublishSubject = PublishSubject.create();
        scanningProgressPublishSubject = PublishSubject.create();
        setContentView(R.layout.activity_scan);
        restartAlertDialog = buildRetryDialog();
        PowerManager mgr = (PowerManager) getSystemService(POWER_SERVICE);
        // Keeps screen and CPU awake; acquired in onResume and released in onPause or onDestroy.
        wakeLock = mgr.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        realmSettingsRepository = new RealmSettingsRepository();
        // If the repository throws, settings stays null and the exposure slider neither restores
        // nor saves a value.
        try {
            settings = realmSettingsRepository.get();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Any non-null action turns test mode on, not only ACTION_TEST_MODE.
        isTestMode = getIntent().getAction() != null;
        // Because every result re-emits, the lambda runs only once a two-second gap without
        // results occurs, then hides the bar and decides whether to retry.
        compositeSubscription.add(isProgressBarVisible
                .debounce(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    hideProgressBar();
                    if (isTestMode) {
                        restartCameraPublishSubject.onNext(true);
                    } else if (retryCounter == 2) {
                        retryCounter = 0;
                        finishScanning();
                        hideProgressBar();
                        setActionBarTitle("");
                        showAlertDialog();
                    } else {
                        retryCounter++;
                        restartCameraPublishSubject.onNext(true);
                        setActionBarTitle(getString(R.string.retry_number, retryCounter));
                    }
                }));

        compositeSubscription.add(scanningProgressPublishSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // Updates stop once progress reaches 100, so the bar and text stay at 99%
                    // until clearProgress sets progress back to 0.
                    if (progress < 100) {
                        mProgressBar.setProgress(progress);
                        scanningProgressTextView.setText(String.format(Locale.getDefault(), "%1$d%%", progress));
                    }
                }, Throwable::printStackTrace));
        // One engine is created for the whole process and reused, so it holds the application and
        // not this activity. The activity registers itself globally until it is destroyed.
        if (CGlobal.myEngine == null) {
            CGlobal.myEngine = new VellaVo(getApplicationContext());
        }
        CGlobal.g_scanActivity = this;
        this.bIsAvailable = true;
        mHomeLayout = (AbsoluteLayout) this.findViewById(R.id.previewLayout);
        mFinderView = (ViewfinderView) this.findViewById(R.id.viewfinder_view);
        m_exposureSeekBar = (SeekBar) findViewById(R.id.idcExposure);
        testModeProgressBar = (ProgressBar) findViewById(R.id.testModeProgressBar);
        testModeTextView = (TextView) findViewById(R.id.testModeProgressBarTextView);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        scanningProgressTextView = (TextView) findViewById(R.id.progressBarTextView);
        progressBarProgressingLinearLayout = (LinearLayout) findViewById(R.id.progressBarProgressingLinearLayout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToolbar);
        setActionBarTitle("");

        // Tints the indeterminate drawable with the primary color so the spinner matches the
        // theme.
        mProgressBar
                .getIndeterminateDrawable()
                .setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this,
                        R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP));

        this.mFirstTimeInitialized = false;

        this.mFinderView.setOnClickListener(this);
        this.mHomeLayout.setOnClickListener(this);

        // Recognition stays off until startScanning at the end of onCreate sets the flag.
        CGlobal.g_isStartEngine = false;


        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        m_exposureSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for setProgress in onResume, so the restored value is applied and
                // written back on each resume.
                setExposure(progress);
                if (settings != null) {
                    settings.setExposure(progress);
                    realmSettingsRepository.saveSettings(settings);
                }
            }
        });
        // No scheduler is set here, so the restart runs on whichever thread emits into the
        // subject.
        compositeSubscription.add(restartCameraPublishSubject.subscribe(aBoolean -> {
            finishScanning();
            startScanning();
        }));
        // Recognition starts before any preview exists; onResume adds the preview afterwards.
        startScanning();
        if (isTestMode) {
            // Test timing starts after the first startScanning and is returned with the stop time
            // in finishWithSuccess.
            testStartMillis = System.currentTimeMillis();
        }
    }

    private void setExposure(int progress) {
        // Does nothing while there is no preview or camera, such as before onResume or after
        // onPause; exposureValue then keeps its previous value.
        if (mCameraPreview != null && mCameraPreview.mCamera != null) {

            Camera.Parameters mParameters = mCameraPreview.mCamera.getParameters();
            int minExp = mParameters.getMinExposureCompensation();
            int maxExp = mParameters.getMaxExposureCompensation();
            // Linear map of progress onto the compensation range, truncated by integer division;
            // with min -12 and max 12, progress 50 gives 24*50/100-12 = 0 and progress 33 gives
            // 792/100 = 7, then 7-12 = -5.
            exposureValue = (((maxExp - minExp) * progress) / 100) + minExp;
            mParameters.setExposureCompensation(exposureValue);
            mCameraPreview.mCamera.setParameters(mParameters);
        }
    }

    private void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // In test mode the passed title is ignored, so retry numbers never appear there.
            if (isTestMode) {
                getSupportActionBar().setTitle(R.string.geist_test_mode_title);
            } else {
                getSupportActionBar().setTitle(title);
            }
        }

    }

    public void setCameraParametersWhenIdle() {
        // Returns without change when no camera is open; mCameraPreview itself must already be
        // non-null.
        if (mCameraPreview.mCamera == null)
            return;
        if (isCameraIdle())
            mCameraPreview.updateCameraParametersZoom(mZoomValue);
        else
            mCameraPreview.updateCameraParametersZoom(mZoomValue);
    }

    private boolean isCameraIdle() {
        return mCameraState == IDLE;
    }

    private boolean initializeZoomMax(Camera.Parameters parameters) {
        // When zoom is unsupported this returns false and initializeZoom stops before setting
        // exposure as well.
        boolean zoomSupported = parameters.isZoomSupported();
        if (!zoomSupported)
            return false;
        mZoomMax = parameters.getMaxZoom();
        return true;
    }

    private void initializeZoom() {
        Camera.Parameters mParameters = mCameraPreview.mCamera.getParameters();
        if (!initializeZoomMax(mParameters))
            return;
        // A global factor of -1 leaves mZoomValue at its current value.
        if (mParameters.isZoomSupported() && CGlobal.g_nCameraZoomFactor != -1) {
            mParameters.setZoom(CGlobal.g_nCameraZoomFactor);
            mCameraPreview.mCamera.setParameters(mParameters);
            mZoomValue = CGlobal.g_nCameraZoomFactor;
        }
        mParameters.setZoom(mZoomValue);
        // Null means not set yet, so the minimum compensation is used. A computed compensation of
        // 0 is kept.
        if (exposureValue == null) {
            exposureValue = mParameters.getMinExposureCompensation();
        }
        mParameters.setExposureCompensation(exposureValue);
        mCameraPreview.mCamera.setParameters(mParameters);
    }

    public Handler getHandler() {
        return m_scanHandler;
    }

    private void finishWithSuccess(String dataSequence) {
        Intent intent = new Intent();
        intent.putExtra(DATA_SEQUENCE, dataSequence);
        if (isTestMode) {
            intent.setAction(ACTION_TEST_MODE);
            // Rate is successes over TEST_MODE_LOOPS as a percentage; 87 successes give
            // 87*100.0/100 = 87.0, formatted with one decimal in the default locale, so the
            // separator may be a comma.
            float successRate = testModeSuccessCount * 100.0f / TEST_MODE_LOOPS;
            String rate = String.format("%.1f", successRate);
            intent.putExtra(TEST_MODE_SUCCESS_RATE, rate);
            intent.putExtra(TEST_MODE_SET_NAME, testedSetName);
            intent.putExtra(TEST_MODE_START_MILLIS, testStartMillis);
            intent.putExtra(TEST_MODE_STOP_MILLIS, System.currentTimeMillis());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void dismissAlertDialog() {
        if (restartAlertDialog != null) {
            restartAlertDialog.dismiss();
        }
    }

    private void showAlertDialog() {
        if (restartAlertDialog != null) {
            restartAlertDialog.show();
        }
    }

    /**
     * Only clears the global flag; returnRecogedData then ignores successful results until
     * startScanning sets it again.
     */
    private void finishScanning() {
        //stop engine here
        CGlobal.g_isStartEngine = false;
    }

    private void startScanning() {
        // Progress resets to zero before recognition is re-initialized and the flag is set.
        clearProgress();
        CGlobal.myEngine.doRecogInit(0);
        CGlobal.g_isStartEngine = true;
    }

    private void clearProgress() {
        progress = 0;
        scanningProgressPublishSubject.onNext(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A new preview is built on every resume because onPause stops it and removes it from
            // the layout.
            mCameraPreview = new CameraPreview(this, 0);
            RelativeLayout.LayoutParams preViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Index 0 places the preview beneath the finder view and other children so they draw
            // on top of it.
            mHomeLayout.addView(mCameraPreview, 0, preViewLayoutParams);
            // onPause nulls the handler, so each resume normally builds a new one bound to the new
            // preview.
            if (m_scanHandler == null)
                m_scanHandler = new ScanHandler(this, mCameraPreview);
            // First auto-focus request goes out one second after resume.
            m_scanHandler.sendEmptyMessageDelayed(R.id.auto_focus, 1000);
            if (wakeLock != null) {
                wakeLock.acquire();
            }
            doInitZoom();
            if (settings != null) {
                m_exposureSeekBar.setProgress(settings.getExposure());
                // Applied explicitly because setProgress calls the listener only when the value
                // changes, and the new camera still needs the stored exposure.
                setExposure(settings.getExposure());
            }
        } catch (Exception e) {
            // Any setup failure closes the screen; onPause then handles the partial state through
            // its null checks.
            Log.e("Scan activity", "camera setup error", e);
            finish();
        }
    }

    public void doInitZoom() {
        // While mFirstTimeInitialized is false the work is posted, so it runs after the current
        // callback returns; onPause removes a pending message.
        if (!mFirstTimeInitialized) {
            // Defer the zoom initialization to the main handler.
            mHandler.sendEmptyMessage(FIRST_TIME_INIT);
        } else {
            initializeZoom();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Zoom is redone only on gaining focus and only once a surface holder has been stored.
        if (hasFocus && mSurfaceHolder != null) {
            doInitZoom();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first so results arriving during teardown are not decoded.
        CGlobal.g_isStartEngine = false;
        // The preview is null when onResume could not set up the camera.
        if (mCameraPreview != null) {
            mCameraPreview.cancelAutoFocus();
        }

        if (m_scanHandler != null) {
            // The scan handler is quit before the preview it holds is stopped and removed.
            m_scanHandler.quitSynchronously();
            m_scanHandler = null;
        }
        if (mCameraPreview != null) {
            mCameraPreview.stop();
            mHomeLayout.removeView(mCameraPreview);
        }
        mCameraPreview = null;

        // Not held when onResume failed before acquiring it, and releasing it then would throw.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        // A queued FIRST_TIME_INIT would otherwise call initializeZoom after mCameraPreview has
        // been set to null.
        mHandler.removeMessages(FIRST_TIME_INIT);
    }

    @Override
    protected void onDestroy() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        dismissAlertDialog();
        // Clears the global only if it still points here, so a newer instance that registered
        // itself keeps its entry.
        if (CGlobal.g_scanActivity == this) {
            CGlobal.g_scanActivity = null;
        }
        super.onDestroy();
        // Unsubscribing stops the debounce timer and restart subscriber so they cannot touch views
        // or restart scanning after destroy.
        compositeSubscription.unsubscribe();
    }

    /**
     * Created in a field initializer on the main thread, so its messages run on the main looper
     * and may touch views and camera objects.
     */
    private class MainHandler extends Handler {

        public void handleMessage(Message msg) {
            switch (msg.what) {

                case FIRST_TIME_INIT:
                    initializeZoom();
                    break;

                case SET_CAMERA_PARAMETERS_WHEN_IDLE:
                    setCameraParametersWhenIdle();
                    break;
            }
        }
    }

    /**
     * Every result, successful or not, advances progress and restarts the debounce; only a
     * successful detection while the start flag is set goes on to decode.
     */
    public void returnRecogedData(RecogResult result) {
        CGlobal.g_RecogResult = result;
        increaseProgress();
        showProgressBar();
        Log.d("is success", String.valueOf(result.m_isSuccessDetect));
        if (result.m_isSuccessDetect && CGlobal.g_isStartEngine) {
            // The concatenated string is only logged; decoding and the returned value use the
            // sorted string built below.
            String dataSequence = "";
            for (int i = 0; i < result.m_totalRecogResult.length; i++) {
                dataSequence += result.m_totalRecogResult[i];
            }
            Log.d("received result: ", dataSequence);
            // The ReplaySubject buffers the array, so the subscription made afterwards still
            // receives it.
            final ReplaySubject<String[]> dataSequenceReplaySubject = ReplaySubject.create();
            dataSequenceReplaySubject.onNext(result.m_totalRecogResult);
            // The flag is cleared at once so later successful results do not start a second decode
            // while this one runs.
            finishScanning();
            Observable<String> stringObservable = dataSequenceReplaySubject
                    .map(strings -> new ArrayList<>(Arrays.asList(strings)))
                    .map(strings -> {
                        DisplayFrameSorter displayFrameSorter = new DisplayFrameSorter(strings, new StringBuilder());
                        return displayFrameSorter.getSortedString();
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
            if (isTestMode) {
                compositeSubscription.add(stringObservable.subscribe(s -> {
                    try {
                        // A success counts only if decode does not throw; the name reported is the
                        // one from the last successful decode.
                        Set set = DecodeService.decode(s, Device.class);
                        testedSetName = set.getFrameDef().getFrameDefinitionSequence();
                        testModeSuccessCount++;
                        Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show();
                    } catch (Throwable e) {
                        Toast.makeText(this, R.string.failure, Toast.LENGTH_SHORT).show();
                    }
                    testModeCounter++;
                    // After TEST_MODE_LOOPS attempts, successful or not, the last sorted string
                    // and the rate are returned.
                    if (testModeCounter >= TEST_MODE_LOOPS) {
                        finishScanning();
                        finishWithSuccess(s);
                    }
                    testModeTextView.setText(getString(R.string.test_mode_progress_bar_indicator, String.valueOf(testModeCounter), TEST_MODE_LOOPS));
                    restartCameraPublishSubject.onNext(true);
                }, throwable -> {
                    finishScanning();
                    finish();
                }));
            } else {
                compositeSubscription.add(stringObservable.subscribe(s -> {
                    try {
                        // The decoded value is discarded; the sorted string is returned once
                        // decoding succeeds.
                        DecodeService.decode(s, Device.class);
                        finishScanning();
                        finishWithSuccess(s);
                    } catch (Throwable e) {
                        Log.d("Scan activity", "decoding error: " + e.getMessage() + " sequence " + s);
                        // Same retry rule and counter as the debounce path, so timeouts and decode
                        // failures add up toward the dialog.
                        if (retryCounter == 2) {
                            retryCounter = 0;
                            finishScanning();
                            hideProgressBar();
                            setActionBarTitle("");
                            showAlertDialog();
                        } else {
                            retryCounter++;
                            restartCameraPublishSubject.onNext(true);
                            setActionBarTitle(getString(R.string.retry_number, retryCounter));
                        }

                    }
                }));
            }
        }
    }

    private void increaseProgress() {
        // One step per recognition result; redraws stop at 100 as described in onCreate.
        progress++;
        scanningProgressPublishSubject.onNext(true);
    }


    private AlertDialog buildRetryDialog() {
        // Cancel closes the screen without a result, while dismissing with back or an outside
        // touch restarts scanning the same way Retry does.
        return new AlertDialog.Builder(this)
                .setMessage(R.string.scan_failed_adjust_settings)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    finish();
                })
                .setOnCancelListener(dialogInterface -> restartCameraPublishSubject.onNext(true))
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    restartCameraPublishSubject.onNext(true);
                })
                .create();
    }

    private void showProgressBar() {
        // Emitted first, so each call restarts the two-second quiet timer in onCreate.
        isProgressBarVisible.onNext(true);
        progressBarProgressingLinearLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        if (isTestMode) {
            testModeTextView.setText(getString(R.string.test_mode_progress_bar_indicator, String.valueOf(testModeCounter), TEST_MODE_LOOPS));
            testModeTextView.setVisibility(View.VISIBLE);
            testModeProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        // In test mode only the test bar is hidden; the main progress bar stays visible.
        if (isTestMode) {
            testModeProgressBar.setVisibility(View.GONE);
        } else {
            progressBarProgressingLinearLayout.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void onAutoCameraFocus() {
        // Requires mCameraPreview to exist, which holds only between onResume and onPause.
        mCameraPreview.autoCameraFocus();
    }


}
