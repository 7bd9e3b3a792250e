/*
 * Registers one DataStorePrefsStorage singleton, also resolvable as DataStorePrefs, built from
 * androidContext and the ApplicationScope scope, so Koin needs an Android context.
 */
package com.ralrivio.core.di

import com.ralrivio.core.data.prefs.DataStorePrefs
import com.ralrivio.core.data.prefs.DataStorePrefsStorage

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

 val storageModule = module {

	single {
		DataStorePrefsStorage(
			context = androidContext(),
			scope = get(named(CoroutinesQualifiers.ApplicationScope))
		)
	} bind DataStorePrefs::class

}
