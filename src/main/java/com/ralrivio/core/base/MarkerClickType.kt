/*
 * Four kinds of marker tap: pickup, first destination, second destination, or adding a second
 * destination.
 */
package com.ralrivio.core.base

enum class MarkerClickType {
    PICKUP, FIRST_DESTINATION, SECOND_DESTINATION, ADD_SECOND_DESTINATION
}
