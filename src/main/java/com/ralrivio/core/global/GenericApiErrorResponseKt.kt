/*
 * Keeps the part of a string before its first dot, so "404.0" becomes "404", and leaves null as
 * null.
 */
@file:JvmName("GenericApiErrorResponseKt")

package com.ralrivio.core.global

internal fun String?.removeDecimal(): String? {
    this?.let {
        return try {
            val value = this.split(".")
            value[0]
        } catch (e: Exception) {
            this
        }
    }?:return null
}
