/*
 * Syncs today's device calendar entries that have a location into the local calendar event table,
 * turning each location text into a resolved address. The worker checks the calendar read
 * permission, shows an ongoing notification, queries today's event instances and passes the cursor
 * to processCalendarLocations. That method clears the stored events and sends each located event
 * to processLocation. processLocation tries the address search first and falls back to geocoding
 * plus a reverse lookup. Without permission, the stored events are deleted and the calendar sync
 * preference is switched off.
 */
package com.ralrivio.taxi_ui.calendarsync

import android.Manifest
import android.app.NotificationManager
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import android.provider.CalendarContract.Instances
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ralrivio.core.model.taxi.getRootAddressLat
import com.ralrivio.core.model.taxi.getRootAddressLng
import com.ralrivio.core.model.taxi.getRootAddressRef
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.api.service.AddressService
import com.ralrivio.taxi_data.api.service.GoogleService
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CalendarEventEntity
import com.ralrivio.taxi_data.mapper.AddressMapper
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import pub.devrel.easypermissions.EasyPermissions
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.Logger

/**
 * The DAO, preferences and both services come through the constructor, so a worker factory must
 * supply them; WorkManager alone cannot build this worker.
 */
class CalendarSyncLegacyWorker(
    appContext: Context,
    params: WorkerParameters,
    private val comfortDb: ComfortDb,
    private val prefs: Prefs,
    private val googleService: GoogleService,
    private val addressService: AddressService,
) : CoroutineWorker(appContext, params) {

    /**
     * Shared by showNotification and cancelNotification so that the cancel removes the same
     * notification that was posted.
     */
    private val notificationId = 1234

    /**
     * Any throwable in either branch turns the run into Result.failure(). The finally block still
     * removes the progress notification on success and on failure.
     */
    override suspend fun doWork(): Result {
        return try {
            if (EasyPermissions.hasPermissions(applicationContext, Manifest.permission.READ_CALENDAR)) {
                val syncInProgressMessage =
                    applicationContext.getString(AppStringIds.calendarSyncInProgress)
                showNotification(syncInProgressMessage)

                // The window runs from 00:00 to the last nanosecond of today in local time. In the
                // system zone this gives begin and end millis roughly a day apart, so only today's
                // instances are returned.
                val startDate = LocalDate.now().atTime(LocalTime.MIN)
                val endDate = LocalDate.now().atTime(LocalTime.MAX)
                val eventsUriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon()
                // The Instances URI takes begin millis then end millis as path segments, so these
                // two appends must stay in this order.
                ContentUris.appendId(
                    eventsUriBuilder, startDate.atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli()
                )
                ContentUris.appendId(
                    eventsUriBuilder,
                    endDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                )
                val eventsUri = eventsUriBuilder.build()
                // The projection order fixes the column indices 0 to 3 that
                // processCalendarLocations reads. Rows are sorted by start time.
                val cursor: Cursor? = applicationContext.contentResolver.query(
                    eventsUri, arrayOf(
                        Instances.TITLE,
                        Instances.DTSTART,
                        Instances.EVENT_LOCATION,
                        Instances.ALL_DAY
                    ), null, null, Instances.DTSTART
                )

                // If the query returns null, nothing is processed and the previously stored events
                // stay in place.
                cursor?.let { processCalendarLocations(it) }
            } else {
                // Delete all events of calendar sync since we no longer have read calendar permission
                val calendarEventDao = comfortDb.calendarEventDao()
                // The stored events are removed one by one via a spread array of every row in the
                // table.
                calendarEventDao.deleteEvents(*calendarEventDao.getAllEvents().toTypedArray())
                prefs.setCalendarSync(false)
            }
            Result.success()
        } catch (t: Throwable) {
            Result.failure()
        } finally {
            cancelNotification()
        }
    }

    private fun cancelNotification() {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    /**
     * Replaces the whole event table with today's resolvable events. Old rows are deleted before
     * the cursor is read, so an empty cursor leaves the table empty.
     */
    private suspend fun processCalendarLocations(cursor: Cursor) {
        val calendarEventDao = comfortDb.calendarEventDao()
        // Delete all existing events
        val oldEvents = calendarEventDao.getAllEvents()
        calendarEventDao.deleteEvents(*oldEvents.toTypedArray())
        Logger.debug("Number events are now ${comfortDb.calendarEventDao().getAllEvents().size}")

        // With no rows, the cursor is closed and the method returns before the do-while, which
        // would otherwise read from an invalid position.
        if (!cursor.moveToFirst()) {
            cursor.close()
            return
        }

        do {
            // These indices follow the projection order in doWork: title, start, location,
            // all-day.
            val title = cursor.getString(0)
            val startTime = cursor.getLong(1)
            val location = cursor.getString(2)
            val isAllDay = cursor.getInt(3)
            Logger.debug("Event title: %s Start time: %s Location: %s isAllDay: %d", title, startTime, location, isAllDay)
            // In a do-while, continue jumps to the moveToNext() condition, so events without a
            // location are skipped and the loop keeps going.
            if (location.isNullOrBlank()) continue

            // Each event is isolated, so one failing lookup does not stop the remaining rows from
            // being stored.
            try {
                processLocation(location, startTime, isAllDay == 1)
            } catch (e: Exception) {
                Logger.tag("CalendarSyncWorker::141").error(e)
            }
        } while (cursor.moveToNext())
        cursor.close()
    }

    /**
     * Stores at most one CalendarEventEntity per location. If the address search succeeds but
     * finds nothing, no fallback is tried. Only a non-zero response code leads to geocoding.
     */
    private suspend fun processLocation(location: String, startTime: Long, isAllDay: Boolean) {
        val result = addressService.searchDestAddressDeferred(location)
        if (result.responseCode == 0) {
            if (result.list.isNotEmpty()) {
                // Only the first mapped match is kept. Its root address reference and coordinates
                // fill the entity, along with its favouriteId.
                val searchAddress = AddressMapper.mapList(result)[0]
                comfortDb.calendarEventDao()
                    .insertCalendarEvent(
                        CalendarEventEntity(
                            id = 0,
                            isAllDay = isAllDay,
                            startTime = startTime,
                            startAddress = location,
                            resolvedAddressString = searchAddress.addressString,
                            resolvedAddressRef = searchAddress.getRootAddressRef(),
                            resolvedAddressLat = searchAddress.getRootAddressLat(),
                            resolvedAddressLong = searchAddress.getRootAddressLng(),
                            resolvedAddressId = searchAddress.favouriteId,
                            sourceType = "CALENDAR",
                            resolvedAddressTradeName = searchAddress.tradeName,
                        )
                    )
            }
        } else {
            // Fallback path: geocode the raw text, then reverse-look-up the coordinates through
            // the address service.
            Logger.warn("Unable to get suggestions for %s because %s", location, result.message)

            try {
                val response =
                    googleService.geoCode(location, "YOUR_GOOGLE_GEOCODING_API_KEY")
                // The Google Geocoding API reports success as status "OK". Other statuses, such as
                // zero results, are only logged.
                if (response.status == "OK") {
                    if (response.results.isNotEmpty()) {
                        try {
                            val resultLatLng = response.results[0].geometry.location

                            // The coordinates go to getAddressByLatLongDeferred as strings, for
                            // example 51.5 becomes "51.5".
                            val resultLat = resultLatLng.lat.toString()
                            val resultLng = resultLatLng.lng.toString()

                            val searchResult = addressService.getAddressByLatLongDeferred(
                                resultLat,
                                resultLng
                            )
                            // A reverse lookup that fails is logged, and no row is inserted for
                            // this event.
                            if (searchResult.responseCode == 0) {
                                val searchAddress = AddressMapper.map(searchResult)

                                comfortDb.calendarEventDao()
                                    .insertCalendarEvent(
                                        CalendarEventEntity(
                                            id = 0,
                                            isAllDay = isAllDay,
                                            startTime = startTime,
                                            startAddress = location,
                                            resolvedAddressString = searchAddress.addressString,
                                            resolvedAddressRef = searchAddress.getRootAddressRef(),
                                            resolvedAddressLat = searchAddress.getRootAddressLat(),
                                            resolvedAddressLong = searchAddress.getRootAddressLng(),
                                            resolvedAddressId = "",
                                            sourceType = "CALENDAR",
                                            resolvedAddressTradeName = searchAddress.tradeName,
                                        ),
                                    )
                            } else {
                                Logger.warn("Unable to get suggestions for ${location} because ${searchResult.message}")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Logger.warn("Unable to get geocode results for $location")
                    }
                } else {
                    Logger.warn("Error geocoding: ${response.status}")
                }
            } catch (e: Exception) {
                Logger.tag("CalendarSyncWorker::137").error(e)
            }
        }
    }

    /**
     * Posts an ongoing, low-priority notification on the "ralrivio_misc_channel" channel. On newer
     * Android versions, that channel must already exist for the notification to appear.
     */
    private fun showNotification(message: String) {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // setProgress(0, 0, true) shows an indeterminate bar, and setOngoing keeps the
        // notification from being swiped away until cancelNotification runs.
        val notification = NotificationCompat.Builder(
            applicationContext,
            "ralrivio_misc_channel"
        )
            .setSmallIcon(AppDrawableIds.notificationIcon)
            .setContentTitle(applicationContext.getString(AppStringIds.calendarSyncTitle))
            .setContentText(message)
            .setColor(ContextCompat.getColor(applicationContext, AppColorIds.brand))
            .setStyle(NotificationCompat.BigTextStyle()
                .bigText(message))
            .setProgress(0, 0, true)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setChannelId("ralrivio_misc_channel")
            .build()

        // Posting again with the same id replaces an existing notification rather than adding a
        // second one.
        notificationManager.notify(notificationId, notification)
    }
}
