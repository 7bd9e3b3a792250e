/*
 * Clears the app's local data in one suspend call. It empties two preference stores, four
 * databases and the CMS repository, one after another, on the injected dispatcher. A failure other
 * than cancellation skips the remaining steps and is logged, and the call still returns normally,
 * so some stores may be left uncleared.
 */
package com.obsatix.comfort.settings.usecase

import com.ralrivio.cms.configuration.data.cache.CMSPrefs
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.car_ride_data.data_source.local.NgpCarRideDatabase
import com.ralrivio.ngp.payment_data.data_source.local.PaymentDatabase
import com.ralrivio.taxi_data.local.db.ComfortDb
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class ClearDatabaseUseCase(
    private val cmsRepository: CmsRepository,
    private val prefs: Prefs,
    private val comfortDb: ComfortDb,
    private val cmsPrefs: CMSPrefs,
    private val contentfulUIDB: ContentfulUIDB,
    private val ngpCarRideDatabase: NgpCarRideDatabase,
    private val paymentDatabase: PaymentDatabase,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke() {
        try {
            // withContext moves all the clearing steps onto the injected dispatcher and suspends
            // the caller until they finish or one of them throws.
            withContext(dispatcher) {
                prefs.clearAll()
                cmsPrefs.clearAll()
                comfortDb.clearAllTables()
                contentfulUIDB.clearAllTables()
                Timber.tag("ContentfulDataTag").d("ClearDatabaseUseCase: cmsRepository.clearAll")
                cmsRepository.clearAll()
                ngpCarRideDatabase.clearAllTables()
                paymentDatabase.clearAllTables()
            }
        } catch (e: Throwable) {
            // Cancellation must propagate; other failures are only logged
            if (e is CancellationException) {
                throw e
            }
            Timber.e(e)
        }
    }
}
