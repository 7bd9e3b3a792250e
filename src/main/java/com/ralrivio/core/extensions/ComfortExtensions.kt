/*
 * Top-level Android helpers that turn numbers, strings and times into display text, parse query
 * strings, formatted numbers and month-year values, and report the location permission level.
 * Other helpers show or hide the soft keyboard, convert dp to pixels, load X.509 certificates and
 * draw a View into a bitmap. No state is shared between calls. A few helpers build on others:
 * toCurrency uses roundOff, toDecimal2Dig uses toDecimalXDig, getBookingRefId uses
 * getCurrentTimestamp, displayedEtaValue uses etaToMinutes, and Int.px uses Float.px. Most
 * failures are caught and turned into an empty string, zero or null.
 */
package com.ralrivio.core.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.http.SslCertificate
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

/**
 * Whole minutes from now until this epoch-millis time, rounded to the nearest integer. Example:
 * 100000 ms ahead gives 1.67, which rounds to 2. Past times give negative values.
 */
private fun Long.etaToMinutes() =
    kotlin.math.round((this - Date().time).toDouble() / (1000 * 60)).toInt()

/**
 * From Android Q on, background location is checked separately, which gives three possible labels.
 * Below Q, a granted fine-location permission already maps to "Always Allow".
 */
fun currentLocationPermission(context: Context) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    when {
        !EasyPermissions.hasPermissions(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) -> "Don't Allow"

        // Only reached once fine location is granted, so a missing background permission means
        // foreground-only access.
        !EasyPermissions.hasPermissions(
            context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) -> "Allow While Using"

        else -> "Always Allow"
    }
} else {
    when {
        !EasyPermissions.hasPermissions(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) -> "Don't Allow"

        else -> "Always Allow"
    }
}

/**
 * Null gives "$0.00". Otherwise the value gets two decimals with a dot, so 3.5 becomes "$3.50".
 */
fun Double?.toCurrency(): String {
    return if (this != null) {
        "$" + this.roundOff()
    } else {
        "$0.00"
    }
}

fun Number?.toDecimalXDig(dig: Int): String {
    return if (this != null) {
        // Whole values drop their decimals: 5.0 gives "5", while 5.456 with dig 2 gives "5.46".
        // Locale.US keeps the decimal separator a dot on every device.
        val digit = if (this.toDouble() % 1 == 0.0) 0 else dig
        "%.${digit}f".format(
            Locale.US,
            this.toDouble()
        )
    } else {
        "0"
    }
}
fun Number?.toDecimal2Dig(): String {
    return if (this != null) {
        toDecimalXDig(2)
    } else {
        "0"
    }
}

/**
 * Always two decimals with a dot, for example 2.0 gives "2.00". Null gives "0.00".
 */
fun Double?.roundOff(): String {
    return if (this != null) {
        "%.2f".format(
            Locale.US,
            this
        )
    } else {
        "0.00"
    }
}

/**
 * Arguments of this fragment; throws if none were set.
 */
val Fragment.requireArguments: Bundle
    get() = this.arguments ?: throw IllegalStateException("Arguments should exist!")

fun Float?.roundOff(): String {
    return if (this != null) {
        "%.2f".format(
            Locale.US,
            this
        )
    } else {
        "0.00"
    }
}

fun String?.roundOff(): String {
    var result = ""
    if (this != null) {
        try {
            result = "%.2f".format(
                Locale.US,
                this.toDouble()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return result
}

fun String?.roundOffToInt(): String {
    var result = ""
    if (this != null) {
        try {
            // "%.0f" rounds half up, so "7.6" gives "8" and "2.5" gives "3".
            result = "%.0f".format(
                Locale.US,
                this.toDouble()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return result
}

/**
 * The match is exact and case-sensitive, so "mr" or "Mr." gives "".
 */
val String.gender: String
    get() = when (this) {
        "Mr" -> "Male"
        "Mrs", "Ms", "Mdm" -> "Female"
        else -> ""
    }

/**
 * Joins the month and then the year with no separator. If either is blank, the result is null.
 */
fun formatBirthDate(birthYear: String, birthMonth: String): String? {
    return if (birthYear.isNotBlank() && birthMonth.isNotBlank()) {
        "$birthMonth$birthYear"
    } else {
        null
    }
}

/**
 * Null or empty gives null. A blank but non-empty string such as " " is returned unchanged.
 */
fun formatBirthDate(birthDate: String?): String? {
    return if (birthDate.isNullOrEmpty()) {
        null
    } else {
        birthDate
    }
}

/**
 * Creates a booking reference id with a passed in mobile number and current timestamp.
 * @param mobile Mobile number as booking reference key.
 * @param extraTime Optional parameter to enable delaying for the timestamp. [0] is default.
 */
fun getBookingRefId(mobile: String, extraTime: Duration = 0.seconds): String {
    // The result is the mobile string followed by 14 timestamp digits. extraTime moves the
    // timestamp forward, and inWholeSeconds drops any fraction of a second.
    return mobile + getCurrentTimestamp(extraTime)
}

/**
 * Creates a formatted string of the current time from local device.
 * @param extraTime Optional parameter to enable delaying for the timestamp. [0] is default.
 * @return Current timestamp in the format of "ddMMyyyyHHmmss"
 */
fun getCurrentTimestamp(extraTime: Duration = 0.seconds): String =
    DateTimeUtils.toZonedDateTime(Calendar.getInstance())
        .plusSeconds(extraTime.inWholeSeconds)
        .format(DateTimeFormatter.ofPattern("ddMMyyyyHHmmss"))

/**
 * Uses a 12-hour clock with an AM/PM marker. The marker text comes from the formatter's default
 * locale.
 */
fun getAnalyticsTimestamp(): String = DateTimeUtils.toZonedDateTime(Calendar.getInstance())
    .format(DateTimeFormatter.ofPattern("dd/MM/yyyy, hh:mm a"))

fun getQueryParams(url: String): Map<String, List<String>> {
    return try {
        val params: MutableMap<String, MutableList<String>> = HashMap()
        // Only the segment between the first and second "?" is read as the query.
        val urlParts = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (urlParts.size > 1) {
            val query = urlParts[1]
            for (param in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                // Only pair[1] is kept as the value, so "a=b=c" gives key a the value b. A key
                // without "=" gets "".
                val pair = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // An empty segment, such as the one between "&&", splits to an empty array and is
                // skipped.
                if (pair.isEmpty()) continue
                val key =
                    URLDecoder.decode(pair[0], "UTF-8") // Instead of URLEncoder.encode("UTF-8"), you have to use URLDecoder.decode("UTF-8")
                var value = ""
                if (pair.size > 1) {
                    // Malformed percent escapes make URLDecoder throw IllegalArgumentException,
                    // which is not caught here.
                    value = URLDecoder.decode(pair[1], "UTF-8")
                }
                // Repeated keys collect their values in order, so "a=1&a=2" maps a to [1, 2].
                var values = params[key]
                if (values == null) {
                    values = ArrayList()
                    params[key] = values
                }
                values.add(value)
            }
        }
        params
    } catch (ex: UnsupportedEncodingException) {
        // UTF-8 is a charset every JVM must support, so this branch is treated as unreachable.
        throw AssertionError(ex)
    }
}

/**
 * Only the exact id "STD001" gives "M". Null and every other id give "F".
 */
fun getFareType(productId: String?) = if (productId == "STD001") "M" else "F"

fun getNewFareType(productId: String?) =
    if (productId == "STD001") "METER" else "FLAT"

fun Activity.hideSoftKeyboard() {

    val inputMethodManager = getSystemService(
        Activity.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    // When nothing has focus, a new View that is not attached to a window supplies the token, and
    // that token is null.
    inputMethodManager.hideSoftInputFromWindow(
        (currentFocus ?: View(this)).windowToken, 0
    )
}

fun formatUTCDate(pattern: String, date: OffsetDateTime?): String {
    return try {
        // The instant is what reaches SimpleDateFormat, so the text follows that formatter's own
        // time zone. Null gives "".
        date?.run {
            SimpleDateFormat(pattern, Locale.US)
                .format(Date(this.withOffsetSameInstant(ZoneOffset.UTC).toInstant().toEpochMilli()))
        } ?: ""
    } catch (ignore: Exception) {
        ignore.printStackTrace()
        // An invalid pattern lands here, and the raw OffsetDateTime text is returned instead.
        date?.toString() ?: ""
    }
}

/**
 * Appends AllCaps after the existing filters, so earlier filters such as a length limit still run
 * first. Each call adds another copy.
 */
fun EditText.textAllCaps() {
    val filters = this.filters
    val newFilters = arrayOfNulls<InputFilter>(filters.size + 1)
    java.lang.System.arraycopy(filters, 0, newFilters, 0, filters.size)
    newFilters[filters.size] = InputFilter.AllCaps()
    this.filters = newFilters
}

fun Int?.roundOff(): String {
    // Pads values below 10 to two characters, so 7 gives "07" and 12 gives "12". Null gives "00".
    var result = "00"
    this?.run {
        if (this < 10) {
            result = "0$this"
        } else {
            result = this.toString()
        }
    }
    return result
}

fun String.toAppBoolean(): Boolean {
    // "true" and "yes"/"y" match in any case, and "1" must match exactly. Everything else,
    // including "", is false.
    return (this.isNotEmpty() &&
        (toBoolean() || this.equals("y", true) || this.equals("yes", true) || this == "1"))
}

fun LocalDate.daysBetween(from: LocalDate): Long {
    // Positive when from is later than this, negative when it is earlier.
    return ChronoUnit.DAYS.between(this, from)
}

fun dpToPixels(dp: Float, context: Context): Int {
    val displayMetrics = context.resources.displayMetrics

    // Scales by densityDpi/160, so 10 dp at 480 dpi gives 30 px. toInt truncates any fraction.
    val px = dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

    return px.toInt()
}

fun Long.displayedEtaValue(
    isFromNow: Boolean = false,
    format: String = "m"
): String {
    return if (isFromNow) {
        etaToMinutes().toString()
    } else {
        // Formats the time itself, not a duration. The default "m" gives only the minute-of-hour
        // field.
        SimpleDateFormat(format, Locale.US).format(Date(this))
    }
}

fun formatUTCDate(pattern: String, date: String?): String {
    return try {
        date?.run {
            SimpleDateFormat(pattern, Locale.US)
                .format(
                    Date(
                        OffsetDateTime.parse(date)
                            .withOffsetSameInstant(ZoneOffset.UTC)
                            .toInstant()
                            .toEpochMilli()
                    )
                )
        } ?: date ?: ""
    } catch (ignore: Exception) {
        ignore.printStackTrace()
        // Parse failures of the ISO offset string return the input unchanged.
        date ?: ""
    }
}

fun convertTimestampISO(timeInMillis: Long): String {
    val calendar: Calendar = Calendar.getInstance()
    calendar.setTimeInMillis(timeInMillis)
    // "Z" prints the offset as five characters, "+hhmm".
    val format = "yyyy-MM-dd'T'HH:mm:ssZ"
    // Turns the offset "+hhmm" into "+hh:mm"
    return StringBuilder(
        DateTimeUtils.toZonedDateTime(calendar).format(DateTimeFormatter.ofPattern(format))
    ).insert(22, ":").toString()
}

/**
 * Unlike convertTimestampISO, the offset stays in the "+hhmm" form without a colon.
 */
fun getCurrentTimestampISO(): String = DateTimeUtils.toZonedDateTime(Calendar.getInstance())
    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"))

/**
 * Converts this dp value to pixels using the density of the current fragment.
 */
context(Fragment)
fun Float.px(): Int {
    var result = 0
    try {
        // requireContext throws IllegalStateException when the fragment is detached, and the catch
        // below then leaves the result at 0.
        val displayMetrics = requireContext().resources.displayMetrics
        val px = this * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        result = px.toInt()
    } catch (e: IllegalStateException) {
    }
    return result
}

context(Fragment)
/**
 * Delegates to the Fragment Float.px, so it also truncates and gives 0 when detached.
 */
fun Int.px(): Int = this.toFloat().px()

context(Activity)
fun Float.px(): Int {
    var result = 0
    try {
        val displayMetrics = resources.displayMetrics
        val px = this * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        result = px.toInt()
    } catch (e: IllegalStateException) {
    }
    return result
}

context(Fragment)
fun Int.dp(): Int {
    var result = 0
    try {
        // Unlike px, which truncates, this rounds to the nearest pixel, so 4.5 becomes 5. Fragment
        // resources throw IllegalStateException when detached, which yields 0.
        result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), resources.displayMetrics).roundToInt()
    } catch (e: IllegalStateException) {
    }
    return result
}

fun LatLng.isWithinRange(
    other: LatLng,
    rangeInMeters: Int
): Boolean {
    // distanceBetween writes the distance in meters to index 0. Indexes 1 and 2 receive the
    // initial and final bearings.
    val results = FloatArray(3)
    android.location.Location.distanceBetween(
        this.latitude,
        this.longitude,
        other.latitude,
        other.longitude,
        results
    )
    // The bound is inclusive, so a distance equal to rangeInMeters still counts as in range.
    return results[0] <= rangeInMeters
}

/**
 * A quick helper method use to convert formatted String such as "$25.00",
 * to primitive double.
 * @param s The input String containing the numerical value.
 * @param locale The [Locale] information used to format the
 *   original number. This is needed to format the result accordingly.
 * @return A Double version of the input String.
 */
@Throws(ParseException::class)
fun convertFormattedStringToDouble(s: String, locale: Locale): Double {
    // Separators follow the locale, so "1.234,5" parsed with a German locale gives 1234.5. Parsing
    // stops at the first unusable character. Text that cannot start a number throws
    // ParseException.
    return NumberFormat.getInstance(locale).parse(s)?.toDouble() ?: 0.0
}

/**
 * A quick helper method use to convert formatted String such as "25",
 * to primitive integer.
 * @param s The input String containing the numerical value.
 * @param locale The [Locale] information used to format the
 *   original number. This is needed to format the result accordingly.
 * @return A Int version of the input String.
 */
@Throws(ParseException::class)
fun convertFormattedStringToInt(s: String, locale: Locale): Int {
    // A fractional part is truncated, so "25.9" gives 25.
    return NumberFormat.getInstance(locale).parse(s)?.toInt() ?: 0
}

/**
 *
 * Converts a given SSLCertificate to a Certificate object.
 * Returns null if the conversion fails
 */
fun convertSSLCertificateToCertificate(sslCertificate: SslCertificate): Certificate? {
    // saveState stores the encoded certificate bytes under "x509-certificate". If that entry is
    // absent, the result is null.
    val bundle = SslCertificate.saveState(sslCertificate)
    val bytes = bundle.getByteArray("x509-certificate")
    if (bytes == null) {
        return null
    } else {
        try {
            val certFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
            return certFactory.generateCertificate(ByteArrayInputStream(bytes))
        } catch (e: CertificateException) {
            Timber.e(e)
            return null
        }
    }
}

fun getCertificateForRawResource(resourceId: Int, context: Context): Certificate? {
    var certificate: Certificate? = null
    // openRawResource throws for an unknown id before the try, so that error reaches the caller.
    val inputStream = context.resources.openRawResource(resourceId)
    try {
        certificate = CertificateFactory.getInstance("X.509").generateCertificate(inputStream)
    } catch (cfEx: CertificateException) {
        Timber.e(cfEx)
    } finally {
        try {
            // The stream is closed whether or not parsing succeeded. A failed parse leaves
            // certificate null.
            inputStream.close()
        } catch (e: IOException) {
            Timber.e(e)
        }
    }
    return certificate
}

/**
 * Load a bitmap from a View for usage later.
 */
fun loadBitmapFromView(view: View): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        // Width is fixed to the view's current width, and height may grow up to the AT_MOST bound.
        // The bitmap then uses these measured sizes, not the laid-out ones.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                view.width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(99999, View.MeasureSpec.AT_MOST)
        )
        // A zero width or height makes createBitmap throw. That is caught below, so the function
        // returns null and the exception is reported to Crashlytics.
        bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
    } catch (e: Exception) {
        e.printStackTrace()
        Timber.d("error while creating the bitmap from view")
        Firebase.crashlytics.recordException(e)
    }
    return bitmap
}

fun safeRun(block: () -> Unit) {
    try {
        // Only Exception subtypes are swallowed, so Errors still propagate.
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun mapCardAssoc(cardId: String?): String? {
    return if (cardId == null) {
        // Matching ignores case. Unknown ids are returned in their original casing, and null gives
        // null.
        null
    } else when (cardId.lowercase(Locale.getDefault())) {
        "visa" -> "Visa"
        "master" -> "Mastercard"
        "amex" -> "Amex"
        "diners" -> "Diners"
        else -> cardId
    }
}

/**
 * Parse a string with the following format:
 * `MMyyyy` => `042020` to the [YearMonth] representation.
 * @param yearMonth: String A string in the format of `MMyyyy` such as `042020`
 * @return [YearMonth]
 */
fun parseYearMonth(yearMonth: String?): YearMonth? {
    // Blank non-empty input is not caught here. It fails in the parse below and yields null.
    if (yearMonth.isNullOrEmpty())
        return null

    return try {
        val ymFormatter = DateTimeFormatter.ofPattern("MMyyyy")
        YearMonth.parse(yearMonth, ymFormatter);
    } catch (e: java.lang.Exception) {
        Timber.e(e, "Invalid year month: %s", yearMonth);
        null
    }
}

/**
 * Safe run any code in the delegated block.
 * This wraps the code with a try / catch to avoid errors.
 */
inline fun <R> safeRunResult(block: () -> R): R? {
    return try {
        // A null result is ambiguous: the block may have returned null, or it may have thrown.
        block()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}

fun showKeyboard(context: Context, view: View) {
    // Focus is requested first because showSoftInput acts on the view that currently has focus.
    if (!view.isFocused)
        view.requestFocus()

    val inputMethodManager = context.getSystemService(
        Activity.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun hideKeyboard(activity: Activity) {
    val inputMethodManager = activity.getSystemService(
        Activity.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    // Same behaviour as Activity.hideSoftKeyboard, including the null token from an unattached
    // View when nothing has focus.
    inputMethodManager.hideSoftInputFromWindow(
        (activity.currentFocus ?: View(activity)).windowToken, 0
    )
}
