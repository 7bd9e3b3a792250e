package com.ralrivio.core.di

/**
 * Constants act as Koin qualifier keys; renaming one breaks every lookup by that name.
 */
enum class CoroutinesQualifiers {
	DefaultDispatcher, // dispatcher optimized for CPU-intensive work
	IoDispatcher, // dispatcher optimized for disk and network IO
	MainDispatcher, // dispatcher for Android's main thread
	MainImmediateDispatcher, // dispatcher for Android's main thread with immediate dispatch
	ApplicationScope, // scope that will live for the entire application process lifecycle
}
