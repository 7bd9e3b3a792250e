/*
 * Four section labels for grouping activity items, including UNKNOWN.
 */
package com.obsatix.comfort.activities

enum class ActivityGroupSection { UNKNOWN, UPCOMING, CURRENT, ADVANCE }
