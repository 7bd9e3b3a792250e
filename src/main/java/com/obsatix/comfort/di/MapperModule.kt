package com.obsatix.comfort.di

import com.obsatix.comfort.activities.CdgZigActivityItemUIMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * # Mapper DI Module — Root Level
 *
 * Singleton UI mappers that are constructed from the application [android.content.Context]
 * only.
 */
private val mapperModule = module {
    single {
        // Keeps only the application context, so this singleton never holds on to an Activity.
        CdgZigActivityItemUIMapper(androidContext().applicationContext)
    }
}

fun getMapperModule(): Module {
    return mapperModule
}
