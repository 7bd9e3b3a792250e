/*
 * Maps an HTTP code to a logger severity: 2xx is INFO, 4xx is ERROR and 5xx is CRITICAL; anything
 * else, including 3xx and -1, is WARNING.
 */
@file:JvmName("LogTypeKt")

package com.ralrivio.core.util.logs

import com.ft.sdk.garble.bean.Status

/**
 * Converts HTTP code to FTLogger status.
 */
fun Int.httpStatusCodeToStatus(): Status {
    return when {
        this in 200..299 -> Status.INFO
        this in 400..499 -> Status.ERROR
        this in 500..599 -> Status.CRITICAL
        else -> Status.WARNING
    }
}
