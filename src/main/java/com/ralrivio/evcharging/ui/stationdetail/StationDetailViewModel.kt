/*
 * Backs the station detail screen. It loads one station into a state flow, and it starts or ends
 * charging through the stations repository. Each Result those calls emit is turned into a set of
 * public boolean flags for the screen to observe. Both charging calls write the same error, dialog
 * and processing flags, so the last emission wins. resetEverything, hideErrorDialog and
 * hideChargingDialog put those flags back to their idle values. Map data for a station comes from
 * a separate repository and is kept in its own state.
 */
package com.ralrivio.evcharging.ui.stationdetail

import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging.ui.charging_summary.GetLatestChargingDelegate
import com.ralrivio.evcharging.ui.common.BaseViewModel
import com.ralrivio.evcharging_data.model.ChargingPointUIData
import com.ralrivio.evcharging_data.model.StationUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import com.ralrivio.evcharging_data.repository.evcms.EVCMSRepository as EvCMSRepository
import com.ralrivio.evcharging_data.repository.stations.StationsRepository

/**
 * Implements GetLatestChargingDelegate by forwarding every member to the injected
 * getLatestChargingDelegate, so callers use those members on this ViewModel directly.
 */
class StationDetailViewModel(
    private val stationsRepository: StationsRepository,
    private val evCMSRepository: EvCMSRepository,
    private val getLatestChargingDelegate: GetLatestChargingDelegate
) : BaseViewModel(), GetLatestChargingDelegate by getLatestChargingDelegate {
    /**
     * Private writable holder for the loaded station. It starts as Loading and is read from
     * outside only through stationState.
     */
    private val stationDetailsFlow = MutableStateFlow<Result<StationUIModel>>(Result.Loading)
    /**
     * setSelectedChargingPoint writes either the given point or null here.
     */
    val selectedChargingPoint = MutableStateFlow<ChargingPointUIData?>(null)

    /**
     * Holds the last Result emitted by startCharging. NoNewData is the idle value that
     * resetEverything and hideErrorDialog restore.
     */
    val startChargingStateFlow: MutableStateFlow<Result<Boolean>> =
        MutableStateFlow(Result.NoNewData)
    /**
     * Set to true when a start or end call begins and back to false only on Success or Error, so
     * it stays true while the repository emits Loading or NoNewData.
     */
    val isProcessing: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Add a hasStoppedDueToError flag
    val hasStoppedDueToError: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    /**
     * Counterpart of startChargingStateFlow for endCharging, reset to NoNewData in the same
     * places.
     */
    val endChargingStateFlow: MutableStateFlow<Result<Boolean>> =
        MutableStateFlow(Result.NoNewData)

    val shouldOpenChargingDialog: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    val shouldRedirectToChargingSummary: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val shouldShowLoadingDialog: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    val shouldShowErrorDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Set to true on an Error from either charging call, and cleared by that call's next non-error
     * emission.
     */
    val shouldResetSwipe2Recharge: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // indicates if the state being altered was because of a user basedaction to stop/start charging
    val isManuallyInvoked: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * The throwable from the most recent charging Error. Of the methods here, only resetEverything
     * clears it; hideErrorDialog leaves it set.
     */
    val errorMessageState: MutableStateFlow<Throwable?> = MutableStateFlow(null)
    private val _mapData = MutableStateFlow(EVMapDialogState(emptyList()))
    val mapData: StateFlow<EVMapDialogState> = _mapData.asStateFlow()

    /**
     * With Eager sharing and the holder's current value as its start, this mirrors
     * stationDetailsFlow from construction onward.
     */
    val stationState: StateFlow<Result<StationUIModel>> = stationDetailsFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = stationDetailsFlow.value
        )

    /** Loads [station] again by its id; nothing when there is none. */
    fun loadStation(station: StationUIModel?) {
        station?.let { loadStation(it.id) }
    }

    /** Pull-to-refresh: reloads [station], by default the one on screen. */
    fun refresh(station: StationUIModel? = stationDetailsFlow.value.data) {
        loadStation(station)
    }

    fun loadStation(stationID: String) {
        // The fetch runs on IO, but every emission to stationDetailsFlow is switched to Main.
        viewModelScope.launch(Dispatchers.IO) {
            isRefreshing.value = true
            withContext(Dispatchers.Main) {
                // Emits Loading first, so a station already on screen is replaced by the loading
                // state until the new result arrives.
                stationDetailsFlow.emit(Result.Loading)
            }

            stationsRepository.getStation(stationID).logOutOnExpire().collect { result ->
                isRefreshing.value = false
                // An Error is shown as-is and raises the error dialog flag.
                if (result is Result.Error) {
                    shouldShowErrorDialog.value = true
                    withContext(Dispatchers.Main) {
                        stationDetailsFlow.emit(result)
                    }
                } else {
                    // Non-error results without data are dropped. A repository Loading with null
                    // data therefore leaves the Loading already emitted in place.
                    if (result.data != null) {
                        shouldShowErrorDialog.value = false
                        withContext(Dispatchers.Main) {
                            Timber.d(result.toString())
                            stationDetailsFlow.emit(result)
                        }
                    }
                }
            }
        }
    }


    /**
     * Sets isProcessing and calls setShownNotification(false) before the coroutine starts. Each
     * later emission is also copied into startChargingStateFlow.
     */
    fun startCharging(evseID: String, connectorID: String) {
        isProcessing.value = true
        setShownNotification(false)
        viewModelScope.launch {
            stationsRepository.startCharging(evseID, connectorID).logOutOnExpire().collect { result ->
                startChargingStateFlow.value = result
                if (result is Result.Success) {
                    shouldOpenChargingDialog.value = false
                    isManuallyInvoked.value = true // Means this is calling from button click not from app launch
                    isProcessing.value = false
                    hasStoppedDueToError.value = false
                    shouldShowErrorDialog.value = false
                } else if (result is Result.Error) {
                    errorMessageState.value =  result.throwable
                    shouldShowErrorDialog.value = true
                    isManuallyInvoked.value = true // Means this is calling from button click not from app launch
                    shouldOpenChargingDialog.value = false
                    isProcessing.value = false
                    hasStoppedDueToError.value = true
                    shouldResetSwipe2Recharge.value = true
                } else if (result == Result.Loading) {
                    shouldShowErrorDialog.value = false
                    shouldOpenChargingDialog.value = true
                    isManuallyInvoked.value = false
                    hasStoppedDueToError.value = false
                } else if (result == Result.NoNewData) {
                    shouldOpenChargingDialog.value = false
                    isManuallyInvoked.value = false
                    hasStoppedDueToError.value = false
                }
                // Runs after every branch except Error, so the true set on Error stays until the
                // next non-error emission.
                if (result !is Result.Error) shouldResetSwipe2Recharge.value = false
            }
        }
    }

    /**
     * Clears the dialog, error and result state. It does not touch isProcessing,
     * hasStoppedDueToError, shouldResetSwipe2Recharge or selectedChargingPoint.
     */
    fun resetEverything() {
        shouldOpenChargingDialog.value = false
        shouldShowLoadingDialog.value = false
        shouldShowErrorDialog.value = false
        isManuallyInvoked.value = false
        errorMessageState.value = null
        startChargingStateFlow.value = Result.NoNewData
        endChargingStateFlow.value = Result.NoNewData
        shouldRedirectToChargingSummary.value = false
    }

    /**
     * Success works differently here than in startCharging. It opens the charging dialog and sets
     * shouldRedirectToChargingSummary, while Loading and NoNewData close the dialog.
     */
    fun endCharging(evseID: String) {
        isProcessing.value = true
        viewModelScope.launch {
            stationsRepository.endCharging(evseID).logOutOnExpire().collect { result ->
                endChargingStateFlow.value = result
                if (result is Result.Error) {
                    errorMessageState.value = result.throwable
                    shouldShowErrorDialog.value = true
                    isManuallyInvoked.value = true // Means this is calling from button click not from app launch
                    shouldRedirectToChargingSummary.value = false
                    isProcessing.value = false
                    hasStoppedDueToError.value = true // Set the flag if there's an error
                    shouldResetSwipe2Recharge.value = true
                } else if (result == Result.Loading || result == Result.NoNewData) {
                    shouldOpenChargingDialog.value = false
                    isManuallyInvoked.value = false
                    shouldRedirectToChargingSummary.value = false
                    hasStoppedDueToError.value = false
                    shouldShowErrorDialog.value = false
                } else if (result is Result.Success) {
                    shouldOpenChargingDialog.value = true
                    isManuallyInvoked.value = true
                    shouldRedirectToChargingSummary.value = true
                    isProcessing.value = false
                    hasStoppedDueToError.value = false
                    shouldShowErrorDialog.value = false
                }
                if (result !is Result.Error) shouldResetSwipe2Recharge.value = false
            }
        }
    }
    /**
     * Closes only the charging dialog. The stored Results and error flags are left as they are.
     */
    fun hideChargingDialog() {
        shouldOpenChargingDialog.value = false
        isManuallyInvoked.value = false
    }

    /**
     * Dismissing the error also clears hasStoppedDueToError and both stored Results, so a new
     * start or end begins from NoNewData.
     */
    fun hideErrorDialog() {
        shouldShowErrorDialog.value = false
        isManuallyInvoked.value = false
        startChargingStateFlow.value = Result.NoNewData
        endChargingStateFlow.value = Result.NoNewData
        hasStoppedDueToError.value = false
        shouldRedirectToChargingSummary.value = false
    }
    fun setSelectedChargingPoint(chargingPointUIData: ChargingPointUIData?) {
        // A status that is null or not an integer, such as "x", becomes null before the
        // conversion.
        val chargingPointStatus = chargingPointUIData?.status?.toIntOrNull()
        // Only a point whose status converts to AVAILABLE is kept. Any other status clears the
        // selection.
        if(chargingPointStatus.toChargingPointStatus() == ChargingPointStatus.AVAILABLE) {
            selectedChargingPoint.value = chargingPointUIData
        }else {
            selectedChargingPoint.value = null
        }
    }

    // Function to get ev map data
    fun getMapData(station: StationUIModel) {
        viewModelScope.launch {
            // Each emission replaces mapList with a list copy of the emitted data. Earlier entries
            // are not merged in.
            evCMSRepository.getMapData(stationUIModel = station).collect { data ->
                _mapData.update { it.copy(mapList = data.toList()) } // Update state with info list
            }
        }
    }
}
