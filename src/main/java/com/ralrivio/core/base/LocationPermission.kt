/*
 * Three fixed labels for the location permission choices, compared as exact strings.
 */
package com.ralrivio.core.base

object LocationPermission {
    const val DONT_ALLOW = "Don't Allow"
    const val ALLOW_WHILE_USING_THE_APP = "Allow While Using"
    const val ALWAYS_ALLOW = "Always Allow"
}
