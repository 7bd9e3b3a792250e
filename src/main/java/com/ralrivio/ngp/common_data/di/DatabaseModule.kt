/*
 * Koin module for local storage singletons: one CommonDb, both of its DAOs taken from that shared
 * instance, and CommonPrefs backed by private SharedPreferences.
 */
package com.ralrivio.ngp.common_data.di

import android.content.Context
import com.ralrivio.ngp.common_data.data_source.local.db.CommonDb
import com.ralrivio.ngp.common_data.data_source.local.prefs.CommonPrefs
import com.ralrivio.ngp.common_data.data_source.local.prefs.CommonPrefsImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val ngpLocalModule = module {
    single { CommonDb(androidApplication()) }
    single { get<CommonDb>().settingsDao() }
    single { get<CommonDb>().securityPromptConfigsDao() }
    single {
        // Bound to CommonPrefs so consumers inject the interface without naming CommonPrefsImpl.
        CommonPrefsImpl(androidContext().getSharedPreferences("NGP_COMMON_PREF", Context.MODE_PRIVATE))
    }.bind(CommonPrefs::class)
}
