package com.ralrivio.marketplace.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** The data of a success, else [default] (loading, error and the other states). */
fun <T> UiResource<T>.dataOrFallback(default: T): T = (this as? UiResource.Success)?.data ?: default

/** Drops the loading states, so collectors see results only. */
fun <T> Flow<UiResource<T>>.filterNotLoading(): Flow<UiResource<T>> = filter { it !is UiResource.Loading }

/** Drops the idle states ([UiResource.NoNewData], [UiResource.Idle]) a state flow starts with before any action ran. */
fun <T> Flow<UiResource<T>>.filterNotNotLoading(): Flow<UiResource<T>> =
    filter { it !is UiResource.NoNewData && it !is UiResource.Idle }
