/*
 * Copies today's calendar event instances that have a location into the local database as resolved
 * addresses, running as a WorkManager coroutine job. doWork checks the calendar read permission,
 * posts a progress notification and queries the calendar provider for instances between the start
 * and end of the current local day. It then hands the cursor to processCalendarLocations. That
 * method first empties the stored event table, then resolves each location through the destination
 * search use case, retrying once on a failed or empty result, and stores the first match. Without
 * the permission, stored events are cleared and the calendar sync preference is switched off.
 */
package com.obsatix.comfort.calendarsync

import android.Manifest
import android.app.NotificationManager
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.obsatix.comfort.R
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.rootAddressLat
import com.ralrivio.core.ngp.model.rootAddressLng
import com.ralrivio.core.ngp.model.rootAddressRef
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.address_data.use_case.NgpSearchDestinationAddressUseCase
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CalendarEventEntity
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import pub.devrel.easypermissions.EasyPermissions
import unnamed.Logger

/**
 * The constructor takes the database, prefs and search use case besides Context and
 * WorkerParameters, so WorkManager's default reflective factory cannot build it; a custom
 * WorkerFactory has to supply them.
 */
class CalendarSyncNGPWorker(
    appContext: Context,
    params: WorkerParameters,
    private val comfortDb: ComfortDb,
    private val prefs: Prefs,
    private val searchDestination: NgpSearchDestinationAddressUseCase
) : CoroutineWorker(appContext, params) {

    /**
     * Shared by showNotification and cancelNotification, so the cancel in doWork's finally removes
     * the same notification that was posted.
     */
    private val notificationId: Int = 1234

    private fun cancelNotification() {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    /**
     * Rows are handled one at a time, so searches run one after another in DTSTART order, as the
     * query sorts them.
     */
    private suspend fun processCalendarLocations(cursor: Cursor) = coroutineScope {
        val getEventList = comfortDb.calendarEventDao().getAllEvents()
        // Every stored event is deleted before any row is read, so the table holds only this run's
        // results; if the cursor has no rows the table stays empty.
        comfortDb.calendarEventDao().deleteEvents(*getEventList.toTypedArray())
        Logger.debug("Number events are now ${comfortDb.calendarEventDao().getAllEvents().size}")

        if (!cursor.moveToFirst()) {
            cursor.close()
            return@coroutineScope
        }

        do {
            // Indexes 0 to 3 follow the projection order built in doWork: title, start, location,
            // all-day flag; changing that array means changing these indexes.
            val eventTitle = cursor.getString(0)
            val dtStart = cursor.getLong(1)
            val eventLocation = cursor.getString(2)
            val isAllDay = cursor.getInt(3) // 0 for false, 1 for true

            Logger.debug("Event title: %s Start time: %s Location: %s isAllDay: %d", eventTitle, dtStart, eventLocation, isAllDay)
            // In a do-while, continue jumps to the moveToNext() condition, so skipped rows still
            // advance the cursor.
            if (eventLocation.isNullOrBlank())
                continue

            val destinationObj = NgpSearchDestinationAddressUseCase.Params(eventLocation, UUID.randomUUID().toString())
            // Each search gets a fresh random UUID as its session token. An exception thrown here,
            // unlike one in the retry, is not caught locally and ends the whole run through
            // doWork's catch.
            val response = searchDestination.invoke(destinationObj)
            val addressList = response.data as? List<NgpAddress>

            // The first attempt treats an empty list as a failure too, so a location with no
            // matches gets one more search.
            if (response.isSuccess.not() || addressList.isNullOrEmpty()) {
                Logger.warn("Unable to get suggestions for %s because of %s", eventLocation, response.exceptionOrNull()?.message.toString())
                // Retry the search once with a fresh session token
                try {
                    val retryResponse = searchDestination.invoke(
                        NgpSearchDestinationAddressUseCase.Params(eventLocation, UUID.randomUUID().toString())
                    )
                    val retryAddressList = retryResponse.data as? List<NgpAddress>

                    // On the retry only a null list or a failed result is rejected here; an empty
                    // list reaches firstOrNull below and is skipped there.
                    if (retryResponse.isSuccess.not() || retryAddressList == null) {
                        Logger.warn("Unable to get suggestions for $eventLocation because ${retryResponse.exceptionOrNull()?.message}")
                        continue
                    }

                    val selectedAddress = retryAddressList.firstOrNull() ?: continue

                    val entityLocation = CalendarEventEntity(
                        eventId = 0,
                        isAllDay = isAllDay == 1,
                        dateStart = dtStart,
                        eventName = eventTitle ?: "",
                        address = selectedAddress.address ?: "",
                        addressRef = selectedAddress.rootAddressRef ?: "",
                        rootLat = selectedAddress.rootAddressLat?.toString() ?: "0.0",
                        rootLng = selectedAddress.rootAddressLng?.toString() ?: "0.0",
                        favId = selectedAddress.favId ?: "",
                        type = "CALENDAR",
                        name = selectedAddress.name ?: ""
                    )
                    comfortDb.calendarEventDao().insertCalendarEvent(entityLocation)
                    continue
                } catch (e: Exception) {
                    // Any exception from the retry search or its insert skips just this event, and
                    // the loop moves on to the next row.
                    try {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        Logger.tag("CalendarSyncWorker").error(e)
                    }
                    continue
                }
            }

            // addressList is non-empty here because every null, empty or failed case went into the
            // retry branch, and each path through that branch ends in continue.
            val selectedAddress = addressList.first()

            val entityLocation = CalendarEventEntity(
                eventId = 0,
                isAllDay = isAllDay == 1,
                dateStart = dtStart,
                eventName = eventTitle ?: "",
                address = selectedAddress.address ?: "",
                addressRef = selectedAddress.rootAddressRef ?: "",
                rootLat = selectedAddress.rootAddressLat?.toString() ?: "0.0",
                rootLng = selectedAddress.rootAddressLng?.toString() ?: "0.0",
                favId = selectedAddress.favId ?: "",
                type = "CALENDAR",
                name = selectedAddress.name ?: ""
            )
            comfortDb.calendarEventDao().insertCalendarEvent(entityLocation)
        } while (cursor.moveToNext())

        cursor.close()
    }

    private fun showNotification(content: String) {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(applicationContext, "ralrivio_misc_channel")
            .setSmallIcon(com.ralrivio.taxi_data.R.drawable.ic_zig_notification)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(content)
            .setColor(ContextCompat.getColor(applicationContext, R.color.toolbar_color))
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setProgress(0, 0, true)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setChannelId("ralrivio_misc_channel")

        notificationManager.notify(notificationId, builder.build())
    }

    override suspend fun doWork(): Result {
        return try {
            when {
                EasyPermissions.hasPermissions(applicationContext, Manifest.permission.READ_CALENDAR) -> {
                    val notificationContent = applicationContext.getString(R.string.calendar_notification)
                    showNotification(content = notificationContent)
                    // For a run on any day, startTime is 00:00 and endTime is 23:59:59.999999999
                    // local time; toEpochMilli truncates the end to the day's last millisecond, so
                    // the window covers exactly today.
                    val startTime = LocalDate.now().atTime(LocalTime.MIN)
                    val endTime = LocalDate.now().atTime(LocalTime.MAX)
                    val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
                    // The Instances URI takes begin and end as appended path segments in that
                    // order, and recurring events come back as one row per occurrence in the
                    // window.
                    ContentUris.appendId(builder, startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                    ContentUris.appendId(builder, endTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                    val uri = builder.build()
                    val projection = arrayOf(
                        CalendarContract.Instances.TITLE,
                        CalendarContract.Instances.DTSTART,
                        CalendarContract.Instances.EVENT_LOCATION,
                        CalendarContract.Instances.ALL_DAY
                    )

                    val contentResolver = applicationContext.contentResolver
                    val cursor = contentResolver.query(
                        uri, projection, null, null,
                        CalendarContract.Instances.DTSTART
                    )

                    // use closes the cursor after processing, even if processing throws; a null
                    // cursor skips processing, but the run still reports success.
                    cursor?.use { processCalendarLocations(it) }
                }

                else -> {
                    // Without READ_CALENDAR, previously stored events are removed and sync is
                    // turned off in prefs.
                    val getEventList = comfortDb.calendarEventDao().getAllEvents()
                    comfortDb.calendarEventDao().deleteEvents(*getEventList.toTypedArray())
                    prefs.setCalendarSync(calendarSync = false)
                }
            }

            Result.success()
        } catch (t: Throwable) { // error
            Logger.tag("CalendarSyncWorker").error(t)
            Result.failure()
        } finally {
            // Runs on success, on failure and on the no-permission path; on the no-permission path
            // no notification was posted, so the cancel has nothing to remove.
            cancelNotification()
        }
    }

}
