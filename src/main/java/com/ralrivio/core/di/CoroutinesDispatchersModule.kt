/*
 * Registers Koin singletons for the four standard coroutine dispatchers, each keyed by a
 * CoroutinesQualifiers entry, plus one unqualified CoroutineDispatcherProvider. Callers resolve a
 * dispatcher with get(named(...)) using the same enum entry. The provider functions below return
 * the kotlinx Dispatchers objects directly, so repeated resolutions share them.
 */
package com.ralrivio.core.di

import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

val coroutinesDispatchersModule = module {
	single<CoroutineDispatcher>(named(CoroutinesQualifiers.DefaultDispatcher)) {
		providesDefaultDispatcher()
	}
	single<CoroutineDispatcher>(named(CoroutinesQualifiers.IoDispatcher)) {
		providesIoDispatcher()
	}
	single<CoroutineDispatcher>(named(CoroutinesQualifiers.MainDispatcher)) {
		providesMainDispatcher()
	}
	single<CoroutineDispatcher>(named(CoroutinesQualifiers.MainImmediateDispatcher)) {
		providesMainImmediateDispatcher()
	}
	single<CoroutineDispatcherProvider> {
		provideCoroutineDispatcherProvider()
	}
}

/**
 * Arguments are positional in the order IO, Default, main; the main slot gets Main.immediate, not
 * plain Main.
 */
fun provideCoroutineDispatcherProvider(): CoroutineDispatcherProvider =
	CoroutineDispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main.immediate)

fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

fun providesMainImmediateDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate
