/*
 * Registers DeleteCTProfileWorker with Koin, built from the Android context and two dependencies
 * resolved by type.
 */
package com.ralrivio.taxi_data.di

import com.ralrivio.taxi_data.worker.DeleteCTProfileWorker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

val workerModule = module {
    worker { DeleteCTProfileWorker(androidContext(), get(), get()) }
}
