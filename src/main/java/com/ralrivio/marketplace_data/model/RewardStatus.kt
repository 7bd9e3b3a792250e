/*
 * Lists the three reward states, each paired with the lowercase string held in value.
 */
package com.ralrivio.marketplace_data.model

enum class RewardStatus(val value: String) {
    VALID("valid"),
    USED("used"),
    EXPIRED("expired")
}
