/*
 * Bundles the io, computation and ui dispatchers passed in at construction.
 */
package com.ralrivio.core.provider

import kotlinx.coroutines.CoroutineDispatcher

class CoroutineDispatcherProvider(
    val io: CoroutineDispatcher,
    val computation: CoroutineDispatcher,
    val ui: CoroutineDispatcher
)
