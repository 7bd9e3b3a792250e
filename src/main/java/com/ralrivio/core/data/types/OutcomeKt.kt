/*
 * Reads Outcome fields: data only from Success, loading only from Progress, else null or false.
 */
@file:JvmName("OutcomeKt")

package com.ralrivio.core.data.types

val <T> Outcome<T>.data: T?
    get() = (this as? Outcome.Success<T>)?.data

val <T> Outcome<T>.isLoading: Boolean
    get() = (this as? Outcome.Progress<T>)?.loading ?: false

val <T> Outcome<T>.isSuccess: Boolean
    get() = this is Outcome.Success
