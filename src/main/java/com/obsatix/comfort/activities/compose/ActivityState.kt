/*
 * Three-valued state enum for the loading, success or error outcome of activities.
 */
package com.obsatix.comfort.activities.compose

enum class ActivityState {
    LOADING,
    SUCCESS,
    ERROR
}
