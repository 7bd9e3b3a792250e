/*
 * Keeps one consumer journey-sharing session per trip and feeds its callback events to a state
 * flow and to listeners. startJourneySharingSession reuses a live session whose trip name matches,
 * drops a repeat request while the same trip and job pair is still initializing, and otherwise
 * gets or initializes the ConsumerApi. It then resolves the trip model, starts a session and
 * registers the shared TripModelCallbackImpl. That callback writes into _stateFlow,
 * lastVehicleLocation and tripUpdateListeners, which is why those members are internal.
 * clearSessionState undoes the callback, model and session, and only stopJourneySharingSession
 * also drops the listeners.
 */
package com.ralrivio.ngp.car_ride_ui.util.delegates

import android.content.Context

import com.ralrivio.core.odrd.OdrdAuthTokenFactory
import com.ralrivio.core.util.odrdhelper.OdrdHelperContract
import com.ralrivio.ngp.car_ride_ui.activebooking.OdrdTripState
import com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd.ODRDAnalyticsTracker
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.mapsplatform.transportation.consumer.ConsumerApi
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripName
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ODRD Trip Delegate Implementation
 */
class ODRDTripDelegateImpl(
    private val context: Context,
    private val authTokenFactory: OdrdAuthTokenFactory,
    private val odrdHelper: OdrdHelperContract,
    internal val odrdAnalyticsTracker: ODRDAnalyticsTracker
) : ODRDTripDelegate {
    /**
     * A non-null session is what hasActiveJourneySharingSession reports as active.
     */
    private var journeySharingSession: JourneySharingSession? = null
    private var tripModel: TripModel? = null
    private var isTripCallbackRegistered = false
    /**
     * Holds the trip id and job number of an initialization still waiting on the ConsumerApi task,
     * and is null when none is pending. Each completion path after it is set puts it back to null.
     */
    private var initInProgressRequest: Pair<String, String>? = null
    /**
     * The callback invokes these on every status update and on vehicle moves. They survive
     * restarts inside startJourneySharingSession and are cleared only by
     * stopJourneySharingSession.
     */
    internal val tripUpdateListeners: MutableList<(TripInfo) -> Unit> = mutableListOf()
    /**
     * Written by the callback on every location update, and set to null when the update carries no
     * location.
     */
    override var lastVehicleLocation: LatLng? = null

    override fun hasActiveJourneySharingSession(): Boolean = journeySharingSession != null

    // State management
    internal val _stateFlow = MutableStateFlow(OdrdTripState())
    override val odrdTripStateStateFlow = _stateFlow.asStateFlow()

    /**
     * The callback is unregistered before the model reference is dropped, so the old model no
     * longer pushes events into the shared state.
     */
    private fun clearSessionState(clearTripUpdateListeners: Boolean) {
        tripModel?.unregisterTripCallback(tripModelCallback)
        tripModel = null
        isTripCallbackRegistered = false
        journeySharingSession?.stop()
        journeySharingSession = null
        if (clearTripUpdateListeners) tripUpdateListeners.clear()
    }

    /**
     * Unregistering first keeps the single callback instance from being registered twice on the
     * same model.
     */
    private fun registerTripCallback(resolvedTripModel: TripModel) {
        resolvedTripModel.unregisterTripCallback(tripModelCallback)
        resolvedTripModel.registerTripCallback(tripModelCallback)
        isTripCallbackRegistered = true
        odrdAnalyticsTracker.trackSDKLog("registered trip callback")
    }

    /**
     * A lazy single instance, so register and unregister always pass the same object. Its
     * lastTripInfo persists across sessions.
     */
    private val tripModelCallback by lazy { TripModelCallbackImpl(this) }

    /**
     * The check uses equals, so adding the same lambda instance twice keeps only one entry.
     */
    override fun addTripUpdateListener(listener: (TripInfo) -> Unit) {
        if (!tripUpdateListeners.contains(listener)) {
            tripUpdateListeners.add(listener)
        }
    }

    override fun removeTripUpdateListener(listener: (TripInfo) -> Unit) {
        tripUpdateListeners.remove(listener)
    }

    override fun startJourneySharingSession(odrdTripID: String, jobNo: String, onCompleted: ((JourneySharingSession?) -> Unit)?) {
        // The trip name is built from the project id and the trip id, and it decides whether the
        // current model can be reused.
        val tripName = TripName.create(odrdHelper.projectId, odrdTripID).tripName
        val hasActiveJourneySharingSession = hasActiveJourneySharingSession()
        val hasSameTripName = tripModel?.tripName == tripName
        odrdAnalyticsTracker.trackSDKLog(
            "startJourneySharingSession request " +
                "tripId=$odrdTripID jobNo=$jobNo existingTripName=${tripModel?.tripName} " +
                "hasActiveSession=$hasActiveJourneySharingSession tripModelActive=${tripModel?.isActive} " +
                "callbackRegistered=$isTripCallbackRegistered"
        )

        // Reuse path: the callback is re-registered and onCompleted gets the existing session at
        // once, with no initialization.
        if (hasActiveJourneySharingSession && hasSameTripName) {
            tripModel?.unregisterTripCallback(tripModelCallback)
            tripModel?.registerTripCallback(tripModelCallback)
            isTripCallbackRegistered = true
            odrdAnalyticsTracker.trackSDKLog(
                "startJourneySharingSession reusing existing session " +
                    "tripId=$odrdTripID jobNo=$jobNo tripName=${tripModel?.tripName}"
            )
            onCompleted?.invoke(journeySharingSession)
            return
        }

        // A second call for the pending pair returns without invoking its own onCompleted. Only
        // the first request reports back.
        if (initInProgressRequest == Pair(odrdTripID, jobNo)) {
            odrdAnalyticsTracker.trackSDKLog(
                "startJourneySharingSession skipped duplicate init in progress " +
                    "tripId=$odrdTripID jobNo=$jobNo"
            )
            return
        }
        initInProgressRequest = Pair(odrdTripID, jobNo)

        odrdAnalyticsTracker.trackSDKLog("calling initTransportationPlatforms from bookingDetailsOutcome with: $odrdTripID x $jobNo")
        // The job number and failure listener are set before ConsumerApi.initialize receives this
        // factory.
        with(authTokenFactory) {
            setJobNo(jobNo)
            onFetchTokenFailureListener = { e -> odrdAnalyticsTracker.trackError("onFetchTokenFailure:: ${e.message}") }
        }

        var initializeTask: Task<ConsumerApi>? = null
        // Locks on this instance. A task from getInstance is kept only if it already succeeded. If
        // initialize throws IllegalStateException, the task stays whatever getInstance returned,
        // which may be non-null.
        synchronized(this) {
            initializeTask = ConsumerApi.getInstance()
            if (initializeTask?.isSuccessful != true) {
                try {
                    initializeTask = ConsumerApi.initialize(context, odrdHelper.projectId, authTokenFactory)
                } catch (e: IllegalStateException) {
                    odrdAnalyticsTracker.trackError("Exception ConsumerApi.initialize: ${e.message}")
                }
            }
        }
        // No task means nothing will report back, so the state is cleared, the pending marker
        // released and null reported here.
        if (initializeTask == null) {
            odrdAnalyticsTracker.trackError("startJourneySharingSession initializeTask is null")
            clearSessionState(false)
            initInProgressRequest = null
            onCompleted?.invoke(null)
            return
        }

        initializeTask
            ?.addOnSuccessListener { api ->
                try {
                    odrdAnalyticsTracker.trackSDKLog("initializeTask success with ${odrdHelper.projectId}")
                    // Tears down any previous session but keeps the listeners, so they carry over
                    // to the new trip.
                    clearSessionState(false)
                    val activeTripModel = api.tripModelManager?.getTripModel(TripName.create(odrdHelper.projectId, odrdTripID).tripName)
                    // No model exists for this trip name, so onCompleted gets null. The earlier
                    // clear has already left no session.
                    if (activeTripModel == null) {
                        initInProgressRequest = null
                        onCompleted?.invoke(null)
                        return@addOnSuccessListener
                    }
                    tripModel = activeTripModel
                    // Reset here, then set to true again by registerTripCallback once registration
                    // succeeds.
                    isTripCallbackRegistered = false
                    journeySharingSession = JourneySharingSession.createInstance(activeTripModel)
                    journeySharingSession?.start()
                    odrdAnalyticsTracker.trackSDKLog(
                        "journeySharingSession started tripName=${activeTripModel.tripName} sessionPresent=${journeySharingSession != null}"
                    )
                    registerTripCallback(activeTripModel)

                    // The marker is cleared before onCompleted, so a start call from inside that
                    // callback is not dropped as a duplicate.
                    initInProgressRequest = null
                    onCompleted?.invoke(journeySharingSession)
                } catch (e: Exception) {
                    odrdAnalyticsTracker.trackError("Error when init trip:: ${e.message}")
                    clearSessionState(false)
                    initInProgressRequest = null
                    onCompleted?.invoke(null)
                }
            }?.addOnFailureListener { je ->
                odrdAnalyticsTracker.trackError("Init ConsumerApiTask error:: ${je.message}")
                clearSessionState(false)
                initInProgressRequest = null
                onCompleted?.invoke(null)
            }
    }

    /**
     * Full teardown, which unlike the init paths also empties tripUpdateListeners.
     */
    override fun stopJourneySharingSession(){
        odrdAnalyticsTracker.trackSDKLog(
            "stopJourneySharingSession tripName=${tripModel?.tripName} hasSession=${journeySharingSession != null} listenerCount=${tripUpdateListeners.size}"
        )
        clearSessionState(true)
    }
}
