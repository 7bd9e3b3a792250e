/*
 * Holds a file-private copy of the "h:mm a" pattern, visible only inside this file.
 */
package com.ralrivio.marketplace.ui.home.reservations

private const val TIME_PATTERN = "h:mm a"
