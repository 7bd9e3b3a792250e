package com.ralrivio.zigkit.iam.core_implementation.util

internal object IAMHelper {

    fun generateId() = getTimestampMicros().toString()
    /**
     * Millis times 10,000, so 1,000 ms gives 10,000,000.
     */
    fun getTimestampMicros() = System.currentTimeMillis() * 10_000
    fun getCurrentTimeMillis() = System.currentTimeMillis()
}
