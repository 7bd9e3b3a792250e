/*
 * Registers six worker factories with Koin so WorkManager can build these workers with injected
 * dependencies; the module is not created at startup.
 */
package com.obsatix.comfort.main.worker

import com.ralrivio.taxi_ui.calendarsync.CalendarSyncWorker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

val workerModule = module(createdAtStart = false) {
    // Each get() resolves the next constructor argument by type: WorkerParameters, UserRepository,
    // then PreferenceStorage.
    worker { SynUserWorker(androidContext(), get(), get(), get()) }
    worker { EVContentfulFetchWorker(androidContext(), get(), get()) }
    worker { ShopFrontContentfulFetchWorker(androidContext(), get(), get()) }
    worker { ShopFrontTilesFetchWorker(androidContext(), get(), get()) }
    worker { AuthWorker(androidContext(), get(), get(), get()) }
    worker { CalendarSyncWorker(androidContext(), get(), get(), get(), get(), get()) }
}
