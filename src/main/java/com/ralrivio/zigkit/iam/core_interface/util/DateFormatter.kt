/*
 * Turns a timestamp or time token into text using a pattern.
 */
package com.ralrivio.zigkit.iam.core_interface.util

interface DateFormatter {
    fun format(timestamp: Long, toPattern: String): String
    fun formatTimeToken(timeToken: Long, toPattern: String): String
}
