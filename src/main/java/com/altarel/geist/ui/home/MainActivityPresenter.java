/*
 * Runs the home screen's scan flow through a chain of BehaviorSubjects. A raw data sequence is
 * decoded into a Set, and the Set's device id is looked up in the Realm repository. A found device
 * leads to saving a scan result, which is then shown; a missing one asks the view to add the
 * device. Each stage subscribes on the computation scheduler and observes on the main thread, and
 * the stage subscriptions live in the composite subscription. onCreate must run first, since it
 * builds the save observable. A separate pair of subjects writes a CSV file of saved results and
 * hands its path to an email intent.
 */
package com.altarel.geist.ui.home;

import android.util.Log;
import android.widget.Toast;

import com.altarel.geist.Presenter;
import com.altarel.geist.R;
import com.altarel.geist.app.csv.FileWriter;
import com.altarel.geist.app.csv.ScanResultsCSVConverter;
import com.altarel.geist.app.csv.WriteCSVService;
import com.altarel.geist.app.device.Device;
import com.altarel.geist.app.device.RealmDevicesRepository;
import com.altarel.geist.app.scanResult.RealmScanResultsRepository;
import com.altarel.geist.app.scanResult.ScanResult;
import com.altarel.geist.app.scanResult.useCase.SaveScanResult;
import com.altarel.geist.domain.decoder.DecodeService;
import com.altarel.geist.domain.device.DeviceFactory;
import com.altarel.geist.domain.device.DeviceInterface;
import com.altarel.geist.domain.scanResult.ScanResultInterface;
import com.altarel.geist.domain.set.Set;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class MainActivityPresenter extends Presenter<MainActivityInterface> {

    /**
     * Taps toward test mode; cleared two seconds after the first tap of a burst, or once test mode
     * opens.
     */
    private int testModeClickCounter = 0;

    private BehaviorSubject<DeviceInterface> deviceBehaviorSubject = BehaviorSubject.create();
    private BehaviorSubject<Set> setBehaviorSubject = BehaviorSubject.create();
    /**
     * Every new raw sequence starts the chain, and the save observable pairs it with the latest
     * decoded set.
     */
    private BehaviorSubject<String> dataSequenceBehaviorSubject = BehaviorSubject.create();
    private BehaviorSubject<ScanResultInterface> scanResultBehaviorSubject = BehaviorSubject.create();

    /**
     * Null until subscribeToSubjects builds it; each saveDeviceAndScanResult call subscribes to it
     * afresh.
     */
    private Observable<ScanResult> saveDeviceAndScanResultObservable;
    /**
     * Only the latest save subscription, kept outside the composite so it can end itself after its
     * first result.
     */
    private Subscription subscription;

    /**
     * The Boolean is ignored; each emission asks for one CSV write.
     */
    private BehaviorSubject<Boolean> createCSVFileSubject = BehaviorSubject.create();
    private BehaviorSubject<String> sendCSVFileViaEmailSubject = BehaviorSubject.create();

    public MainActivityPresenter(MainActivityInterface view) {
        super(view);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Builds the save observable and attaches every stage, so it must come before any
        // processDataSequence or saveDeviceAndScanResult call.
        subscribeToSubjects();
    }

    public void processDataSequence(String dataSequence) {
        // Only feeds the subject; decoding and all later steps run in the subscribers set up in
        // subscribeToSubjects.
        dataSequenceBehaviorSubject.onNext(dataSequence);
    }

    public void saveDeviceAndScanResult() {
        // Subscribing makes combineLatest save for the current sequence and set at once, since
        // both subjects replay their latest values.
        subscription = saveDeviceAndScanResultObservable
                .subscribe(scanResult -> {
                    scanResultBehaviorSubject.onNext(scanResult);
                    // Unsubscribing after the first result stops later sequences or sets from
                    // saving again through this subscription.
                    subscription.unsubscribe();
                    }, throwable -> {
                    Log.d("MainActivityPresenter", "saveDeviceAndScanResult onError: " + throwable.getMessage());
                    getPresenterView().showErrorAlertDialog();
                });
    }

    private void subscribeToSubjects() {
        getCompositeSubscription().add(
                dataSequenceBehaviorSubject
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataSequence -> {
                            try {
                                // Decodes with Device as the device type; a failure of any kind
                                // goes to the error dialog.
                                Set set = DecodeService.decode(dataSequence, Device.class);
                                setBehaviorSubject.onNext(set);


                            } catch (Throwable throwable) {
                                // Shown here and not sent into setBehaviorSubject, which would end
                                // it and drop every later scan.
                                getPresenterView().showErrorAlertDialog();
                            }
                        })
        );

        getCompositeSubscription().add(
                setBehaviorSubject
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(set -> {

                            try {

                                // Whatever the lookup returns, null included, is forwarded for the
                                // check below.
                                RealmDevicesRepository repository = new RealmDevicesRepository();
                                DeviceInterface device = repository.getOneById(set.getDevice().getId());
                                deviceBehaviorSubject.onNext(device);

                            } catch (Throwable throwable) {
                                Log.d("SaveScanResObs", "get device error: " + throwable.getMessage());
                                getPresenterView().showErrorAlertDialog();
                            }
                        }, throwable -> {
                            getPresenterView().showErrorAlertDialog();
                        }));

        getCompositeSubscription().add(
                deviceBehaviorSubject.subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deviceInterface -> {
                            // Null means no stored device has this id, so the user is asked to add
                            // one; otherwise the scan is saved right away.
                            if (deviceInterface == null) {
                                getPresenterView().showAddDeviceAlertDialog();
                            } else {
                                saveDeviceAndScanResult();
                            }
                        }, throwable -> {
                            getPresenterView().showErrorAlertDialog();
                        })
        );

        getCompositeSubscription().add(
                scanResultBehaviorSubject.subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(scanResultInterface -> {
                            Log.d("Scan result", "result saved");
                            getPresenterView().showScanResult(scanResultInterface);

                        }, throwable -> {
                            Log.d("MainActivityPresenter", "saveScanResultError onError: " + throwable.getMessage());
                            getPresenterView().showErrorAlertDialog();
                        })
        );


        // combineLatest emits only once both subjects hold a value, and again when either changes.
        // Each emission saves a ScanResult from the sequence, the current date and a fresh Device
        // built from the set's device id.
        saveDeviceAndScanResultObservable = Observable.combineLatest(dataSequenceBehaviorSubject, setBehaviorSubject, (String dataSequence, Set set) -> {
            try {
                SaveScanResult saveScanResult = new SaveScanResult(new RealmScanResultsRepository(), new RealmDevicesRepository());
                DeviceInterface newDevice = DeviceFactory.create(Device.class, set.getDevice().getId());

                return (ScanResult) saveScanResult.execute(ScanResult.class, dataSequence, new Date(), newDevice);
            } catch (Throwable throwable) {
                Log.d("SaveDevAndScanResObs", "save device and scan error: " + throwable.getMessage());
                // Rethrown unchecked, so the failure reaches the error handler in
                // saveDeviceAndScanResult.
                throw Exceptions.propagate(throwable);
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());

        getCompositeSubscription().add(
                createCSVFileSubject.subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .concatMap(aBoolean -> Observable.fromCallable(() -> {
                            WriteCSVService writeCSVService = new WriteCSVService(new ScanResultsCSVConverter(), new RealmScanResultsRepository(), new FileWriter());
                            writeCSVService.execute();
                            return writeCSVService.getFilePath();
                        }).onErrorResumeNext(throwable -> {
                            // Shown here, so that a failed write leaves later sends working.
                            getPresenterView().showToast(R.string.error_writing_csv, Toast.LENGTH_SHORT);
                            // An empty result ends this write with no path, so no email is
                            // attempted for it.
                            return Observable.empty();
                        }))
                        .subscribe(s -> sendCSVFileViaEmailSubject.onNext(s), throwable -> {
                            sendCSVFileViaEmailSubject.onError(throwable);
                        })
        );

        getCompositeSubscription().add(
                sendCSVFileViaEmailSubject.subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(filePath -> {
                            getPresenterView().createEmailIntent(filePath);
                        }, throwable -> {
                            getPresenterView().showToast(R.string.error_writing_csv, Toast.LENGTH_SHORT);
                        })
        );
    }

    public void testModeClicked() {
        // The first tap of a burst starts a two-second timer that clears the counter, so the taps
        // must fall within that window.
        if (testModeClickCounter == 0) {
            Observable<Long> timer = Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
            timer.subscribe(aLong -> testModeClickCounter = 0);
        }

        // Example: five taps bring the counter to 5; a sixth tap within two seconds sees 5, resets
        // it and opens test mode.
        if (testModeClickCounter >= 5) {
            testModeClickCounter = 0;
            getPresenterView().openTestMode();
        }

        // Runs after a reset as well, so the count is 1 just after test mode opens, until the
        // timer clears it.
        testModeClickCounter++;
    }

    public void sendResultsClicked() {
        // The value is ignored; each click triggers one CSV write and, if it succeeds, one email
        // intent.
        createCSVFileSubject.onNext(true);
    }


}
