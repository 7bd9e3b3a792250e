package com.obsatix.comfort.main.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.EVContentfulDelegate
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * A [CoroutineWorker] class for fetching EV data from Contentful.
 *
 * @param appContext The application context in which the worker is running.
 * @param params The parameters for the worker execution.
 * @property cmsDelegate The [EVContentfulDelegate] instance for fetching and managing EV data from Contentful.
 */
internal class EVContentfulFetchWorker(
    appContext: Context,
    params: WorkerParameters,
    private val cmsDelegate: EVContentfulDelegate,

    ) : CoroutineWorker(appContext, params), KoinComponent {

    override suspend fun doWork(): Result {
        Timber.tag("EV_CMS").d("fetchContentfulData called")
        // A skipped load still reports success, so "nothing to do" is not treated as failure.
        if (cmsDelegate.shouldLoadWholeSet().not()) {
            Timber.tag("EV_CMS").i("Not need to load the whole set, so skip")
            return Result.success()
        }
        Timber.tag("EV_CMS").w("Loading the whole set now")
        return try {
            // Only loadWholeSet is timed. For example, a start of 1000 and an end of 3500 log 2500
            // ms.
            val startTime = System.currentTimeMillis()
            cmsDelegate.loadWholeSet()
            val endTime = System.currentTimeMillis()
            val timeTaken = endTime - startTime
            Timber.tag("EV_CMS").i("Total Time taken = $timeTaken ms")
            Result.success()
        } catch (e: Exception) {
            Timber.tag("EV_CMS").e(e)
            Result.failure()
        }
    }
}
