/*
 * Holds a nested enum naming the two halves of a twelve-hour day.
 */
package com.ralrivio.accompanist.designsystem.component

class AMPMHours {
    enum class DayTime {
        AM,
        PM
    }
}
