/*
 * Copies the device's calendar events into the local database as resolved addresses, run as a
 * Firebase JobDispatcher job. onStartJob checks READ_CALENDAR, queries calendar instances between
 * two computed bounds and hands the cursor to processCalendarLocations on a coroutine. Without the
 * permission it clears the stored events and turns calendar sync off instead.
 * processCalendarLocations first deletes every stored event, then for each row with a location
 * asks addressService for suggestions. If that call reports a non-zero code, it geocodes the text
 * with googleService and looks the address up by coordinates. Dependencies are injected in
 * onCreate, and the shared job field lets onStopJob cancel running work.
 */
package com.obsatix.comfort.calendarsync

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.obsatix.comfort.R
import com.obsatix.comfort.data.local.db.ComfortDb
import com.obsatix.comfort.data.local.entities.AddressEntity
import com.obsatix.comfort.data.local.entities.CalendarEventEntity
import com.obsatix.comfort.data.local.prefs.Prefs
import com.obsatix.comfort.di.ComponentHolder
import com.obsatix.comfort.network.mapper.address.AddressMapper
import com.obsatix.comfort.network.service.AddressService
import com.obsatix.comfort.network.service.GoogleService
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.threeten.bp.f_2
import org.threeten.bp.h_2
import org.threeten.bp.q

import pub.devrel.easypermissions.EasyPermissions

class CalendarSyncService : JobService(), CoroutineScope {

    @Inject
    lateinit var addressService: AddressService

    @Inject
    lateinit var googleService: GoogleService

    @Inject
    lateinit var comfortDb: ComfortDb

    @Inject
    lateinit var prefs: Prefs

    /**
     * Parent of every coroutine launched through this CoroutineScope; cancelling it in onStopJob
     * cancels them all.
     */
    private val job = Job()

    /**
     * Fixed id shared by showNotification and cancelNotification, so a new notification replaces
     * the previous one and a cancel removes it.
     */
    private val notificationId = 1234

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    private fun cancelNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    private fun showNotification(message: String) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id is given both to the builder and to setChannelId, and setProgress(0, 0,
        // true) shows an indeterminate progress bar.
        val builder = NotificationCompat.Builder(this, "ralrivio_misc_channel").apply {
            setSmallIcon(R.drawable.ic_stat_notification)
            setContentTitle(getString(R.string.app_name))
            setContentText(message)
            setColor(ContextCompat.getColor(this@CalendarSyncService, R.color.azure))
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setProgress(0, 0, true)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setChannelId("ralrivio_misc_channel")
        }
        val notification = builder.build()
        notificationManager.notify(notificationId, notification)
    }

    override fun onCreate() {
        // Injection has to run before any callback reads the lateinit fields, otherwise reading
        // them throws UninitializedPropertyAccessException.
        ComponentHolder.getInstance(application).component().inject(this)
        super.onCreate()
    }

    @SuppressLint("MissingPermission")
    override fun onStartJob(job: JobParameters): Boolean {
        m.a.a.a("Job started")
        // Both branches evaluate to false, and the trailing apply cancels the notification on
        // either path right after the coroutine is launched, not when it completes.
        return if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CALENDAR)) {
            showNotification(getString(R.string.calendar_notification))
            val startDate = f_2.l0().z(h_2.e)
            val endDate = f_2.l0().z(h_2.f)
            // Instances URIs take the range begin and end as two appended path segments; the longs
            // built from startDate and endDate fill those slots in that order.
            val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
            ContentUris.appendId(builder, startDate.z(q.D()).G().W())
            ContentUris.appendId(builder, endDate.z(q.D()).G().W())
            val uri = builder.build()
            // The projection order fixes the column indices read later: 0 is the title, 1 the
            // start, 2 the location and 3 the all-day flag. Rows come back sorted by start time.
            val cursor = contentResolver.query(
                    uri, arrayOf(CalendarContract.EventsEntity.TITLE,
                    CalendarContract.EventsEntity.DTSTART,
                    CalendarContract.EventsEntity.EVENT_LOCATION,
                    CalendarContract.EventsEntity.ALL_DAY), null, null, CalendarContract.EventsEntity.DTSTART
            )
            // A null cursor launches nothing; otherwise the cursor is handed off, and
            // processCalendarLocations is the one that closes it.
            cursor?.let {
                launch { processCalendarLocations(it) }
            }
            false
        } else {
            m.a.a.d("No READ_CALENDAR permissions")

            // Without calendar access, remove stored calendar events and turn calendar sync off
            launch {
                val events = comfortDb.calendarEventDao().getAllEvents()
                comfortDb.calendarEventDao().deleteEvents(*events.toTypedArray())
                prefs.setCalendarSync(false)
            }
            false
        }.apply { cancelNotification() }
    }

    /**
     * Cancels the shared job, which cancels any coroutine still working through the cursor;
     * returning true asks the dispatcher to reschedule the job.
     */
    override fun onStopJob(job: JobParameters): Boolean {
        m.a.a.d("Job stopped")
        cancelNotification()
        this.job.cancel()
        return true
    }

    /**
     * Rebuilds the stored calendar events from the cursor one row at a time, with each row
     * resolved independently of the others.
     */
    private suspend fun processCalendarLocations(cursor: Cursor) {
        // Remove all calendar events to start with
        var events = comfortDb.calendarEventDao().getAllEvents()
        comfortDb.calendarEventDao().deleteEvents(*events.toTypedArray())
        // Re-reading after the deletion lets the log confirm the table is empty, so this normally
        // logs 0.
        events = comfortDb.calendarEventDao().getAllEvents()
        m.a.a.a("Number events are now " + events.size)

        // An empty cursor is closed and nothing is inserted, which leaves the table empty after
        // the deletion above.
        if (!cursor.moveToFirst()) {
            cursor.close()
            return
        }
        do {
            val title = cursor.getString(0)
            val startTime = cursor.getLong(1)
            val location = cursor.getString(2)
            // ALL_DAY is read as an integer, and only the value 1 becomes true in the stored
            // entity.
            val allDay = cursor.getInt(3)

            m.a.a.a("Event title: %s Start time: %s Location: %s isAllDay: %d", title, startTime, location, allDay)

            try {
                // Rows with a null or blank location are skipped. continue in a do-while jumps to
                // the moveToNext condition, so the loop still advances.
                if (!location.isNullOrBlank()) {
                    val suggestionResponse = addressService.searchAddresses(location)
                    // A zero code with an empty list stores nothing and does not fall back to
                    // geocoding; only a non-zero code triggers the fallback.
                    if (suggestionResponse.responseCode == 0) {
                        if (suggestionResponse.list.isNotEmpty()) {
                            // Only the first suggestion is kept; for example, three matches for
                            // one location still give one stored event.
                            val addressEntities = AddressMapper.toAddressEntities(suggestionResponse)
                            val calendarEventEntity = CalendarEventEntity(
                                    0,
                                    allDay == 1,
                                    startTime,
                                    location,
                                    addressEntities[0].getAddressString(),
                                    addressEntities[0].getAddressRef(),
                                    addressEntities[0].getAddressLat(),
                                    addressEntities[0].getAddressLng(),
                                    addressEntities[0].getFavouriteId(),
                                    "CALENDAR",
                                    addressEntities[0].getTradeName())
                            comfortDb.calendarEventDao().insertCalendarEvent(calendarEventEntity)
                        }
                    } else {
                        m.a.a.d("Unable to get suggestions for %s because %s", location, suggestionResponse.message)
                        // Fall back to geocoding the location and looking up the address by coordinates
                        val geocodeResponse = googleService.geocode(location, "YOUR_GEOCODING_API_KEY")
                        // Any status other than the Geocoding API's OK string is logged, and
                        // nothing is stored for this event.
                        if (geocodeResponse.status == "OK") {
                            if (geocodeResponse.results.isEmpty()) {
                                m.a.a.d("Unable to get geocode results for $location")
                                continue
                            }
                            // The coordinates of the first result are converted to strings for
                            // getAddressByCoordinates.
                            val latitude = geocodeResponse.results[0].geometry.location.lat.toString()
                            val longitude = geocodeResponse.results[0].geometry.location.lng.toString()
                            val addressResponse = addressService.getAddressByCoordinates(
                                latitude, longitude)
                            if (addressResponse.responseCode == 0) {
                                val addressEntity: AddressEntity = AddressMapper.toAddressEntity(addressResponse)
                                // Unlike the suggestion path, this entity takes no favourite id
                                // from the address.
                                val calendarEventEntity = CalendarEventEntity(
                                        0,
                                        allDay == 1,
                                        startTime,
                                        location,
                                        addressEntity.getAddressString(),
                                        addressEntity.getAddressRef(),
                                        addressEntity.getAddressLat(),
                                        addressEntity.getAddressLng(),
                                        "",
                                        "CALENDAR",
                                        addressEntity.getTradeName())
                                comfortDb.calendarEventDao().insertCalendarEvent(calendarEventEntity)
                            } else {
                                m.a.a.d("Unable to get suggestions for " + location + " because " + addressResponse.message)
                            }
                        } else {
                            m.a.a.d("Error geocoding: " + geocodeResponse.status)
                        }
                    }
                } else {
                    continue
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } while (cursor.moveToNext())
        // Closed after the last row is processed; the early return above handles the empty case.
        cursor.close()
    }
}
