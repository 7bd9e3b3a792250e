/*
 * Two-value enum that splits a clock time into its AM and PM halves.
 */
package com.ralrivio.accompanist.designsystem.component

enum class DayTime {
    AM, PM
}
