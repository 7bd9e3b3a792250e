@file:JvmName("NetworkLogInterceptorKt")

package com.ralrivio.core.network.interceptor

import timber.log.Timber

fun String.truncate(count: Int): String {
    try {
        return if (this.length > count) {
            //getting first some characters from text
            val trimmedText = this.subSequence(0, count / 2 - 5)
            //getting last some characters from text
            val endText = this.subSequence(this.length - count / 2 - 5, this.length)
            //The code, above potentially can return values above originally given "count"
            "$trimmedText..........$endText"
        } else this
    } catch (e: Exception) {
        Timber.e(e)
    }
    return this
}

fun String.replaceEmptyIfNull(): String = if (this == "null") "" else this
