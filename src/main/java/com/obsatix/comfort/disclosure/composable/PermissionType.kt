/*
 * The permissions that PermissionSettingsDialog can ask the user to enable.
 */
package com.obsatix.comfort.disclosure.composable

enum class PermissionType {
    NOTIFICATION,
    LOCATION
}
