/*
 * Reacts to a calendar-event broadcast by scheduling CalendarSyncService to run at once through
 * Firebase JobDispatcher on the Google Play driver. If the context is null, nothing is scheduled.
 */
package com.obsatix.comfort.calendarsync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obsatix.comfort.R
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Trigger
import timber.log.Timber

class CalendarEventAddedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("Received calendar event broadcast, starting job")

        context?.let {
            FirebaseJobDispatcher(GooglePlayDriver(it)).apply {
                newJobBuilder().apply {
                    setService(CalendarSyncService::class.java)
                    setTag(context.getString(R.string.calendar_sync_job_tag))
                    // Replacing the job under the same tag means repeated broadcasts keep one
                    // pending sync job instead of queuing several.
                    setReplaceCurrent(true)
                    setTrigger(Trigger.NOW)
                }.build().also { job ->
                    mustSchedule(job)
                }
            }
        }
    }
}
