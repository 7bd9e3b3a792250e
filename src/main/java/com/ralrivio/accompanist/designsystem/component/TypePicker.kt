/*
 * Four picker kinds; their declaration order sets each ordinal from zero.
 */
package com.ralrivio.accompanist.designsystem.component

enum class TypePicker {
    DATE_TIME_AM_PM,
    DATE_TIME,
    TIME,
    MONTH_YEAR,
}
