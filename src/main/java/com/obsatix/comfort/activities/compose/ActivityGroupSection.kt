/*
 * Enum of four section values for grouping activities, UNKNOWN among them.
 */
package com.obsatix.comfort.activities.compose

enum class ActivityGroupSection {
    UNKNOWN,
    UPCOMING,
    CURRENT,
    ADVANCE
}
