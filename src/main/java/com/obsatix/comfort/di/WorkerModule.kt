package com.obsatix.comfort.di

import com.obsatix.comfort.welcomesg.GeofenceRestoreWorker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

val getWorkerModule = module {

    // Koin builds this worker through its WorkerFactory, taking the context from androidContext().
    worker { GeofenceRestoreWorker(androidContext(), get(), get()) }
    // The shop front's CMS fetch workers (main/worker/WorkerModule, left out, registers them with older workers).
    worker { com.obsatix.comfort.main.worker.ShopFrontContentfulFetchWorker(androidContext(), get(), get()) }
    worker { com.obsatix.comfort.main.worker.ShopFrontTilesFetchWorker(androidContext(), get(), get()) }
}
