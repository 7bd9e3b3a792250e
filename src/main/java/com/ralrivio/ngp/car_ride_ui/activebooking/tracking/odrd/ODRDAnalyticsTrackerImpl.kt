/*
 * Collects trip-state snapshots, debounced error messages and SDK log strings into a LogCache,
 * then writes them out in batches to Timber and logToGuance, and sends ETA increases to the
 * analytics tracker. setID stores the trip and ref IDs and starts a coroutine that calls
 * forceUpload once per BATCH_INTERVAL. The cache also hands logs back through onCacheLimitReached.
 * batchProcess compares each trip log's ETA with lastETA2PU and lastETA2DO, which carry over from
 * one batch to the next. The track methods, forceUpload and onCacheLimitReached do nothing while
 * odrdLogEnabled is false.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd

import com.ralrivio.analytics.fullstory.EventETAExtended
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.logToGuance
import com.ralrivio.core.time.TimeUtils
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_ui.activebooking.OdrdTripState
import com.ralrivio.ngp.car_ride_ui.activebooking.getEtaToEndPoint
import com.ralrivio.ngp.car_ride_ui.activebooking.getEtaToEndPointDisplay
import com.ralrivio.ngp.car_ride_ui.activebooking.getEtaToPickUpDisplay
import com.ft.sdk.garble.bean.Status
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.abs

public class ODRDAnalyticsTrackerImpl(
    private val ralriVioAnalytics: RalriVioAnalytics,
    private val timeUtils: TimeUtils,
    private val moshi: Moshi,
    private val configRepository: ConfigDataContract.Repository,
    private val coroutineScope: CoroutineScope,
) : ODRDAnalyticsTracker, CacheLimitListener {

    /**
     * Previous ETAs, treated as milliseconds because their differences are divided by 1000. Zero
     * means unset, and batchProcess then seeds it from the batch's first trip log.
     */
    var lastETA2PU = 0L
    var lastETA2DO = 0L

    companion object {
        const val BATCH_INTERVAL = 60_000L   // 1 minute

        // Window within which the same error message is throttled
        const val ERROR_DEBOUNCE_WINDOW_MS = 10_000L // 10 seconds
    }

    /**
     * Passing this as the listener lets the cache hand logs back through onCacheLimitReached.
     */
    private val cache = LogCache(cacheLimitListener = this)

    // Timer that periodically flushes the cached logs
    private var repeatingTimerJob: Job? = null

    private var tripID: String? = null
    private var refID: String? = null

    override fun setID(tripID: String, refID: String) {
        this.tripID = tripID
        this.refID = refID
        // The IDs are stored even when logging is disabled, so later batch entries still carry
        // them if logging is turned on.
        if(!configRepository.odrdLogEnabled()) return
        // This starts a timer only when none is running, so calling setID again does not stack
        // timers.
        if(repeatingTimerJob == null || repeatingTimerJob?.isActive == false) startRepeatingForceUpload()
    }

    // Throttle only error logs with same message within a short window
    private val errorLastLoggedAt = mutableMapOf<String, Long>()
    private val errorLock = Any() // guard for errorLastLoggedAt map

    override fun track(odrdTripState: OdrdTripState) {
        if(!configRepository.odrdLogEnabled()) return
        process(odrdTripState)
    }

    override fun trackError(errorMessage: String) {
        if(!configRepository.odrdLogEnabled()) return
        val now = System.currentTimeMillis()
        // The check and the update share one lock, so two threads cannot both pass the same
        // message as new. Example: a message logged at t=0 is dropped at t=9_999 and logged again
        // at t=10_000. Dropped calls do not refresh the stored time.
        val isNew = synchronized(errorLock) {
            val last = errorLastLoggedAt[errorMessage]
            if (last != null && now - last < ERROR_DEBOUNCE_WINDOW_MS) {
                false
            } else {
                errorLastLoggedAt[errorMessage] = now
                true
            }
        }
        if (isNew) {
            addErrorLog(errorMessage)
        } else {
            Timber.tag("ODRD_LOG").d("⏱️ Error throttled: $errorMessage")
        }
    }

    override fun trackSDKLog(log: String) {
        if(!configRepository.odrdLogEnabled()) return
        addLog(log)
    }

    // ********************************************************** Cache == Batching ***********************************************************************

    @Synchronized
    private fun process(odrdTripState: OdrdTripState) {
        // tripStatus is checked here so that the !! below cannot throw.
        val shouldLog = odrdTripState.shouldLog() && odrdTripState.tripStatus != null

        if (shouldLog) {
            val now = System.currentTimeMillis()
            // The whole state is serialized as the log content, and the ETA fields are also copied
            // out for batch comparison.
            val jsonTripState = moshi.adapter(OdrdTripState::class.java).toJson(odrdTripState)
            val timestamp = timeUtils.toLocalFormattedDate(now, "d-MM-yyyy HH:mm:ss")

            cache.add(
                ODRDLog.TripLog(
                    timeStamp = timestamp,
                    content = jsonTripState,
                    tripStatus = odrdTripState.tripStatus!!,
                    etaToPickUpDisplayTextToUser = odrdTripState.getEtaToPickUpDisplay(),
                    etaToEndPointDisplayTextToUser = odrdTripState.getEtaToEndPointDisplay(),
                    etaToPickUpPoint = odrdTripState.etaToPickUpPoint,
                    etaToEndpoint = odrdTripState.getEtaToEndPoint()
                )
            )
            cache.printEntries()
        }
    }

    @Synchronized
    private fun batchProcess(logs: List<ODRDLog>) {
        if (logs.isEmpty()) return
        Timber.d("batch process got called : $logs")
        val firstTripLog = logs.filterIsInstance<ODRDLog.TripLog>().firstOrNull()
        // Seeding from the first trip log means that log compares against its own ETA, so it is
        // never flagged as increased.
        if (lastETA2PU == 0L) {
            lastETA2PU = firstTripLog?.etaToPickUpPoint.orZero()
        }
        if (lastETA2DO == 0L) {
            lastETA2DO = firstTripLog?.etaToEndpoint.orZero()
        }
        // onBatch gets a key, the first and last log and the count n. The casts assume Sdk keys
        // come only from SDKLog and Error keys only from ErrorLog; any other pairing throws
        // ClassCastException.
        logs.forEachRun(
            keySelector = { it.key() },
            onBatch = { key, first, last, n ->
                when (key) {
                    is OdrdBatchKey.Sdk -> {
                        val firstLogger = first as ODRDLog.SDKLog
                        val lastLogger = last as ODRDLog.SDKLog
                        val entry = "${key.content} has been repeated $n times from ${firstLogger.timeStamp} to ${lastLogger.timeStamp}"
                        Timber.tag("ODRD_LOG").d(entry)
                        logToGuance(entry)
                    }

                    is OdrdBatchKey.Error -> {
                        val firstLogger = first as ODRDLog.ErrorLog
                        val lastLogger = last as ODRDLog.ErrorLog
                        val entry = "🚕🚨 ODRD_ERROR{${refID}}: errorMessage:${key.message} has occurred $n times from ${firstLogger.timeStamp} to ${lastLogger.timeStamp}"
                        Timber.tag("ODRD_LOG").d(entry)
                        logToGuance(entry,Status.ERROR)
                    }
                }
            },
            onSingle = { only ->
                if (only is ODRDLog.SDKLog) {
                    val entry = "${only.content} @ ${only.timeStamp}"
                    Timber.tag("ODRD_LOG").d(entry)
                    logToGuance(entry)
                }
                else if (only is ODRDLog.ErrorLog) {
                    val entry = "🚕🚨 ODRD_ERROR{${refID}}: errorMessage:${only.error} @ ${only.timeStamp}"
                    Timber.tag("ODRD_LOG").d(entry)
                    logToGuance(entry,Status.ERROR)
                }
            },
            onOther = { logEvent ->
                if (logEvent is ODRDLog.TripLog) {
                    val eta2pu = logEvent.etaToPickUpPoint.orZero()
                    val eta2do = logEvent.etaToEndpoint.orZero()
                    // The trip status picks which ETA is compared. Before the passenger is on
                    // board it is the pickup ETA, and after that the drop-off ETA. Example:
                    // lastETA2PU=300_000 and eta2pu=360_000 gives (true, 60).
                    val (isIncreased, differenceInSeconds) = if (
                        TripStatusMapper.isBeforePaxOnBoard(
                            logEvent.tripStatus
                        )
                    ) {
                        Pair(eta2pu > lastETA2PU, abs(eta2pu - lastETA2PU) / 1000)
                    } else {
                        Pair(eta2do > lastETA2DO, abs(eta2do - lastETA2DO) / 1000)
                    }
                    // Both previous values are updated whatever the phase, so the first comparison
                    // after boarding uses the drop-off ETA from the last trip log.
                    lastETA2PU = eta2pu
                    lastETA2DO = eta2do
                    // The seconds appear in the text only on an increase, but the map below always
                    // carries etaDifferenceInSeconds, even for a decrease.
                    val deltaFormatting = if (isIncreased) " | differenceInSeconds : $differenceInSeconds seconds |" else ""
                    val etaFormatting = if (TripStatusMapper.isBeforePaxOnBoard(
                            logEvent.tripStatus
                        )
                    ) "| eta2PU : ${logEvent.etaToPickUpDisplayTextToUser} |"
                    else "| eta2DO : ${logEvent.etaToEndPointDisplayTextToUser} |"
                    val flagFormatting = if (isIncreased) "🔺" else " "
                    val entry = "🚕${flagFormatting} ODRD_STATE{${refID}}: ${
                        TripStatusMapper.toName(
                            logEvent.tripStatus
                        )
                    } @ ${logEvent.timeStamp} $etaFormatting $deltaFormatting"
                    // Null display texts, ETAs and IDs are left out of the map, not stored as
                    // null.
                    val map = hashMapOf<String, Any>()
                    map["tripStatus"] = TripStatusMapper.toName(logEvent.tripStatus)
                    logEvent.etaToPickUpDisplayTextToUser?.let {
                        map["etaToPickUpDisplayTextToUser"] = it
                    }
                    logEvent.etaToEndPointDisplayTextToUser?.let {
                        map["etaToEndPointDisplayTextToUser"] = it
                    }
                    logEvent.etaToPickUpPoint?.let { map["etaToPickUpPoint"] = it }
                    logEvent.etaToEndpoint?.let { map["etaToEndpoint"] = it }
                    tripID?.let { map["tripID"] = it }
                    refID?.let { map["refID"] = it }
                    map["etaDifferenceInSeconds"] = differenceInSeconds
                    Timber.d("${map}")
                    Timber.tag("ODRD_LOG").d(entry)
                    // Only increases reach analytics, while Guance gets every trip entry, as
                    // WARNING on an increase and INFO otherwise.
                    if (isIncreased) {
                        ralriVioAnalytics.trackEvent(
                            EventETAExtended(map)
                        )
                    }
                    logToGuance(entry, if (isIncreased) Status.WARNING else Status.INFO, map)
                }
            }
        )
    }


    private fun startRepeatingForceUpload(intervalMillis: Long = BATCH_INTERVAL) {
        Timber.d("timer got initiated")
        // Any earlier job is cancelled first, so at most one flush loop is held in
        // repeatingTimerJob.
        repeatingTimerJob?.cancel()
        repeatingTimerJob = coroutineScope.launch {
            // The delay comes before the flush, so the first upload happens one full interval
            // after the timer starts. The loop ends when the job or coroutineScope is cancelled.
            while (isActive) {
                delay(intervalMillis)
                Timber.d("timer got triggered")
                this@ODRDAnalyticsTrackerImpl.forceUpload()
            }
        }
    }

    private fun stopRepeatingForceUpload() {
        // When logging is disabled this returns early, so a timer started earlier keeps running.
        // Each tick then reaches forceUpload, which also returns early.
        if(!configRepository.odrdLogEnabled()) return
        repeatingTimerJob?.cancel()
        repeatingTimerJob = null
    }


    // Helper function to add error logs with automatic timestamp
    @Synchronized
    fun addErrorLog(errorMessage: String) {
        // This timestamp uses the same pattern as trip logs, so runs show consistent first and
        // last times.
        val timestamp = timeUtils.toLocalFormattedDate(System.currentTimeMillis(), "d-MM-yyyy HH:mm:ss")
        cache.add(ODRDLog.ErrorLog(timestamp, errorMessage))
    }

    // Helper function to add custom string logs with automatic timestamp
    @Synchronized
    fun addLog(content: String) {
        // Unlike trackSDKLog, this helper does not check odrdLogEnabled.
        val timestamp = timeUtils.toLocalFormattedDate(System.currentTimeMillis(), "d-MM-yyyy HH:mm:ss")
        cache.add(ODRDLog.SDKLog(timestamp, content))
    }

    override fun endTracking() {
        // This only stops the timer. Logs still cached are not flushed.
        stopRepeatingForceUpload()
    }

    @Synchronized
    override fun forceUpload() {
        if(!configRepository.odrdLogEnabled()) return

        // Reading and clearing happen under the instance lock that the add helpers and process
        // also use. A log added on another thread therefore cannot land between the read and the
        // clear and be lost.
        batchProcess(cache.get())
        cache.clearCache()
    }

    /**
     * This hands over the logs the cache passes in, not the cache's current contents. batchProcess
     * takes the instance lock itself.
     */
    override fun onCacheLimitReached(logs: List<ODRDLog>) {
        if(!configRepository.odrdLogEnabled()) return
        Timber.d("onCacheLimitReached got called")
        batchProcess(logs)
    }
}
