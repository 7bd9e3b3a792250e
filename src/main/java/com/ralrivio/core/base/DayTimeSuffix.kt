/*
 * String labels for day, hour and minute units, plus a short "min" form.
 */
package com.ralrivio.core.base

object DayTimeSuffix {
    const val DAY = "day"
    const val MINUTE = "minute"
    const val HOUR = "hour"
    const val MIN = "min"
}
