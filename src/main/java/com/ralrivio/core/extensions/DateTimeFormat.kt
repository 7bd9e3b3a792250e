/*
 * Gathers SimpleDateFormat pattern strings as constants and declares an annotation that limits
 * annotated String values to those constants. The StringDef list names each constant again, so a
 * new pattern must be added both in the companion object and in that list before lint will accept
 * it at annotated call sites. The annotation has no effect at runtime.
 */
package com.ralrivio.core.extensions

import androidx.annotation.StringDef

@StringDef(
    value = [
        DateTimeFormat.RFC_3339_DATE_FORMAT,
        DateTimeFormat.TYPE_1,
        DateTimeFormat.TYPE_2,
        DateTimeFormat.TYPE_3,
        DateTimeFormat.TYPE_4,
        DateTimeFormat.TYPE_5,
        DateTimeFormat.TYPE_6,
        DateTimeFormat.TYPE_7,
        DateTimeFormat.TYPE_8,
        DateTimeFormat.TYPE_9,
        DateTimeFormat.TYPE_10,
        DateTimeFormat.TYPE_11,
        DateTimeFormat.TYPE_12,
        DateTimeFormat.TYPE_13,
        DateTimeFormat.TYPE_14,
        DateTimeFormat.TYPE_15,
        DateTimeFormat.TYPE_16,
        DateTimeFormat.TYPE_17,
        DateTimeFormat.TYPE_18,
        DateTimeFormat.TYPE_19,
        DateTimeFormat.TYPE_20,
        DateTimeFormat.TYPE_21,
        DateTimeFormat.TYPE_22,
        DateTimeFormat.TYPE_23,
        DateTimeFormat.TYPE_24,
        DateTimeFormat.TYPE_25,
        DateTimeFormat.TYPE_26,
        DateTimeFormat.TYPE_27,
        DateTimeFormat.TYPE_27_MOD,
        DateTimeFormat.TYPE_28,
        DateTimeFormat.TYPE_29,
        DateTimeFormat.TYPE_30,
        DateTimeFormat.TYPE_31,
        DateTimeFormat.TYPE_32,
        DateTimeFormat.TYPE_33,
        DateTimeFormat.TYPE_34,
        DateTimeFormat.TYPE_35,
        DateTimeFormat.TYPE_36,
        DateTimeFormat.TYPE_37,
    ]
)
/**
 * SOURCE retention keeps the annotation out of compiled classes, so it is only checked by source
 * analysis such as lint.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DateTimeFormat {
    companion object {
        const val TYPE_1 = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val TYPE_2 = "d-MM-yyyy HH:mm:ss"
        const val TYPE_3 = "dd MMM yyyy"
        const val TYPE_4 = "yyyy-MM-dd HH:mm:ss.SSS zzzxxx"
        /**
         * Same pattern as the default used by formatTo.
         */
        const val TYPE_5 = "dd MMM yyyy, HH:mm"
        const val TYPE_6 = "ddMMyyyyhhmmss"
        const val TYPE_7 = "E d MMM yyyy, HH:mm"
        const val TYPE_8 = "d MMM yyyy, HH:mm"
        const val TYPE_9 = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        const val TYPE_10 = "dd/MM/yyyy, hh:mm a"
        const val TYPE_11 = "dd MMMM yyyy"

        const val TYPE_12 = "d MMM"
        const val TYPE_13 = "dd-MM-yyyy"
        const val TYPE_14 = "d MMM HH:mm"
        const val TYPE_15 = "dd MMM yyyy, h:mm a"
        const val TYPE_16 = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        const val TYPE_17 = "dd MMM yy"
        const val TYPE_18 = "E, d MMM yyyy"
        const val TYPE_19 = "HH:mm"
        const val TYPE_20 = "HH:mm:ss"
        const val TYPE_21 = "yyyy-MM-dd"
        const val TYPE_22 = "hh:mm a"
        /**
         * The quoted 'Z' is a literal letter, not an offset, so the text only marks UTC if the
         * formatter's zone was set to UTC.
         */
        const val TYPE_23 = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val TYPE_24 = "H:mm"
        const val TYPE_25 = "h:mm a"
        /**
         * Same pattern that formatToUTC and getCurrentTimeUTC pass with a UTC zone.
         */
        const val TYPE_26 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val TYPE_27 = "dd MMM HH:mm"
        /**
         * Holds a newline, so the time prints on a second line under the day and month.
         */
        const val TYPE_27_MOD = "dd MMM\nHH:mm"
        const val TYPE_28 = "yyyy-MM-dd HH:mm:ss"
        const val TYPE_29 = "dd MMM yyyy, hh:mm a"
        const val TYPE_30 = "MMM"
        /**
         * XXX prints an ISO 8601 offset such as +05:30, or Z when the offset is zero.
         */
        const val TYPE_31 = "yyyy-MM-dd'T'HH:mm:ssXXX"
        const val TYPE_32 = "EEE, d MMM yyyy HH:mm"
        const val TYPE_33 = "dd MM yyyy HH mm ss"
        const val TYPE_34 = "dd MM yyyy"
        const val TYPE_35 = "MMM dd yyyy, h:mm a"
        const val TYPE_36 = "EEEE MMM dd"
        const val TYPE_37 = "d MMM, h:mm a"

        /**
         * Like TYPE_31 but with milliseconds added before the offset.
         */
        const val RFC_3339_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    }
}
