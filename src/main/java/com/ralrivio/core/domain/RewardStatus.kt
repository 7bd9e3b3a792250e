/*
 * Valid, used and expired reward states, each holding a lowercase string value.
 */
package com.ralrivio.core.domain

enum class RewardStatus(val value: String) {
    VALID("valid"),
    USED("used"),
    EXPIRED("expired")
}
