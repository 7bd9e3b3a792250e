/*
 * Hands out strictly increasing string ids under a lock, each the larger of the previous id plus
 * one and current milliseconds times 10,000.
 */
package com.ralrivio.zigkit.iam.core_implementation.util

internal object IAMHelper {

    private var lastId = 0L

    @Synchronized
    fun generateId(): String {
        lastId = maxOf(lastId + 1, getTimestampMicros())
        return lastId.toString()
    }
    fun getTimestampMicros() = System.currentTimeMillis() * 10_000
    fun getCurrentTimeMillis() = System.currentTimeMillis()
}
