/*
 * Business profile kinds paired with the lowercase string each one carries.
 */
package com.ralrivio.core.utils

enum class BusinessProfile(val value: String) {
    ZIGBIZ("zigbiz")
}
