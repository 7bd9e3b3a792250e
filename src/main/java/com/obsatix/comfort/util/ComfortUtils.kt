package com.obsatix.comfort.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ralrivio.core.extensions.parseYearMonth
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

/**
 * Only letters are capitalized, and the flag stays set across digits. For example, "pixel 7a"
 * becomes "Pixel 7A".
 */
private fun toTitleCase(str: String): String {

    if (TextUtils.isEmpty(str)) {
        return str
    }

    val arr = str.toCharArray()
    var capitalizeNext = true

    val phrase = StringBuilder()
    for (c in arr) {
        if (capitalizeNext && Character.isLetter(c)) {
            phrase.append(Character.toUpperCase(c))
            capitalizeNext = false
            continue
        } else if (Character.isWhitespace(c)) {
            capitalizeNext = true
        }
        phrase.append(c)
    }

    return phrase.toString()
}

/**
 * Utility function to convert an empty string to null
 * @param birthDate [String] An optional string value
 * @return [String?] The string or null if the string was null or of zero length */
fun nullIfEmpty(birthDate: String?): String? {
    // A blank string such as " " is not empty and is returned as is.
    return if (birthDate.isNullOrEmpty()) { null } else { birthDate }
}

/**
 * Utility function to concatenate a month and year string, returning null if
 * either string is blank.
 * @param birthYear [String] The year of birth
 * @param birthMonth [String] The month of a date of birth
 * @return [String?] The concatenated [String] of month and year, or null if either is blank
 */
fun combineMonthYear(birthYear: String, birthMonth: String): String? {
    return when {
        birthYear.isBlank() || birthMonth.isBlank() ->  null
        else -> birthMonth + birthYear
    }
}

fun buildClevertapEmail(userId: String, email: String): String {
    // Needs exactly one "@". The user id is appended to the local part after "+". Any other shape
    // returns "".
    val emailSplit = email.split("@")
    var updatedEmail: String? = ""
    if (emailSplit.size == 2) {
        updatedEmail = emailSplit[0] + "+" + userId + "@" + emailSplit[1]
    } else {
        Timber.d("Error splitting email for clevertap")
    }
    return updatedEmail.orEmpty()
}


fun formatMonthYear(yearMonth: String): String {
    val ym = parseYearMonth(yearMonth) ?: return ""
    // Month is zero-padded, so month 3 gives "03/" followed by the year.
    return "${ym.monthValue.toString().padStart(2, '0')}/${ym.year}"
}

fun getUtcTimestamp(): String {

    val tz = TimeZone.getTimeZone("UTC")
    val cal = Calendar.getInstance(tz)
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH)
    df.timeZone = tz

    var utcDateTime = df.format(cal.time)
    // With a UTC zone, Z always yields "+0000" at index 19. Inserting at 22 turns it into
    // "+00:00".
    utcDateTime = StringBuilder(utcDateTime).insert(22, ":").toString()

    return utcDateTime
}

/**
 * Returns the whole string when it contains no "//".
 */
fun String.substringAfterLastSlashes() = this.substringAfterLast("//")

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // This check is case-sensitive. It avoids repeating the manufacturer when the model already
    // starts with it.
    return if (model.startsWith(manufacturer)) {
        toTitleCase(model)
    } else {
        "${toTitleCase(manufacturer)} $model"
    }
}

fun getSdkVersion(): String {
    return Build.VERSION.SDK_INT.toString()
}

fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    var view = activity.currentFocus
    // A throwaway View stands in when nothing has focus, so the call below never gets a null
    // receiver.
    if (view == null) {
        view = View(activity)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Pixels of the screen's density as dp, e.g. the keyboard's height to place a toast above it. */
fun pxToDp(px: Int): Int = (px / android.content.res.Resources.getSystem().displayMetrics.density).toInt()

fun String.getActionParam(): String? {
    // Returns null when the string has no "action" query parameter.
    return Uri.parse(this).getQueryParameter("action")
}
