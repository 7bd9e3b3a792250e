/*
 * Groups the shared Koin modules so they load together, because scopes and storage resolve
 * definitions from earlier modules.
 */
package com.ralrivio.core.di

import org.koin.core.module.Module

val cdgSharedModules: List<Module> = listOf(
	coroutinesDispatchersModule,
	coroutinesScopesModule,
	storageModule,
)
