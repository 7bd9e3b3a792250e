/*
 * Names the two schedule kinds: NOW and SCHEDULED.
 */
package com.ralrivio.marketplace.analytics.events.ctcflow

enum class ScheduleType {
    NOW, SCHEDULED
}
