/*
 * Background job that pulls shop-front content from the CMS in two ordered steps. It loads loyalty
 * data first and then, only if that succeeded, the full content set when the delegate reports that
 * one is needed. A failure in either step gives a failure result, and the elapsed time is logged
 * in both cases.
 */
package com.obsatix.comfort.main.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import timber.log.Timber
import com.ralrivio.cms.configuration.ShopFrontContentfulDelegate

/**
 * A worker used for downloading content from the CMS server for application content
 *
 * @param appContext Context used for the worker.
 * @param params The specified [WorkerParameters] instance.
 */
internal class ShopFrontContentfulFetchWorker(
    appContext: Context,
    params: WorkerParameters,
    private val shopFrontContentfulDelegate: ShopFrontContentfulDelegate

) : CoroutineWorker(appContext, params), KoinComponent {


    /**
     * Exceptions are swallowed without logging and reported as false.
     */
    private suspend fun loadLoyaltyData(): Boolean {
        return try {
            shopFrontContentfulDelegate.loadLoyaltyData()
        } catch (e: Exception) {
            false
        }
    }


    private suspend fun loadShopFrontCMSData(): Boolean {
        // When no full reload is needed, this step counts as a success.
        if (shopFrontContentfulDelegate.shouldLoadWholeSet().not()) return true
        Timber.tag("SF_CMS").w("Loading the whole set now")
        return try {
            shopFrontContentfulDelegate.loadWholeSet()
        } catch (e: Exception) {
            Timber.tag("SF_CMS").e(e)
            false
        }
    }


    override suspend fun doWork(): Result {
        Timber.tag("SF_CMS").d("ShopFrontContentfulFetchWorker called")
        val startTime = System.currentTimeMillis()

        // A loyalty failure skips the CMS load entirely.
        val result = if (loadLoyaltyData()) loadShopFrontCMSData() else false
        val endTime = System.currentTimeMillis()
        val timeTaken = endTime - startTime
        Timber.tag("SF_CMS").i("Total Time taken = $timeTaken ms")
        return if (result) Result.success() else Result.failure()
    }
}
