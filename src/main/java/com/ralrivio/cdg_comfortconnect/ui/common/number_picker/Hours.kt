package com.ralrivio.cdg_comfortconnect.ui.common.number_picker

/** A time of day as the hours picker holds it. */
interface Hours {
    val hours: Int
    val minutes: Int
}

/** 24-hour time. */
data class FullHours(override val hours: Int, override val minutes: Int) : Hours

/** 12-hour time with its half of the day. */
data class AMPMHours(override val hours: Int, override val minutes: Int, val dayTime: DayTime) : Hours {
    enum class DayTime { AM, PM }
}

/** The picked time as a time of day; 12 AM is midnight, 12 PM noon. */
fun Hours.toLocalTime(): org.threeten.bp.LocalTime = when {
    this !is AMPMHours -> org.threeten.bp.LocalTime.of(hours % 24, minutes)
    dayTime == AMPMHours.DayTime.AM -> org.threeten.bp.LocalTime.of(hours % 12, minutes)
    else -> org.threeten.bp.LocalTime.of(hours % 12 + 12, minutes)
}
