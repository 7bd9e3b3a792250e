package com.obsatix.comfort.completeprofile.completeprofileemail

import com.ralrivio.core.extensions.parseYearMonth
import org.threeten.bp.format.DateTimeFormatter

/**
 * The birth date in the form the profile is saved with: month and year as "MMyyyy" (as
 * `combineMonthYear` writes it); a value in no such form goes on as it is.
 */
fun String?.transformBirthDateForOldApi(): String? =
    parseYearMonth(this)?.format(DateTimeFormatter.ofPattern("MMyyyy")) ?: this
