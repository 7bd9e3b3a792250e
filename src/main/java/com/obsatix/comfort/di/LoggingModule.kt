package com.obsatix.comfort.di

import com.ralrivio.core.util.logs.LogTypeLogger
import com.ft.sdk.FTLogger
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * # FT SDK Wrapper DI Module
 */
fun getLoggingModule(): Module {
    return loggingModule
}

private val loggingModule = module {
    // SINGLETON: Global logging instance
    single<FTLogger> {
        // Koin caches this result, so getInstance() runs at most once per container.
        FTLogger.getInstance()
    }

    single { LogTypeLogger(get()) }
}
