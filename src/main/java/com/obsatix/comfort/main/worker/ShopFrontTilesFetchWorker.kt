/*
 * Runs as a WorkManager coroutine job that pulls CMS content through the injected delegate. It
 * loads the Zig Version set first and the seasonal tiles second, each only when the delegate
 * reports it is needed. Each loader logs a thrown exception and returns false, and doWork turns
 * any false into a retry.
 */
package com.obsatix.comfort.main.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import timber.log.Timber
import com.ralrivio.cms.configuration.ShopFrontContentfulDelegate
import org.koin.core.component.KoinComponent

class ShopFrontTilesFetchWorker(
    appContext: Context,
    params: WorkerParameters,
    private val shopFrontContentfulDelegate: ShopFrontContentfulDelegate
) : CoroutineWorker(appContext, params), KoinComponent {

    private suspend fun loadSeasonalTileData(): Boolean {
        // Download tile data if needed.
        if (shopFrontContentfulDelegate.isSeasonalTileDataNeeded()) {
            return try {
                // Download the data now.
                shopFrontContentfulDelegate.fetchSeasonalTiles()
            } catch (exception: Exception) {
                Timber.tag("SF_CMS").e(exception)
                false
            }
        }
        // A skipped download counts as success, so data that is already current never forces a
        // retry.
        return true
    }

    private suspend fun loadZigVersionCMSData(): Boolean {
        // Download the whole set.
        if (shopFrontContentfulDelegate.isZigVersionDataNeeded()) {
            Timber.tag("SF_CMS").i("Loading the whole set for Zig Version")
            return try {
                // Download the data now.
                shopFrontContentfulDelegate.fetchZigVersionCms()
            } catch (exception: Exception) {
                Timber.tag("SF_CMS").e(exception)
                false
            }
        }
        return true
    }

    override suspend fun doWork(): Result {
        Timber.tag("SF_CMS").d("ShopFrontTilesFetchWorker called")
        val tick = System.currentTimeMillis()
        // The && short-circuits: if the Zig Version load returns false, the seasonal tiles are not
        // fetched in this run, and the retried run checks both again.
        val isContentfulDataUpdated = loadZigVersionCMSData() && loadSeasonalTileData()
        Timber.tag("SF_CMS").v("Total Time taken = ${System.currentTimeMillis() - tick} ms")
        return if (isContentfulDataUpdated) Result.success() else Result.retry()
    }
}
