/*
 * Builds a six-month window, the current month and the five before it, newest first, paired with
 * each month's calendar year. Month.minus wraps around, so January minus one gives December, while
 * the year comes from subtracting months from the full date.
 */
package com.ralrivio.ngp.activity_data.util

import java.time.LocalDate
import java.time.Month
import java.time.ZoneId
import java.util.Date

object ActivitiesUtils {
    const val IS_NGP_PARAM = 1
    const val DEFAULT_IN_PROGRESS_LIMIT  = 10

    fun getLatestSixMonthsWithYear(): Pair<List<Month>, List<Int>> {
        val currentDate = Date().toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        val list = mutableListOf<Int>()
        val listMonth = mutableListOf<Month>()
        val firstMonth = Month.from(LocalDate.now())

        (0..5).forEach {
            listMonth.add(firstMonth.minus(it.toLong()))
            val past = currentDate.minusMonths(it.toLong())
            list.add(past.year)
        }

        return listMonth to list
    }

}
