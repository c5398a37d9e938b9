package com.altarel.geist.ui.scanResult;

import com.altarel.geist.Presenter;
import com.altarel.geist.domain.breaker.Breaker;
import com.altarel.geist.domain.circuit.Circuit;
import com.altarel.geist.domain.set.CircuitSummary;
import com.altarel.geist.domain.set.FrameDefinition;

import java.util.List;

public interface ScanResultActivityInterface extends Presenter.PresenterInterface {
    /**
     * ipAddress is already blank where the presenter omits it.
     */
    void bindView(String ipAddress, String deviceId, List<Circuit> circuitList, FrameDefinition frameDefinition,
                  CircuitSummary circuitSummary, List<Breaker> breakerList);

    void setCreatedAtDate(String createdAt);

    void closeScanResultView();

    void showDeleteError();
}
