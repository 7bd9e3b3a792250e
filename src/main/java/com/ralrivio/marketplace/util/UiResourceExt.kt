package com.ralrivio.marketplace.util

/** The data of a success, else [default] (loading, error and the other states). */
fun <T> UiResource<T>.dataOrFallback(default: T): T = (this as? UiResource.Success)?.data ?: default
