/*
 * Imports today's calendar event instances into the local payment database as CALENDAR charges,
 * resolving each event location to an address through addressService, with a geocoding fallback.
 * doWork checks READ_CALENDAR, shows an ongoing notification, queries the calendar provider for
 * instances overlapping the current local day and hands the cursor to processCalendarLocations.
 * That method first deletes every stored CALENDAR charge, then walks the cursor and inserts one
 * charge per resolved location. showNotification and cancelNotification share one notification id,
 * and the finally block in doWork removes the notification however the run ends.
 */
package com.ralrivio.taxi_ui.calendarsync

import android.Manifest
import android.app.NotificationManager
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Instances
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ralrivio.core.model.taxi.getRootAddressLat
import com.ralrivio.core.model.taxi.getRootAddressLng
import com.ralrivio.core.model.taxi.getRootAddressRef
import com.ralrivio.taxi_data.local.db.ComfortDb
import unnamed.AppLogger
import unnamed.ConfigRepository2
import com.ralrivio.taxi_data.api.service.GoogleService
import com.ralrivio.taxi_data.api.service.AddressService
import unnamed.AddressMapper
import unnamed.CabCharge
import com.ralrivio.taxi_ui.R.color as ColorResources
import com.ralrivio.taxi_ui.R.drawable as IconResources
import com.ralrivio.taxi_ui.R.string as StringResources2
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import pub.devrel.easypermissions.EasyPermissions

/**
 * Dependencies beyond context and parameters come through the constructor, so WorkManager needs a
 * worker factory that supplies comfortDb, prefs, googleService and addressService when it builds
 * this worker.
 */
class CalendarSyncWorker(
    appContext: Context,
    params: WorkerParameters,
    private val comfortDb: ComfortDb,
    private val prefs: ConfigRepository2,
    private val googleService: GoogleService,
    private val addressService: AddressService
) : CoroutineWorker(appContext, params) {

    /**
     * Both showNotification and cancelNotification read this value, so the ongoing notification
     * posted at the start of a run is the one removed at its end.
     */
    private val notificationId = 1234

    private fun cancelNotification() {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    /**
     * The stored CALENDAR charges are replaced with today's events; other charges stay. A row is
     * written only for an event with a non-blank location whose address resolves.
     */
    private suspend fun processCalendarLocations(cursor: Cursor) {
        // Wipe all stored calendar records before importing the events of today
        comfortDb.paymentDao().getAllCharges().filter { it.chargeType == "CALENDAR" }.apply { comfortDb.paymentDao().deleteAll(*toTypedArray()) }
        // The count covers every charge type after the wipe, so it reports the remaining
        // non-calendar charges: with 3 other charges and 5 old calendar rows, it logs 3. An
        // exception from these DAO calls is not caught here and reaches doWork, which answers with
        // a retry.
        var numCharges = comfortDb.paymentDao().getAllCharges().count()
        AppLogger.info("Number events are now $numCharges")

        // The wipe above has already run, so a day with no events leaves no CALENDAR charges.
        if (!cursor.moveToFirst()) {
            cursor.close()
            return
        }

        // Indices 0 to 3 follow the projection order in doWork's query, so reordering that array
        // without changing these getters would read the wrong fields.
        do {
            val title = cursor.getString(0)
            val startTime = cursor.getLong(1)
            val location = cursor.getString(2)
            val allDay =
                cursor.getInt(3) // Cursor has no boolean getter, so this is 1 or 0

            AppLogger.info(
                "Event title: %s Start time: %s Location: %s isAllDay: %d",
                title,
                startTime,
                location,
                allDay
            )

            // Events without a location are skipped without logging beyond the line above, so they
            // never produce a charge.
            if (!location.isNullOrBlank()) {
                try {
                    // Any exception from the search or the first-match path is caught below per
                    // event, so one failing location is logged and the loop moves on to the next
                    // event.
                    val responses = addressService.searchAddress(location)

                    when (responses.responseCode) {
                        0 -> {
                            // A successful response with an empty list writes nothing and does not
                            // try the geocoding fallback; only a non-zero response code reaches
                            // that path.
                            if (responses.list.isNotEmpty()) {
                                val domainModels = AddressMapper.mapAddressList(responses)
                                // Only the first suggestion is stored. chargeDate holds the
                                // all-day flag, so allDay 1 gives true and 0 gives false, while
                                // bookingTime keeps the instance start in epoch millis.
                                val eventCharge = CabCharge(
                                    id = 0,
                                    chargeDate = if (allDay == 1) true else false,
                                    bookingTime = startTime,
                                    address = location,
                                    postcode = domainModels[0].postcode,
                                    addressRef = domainModels[0].getRootAddressRef,
                                    addressLat = domainModels[0].getRootAddressLat,
                                    addressLng = domainModels[0].getRootAddressLng,
                                    street = domainModels[0].address,
                                    chargeType = "CALENDAR",
                                    addressType = domainModels[0].addressType
                                )

                                comfortDb.paymentDao().insertAll(eventCharge)
                            }
                        }
                        else -> {
                            AppLogger.warn(
                                "Unable to get suggestions for %s because %s",
                                location,
                                responses.message
                            )

                            // Fall back to geocoding the location and looking up the address by coordinates
                            try {
                                // The location text is geocoded, the first result's coordinates
                                // are turned into strings and passed to
                                // addressService.getAddressByLatLng, and a charge is written only
                                // if that lookup returns response code 0.
                                val geocodingResponse =
                                    googleService.geocodeAddress(location, "YOUR_GOOGLE_API_KEY")
                                // A status other than "OK", or OK with no results, is only logged,
                                // and the event gets no charge.
                                if (geocodingResponse.status == "OK") {
                                    if (geocodingResponse.results.isNotEmpty()) {
                                        try {
                                            val addressResponse = addressService.getAddressByLatLng(
                                                geocodingResponse.results[0].geometry.location.lat.toString(),
                                                geocodingResponse.results[0].geometry.location.lng.toString()
                                            )
                                            if (addressResponse.responseCode == 0) {
                                                // Unlike the suggestion path, street is left empty
                                                // here, and the single mapped address supplies
                                                // postcode, reference, coordinates and type.
                                                val domainModel = AddressMapper.mapSingleAddress(addressResponse)
                                                val eventCharge = CabCharge(
                                                    id = 0,
                                                    chargeDate = if (allDay == 1) true else false,
                                                    bookingTime = startTime,
                                                    address = location,
                                                    postcode = domainModel.postcode,
                                                    addressRef = domainModel.getRootAddressRef,
                                                    addressLat = domainModel.getRootAddressLat,
                                                    addressLng = domainModel.getRootAddressLng,
                                                    street = "",
                                                    chargeType = "CALENDAR",
                                                    addressType = domainModel.addressType
                                                )

                                                comfortDb.paymentDao().insertAll(eventCharge)
                                            } else {
                                                AppLogger.warn("Unable to get suggestions for $location because ${addressResponse.message}")
                                            }
                                        } catch (ex: Exception) {
                                            // Failures of the coordinate lookup are printed
                                            // instead of logged through AppLogger, and the loop
                                            // continues.
                                            ex.printStackTrace()
                                        }
                                    } else {
                                        AppLogger.warn("Unable to get geocode results for $location")
                                    }
                                } else {
                                    AppLogger.warn("Error geocoding: ${geocodingResponse.status}")
                                }
                            } catch (ex: Exception) {
                                // Errors from the geocoding call itself stop here, so the outer
                                // per-event handler never sees them.
                                AppLogger.tag("CalendarSyncWorker::137").error(ex)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    AppLogger.tag("CalendarSyncWorker::141").error(ex)
                }
            }
        } while (cursor.moveToNext())
        // The cursor is closed here after the last row; doWork does not close it itself.
        cursor.close()
    }

    /**
     * Posts a low-priority notification with an indeterminate progress bar on the misc channel
     * while sync runs. setOngoing stops the user from swiping it away, so cancelNotification is
     * what removes it.
     */
    private fun showNotification(details: String) {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationCompat.Builder(
            applicationContext,
            "ralrivio_misc_channel"
        )
            .setSmallIcon(IconResources.ic_notification)
            .setContentTitle(applicationContext.getString(StringResources2.cabcharge_calendar_sync_event))
            .setContentText(details)
            .setColor(ContextCompat.getColor(applicationContext, ColorResources.purple_500))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(details)
            )
            .setProgress(0, 0, true)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setChannelId("ralrivio_misc_channel")

        notificationManager.notify(notificationId, notification.build())
    }

    /**
     * Returns success after a normal run or after the permission was lost, and retry for any
     * Throwable thrown during the sync. The finally block cancels the notification in every case.
     */
    override suspend fun doWork(): Result {
        try {
            // If we're no longer allowed to run this worker, wipe the stored calendar entries and return success
            if (!EasyPermissions.hasPermissions(applicationContext, Manifest.permission.READ_CALENDAR)) {
                // Losing READ_CALENDAR wipes the CALENDAR charges and turns sync off, yet still
                // returns success, so the work is not retried.
                comfortDb.paymentDao().getAllCharges().filter { it.chargeType == "CALENDAR" }.apply { comfortDb.paymentDao().deleteAll(*toTypedArray()) }
                prefs.setCalendarSyncEnabled(false)
            } else {

                // Only the permitted path posts the notification, though finally still calls
                // cancel on the denied path.
                showNotification(applicationContext.getString(StringResources2.calendar_notification))

                // The window runs over today's local date from 00:00 to 23:59:59.999999999, and
                // toEpochMilli truncates the end to .999 ms. In a UTC+2 zone, for example, the
                // start becomes 22:00 UTC on the previous day.
                val startTime =
                    LocalDate.now().atTime(LocalTime.MIN)
                val endTime = LocalDate.now().atTime(LocalTime.MAX)

                // Instances URIs take begin and end millis as the two path segments after
                // CONTENT_URI, in that order, and the provider returns the instances, including
                // those of recurring events, that overlap that window.
                var builder: Uri.Builder = Instances.CONTENT_URI.buildUpon()
                ContentUris.appendId(
                    builder,
                    startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                )
                ContentUris.appendId(
                    builder,
                    endTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                )

                val uri: Uri = builder.build()
                // Results are sorted by instance start, so charges are inserted in chronological
                // order. The selection is null, so instances from every calendar in the window are
                // returned.
                val cursor: Cursor? =
                    applicationContext.contentResolver.query(
                        uri,
                        arrayOf(
                            Events.TITLE,          // 0
                            Events.DTSTART,        // 1
                            Events.EVENT_LOCATION, // 2
                            Events.ALL_DAY         // 3
                        ),
                        null,
                        null,
                        Instances.DTSTART
                    )

                // For a null cursor the run still returns success, and the stored CALENDAR charges
                // are kept because the wipe happens inside processCalendarLocations.
                if (cursor != null) {
                    processCalendarLocations(cursor)
                }
            }
            return Result.success()
        } catch (e: Throwable) {
            // Any failure, such as a database or provider error, asks WorkManager to run the work
            // again later under its backoff policy.
            return Result.retry()
        } finally {
            // This runs on success, on retry and on the permission-denied path, so the ongoing
            // notification does not outlive the run.
            cancelNotification()
        }
    }
}
