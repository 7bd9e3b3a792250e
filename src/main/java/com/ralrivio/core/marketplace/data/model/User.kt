/*
 * User profile read from JSON, with five required strings and a computed display name.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val countryCode: String,
    val mobile: String,
    val name: String,
    val salutation: String,
    val email: String
) {
    /**
     * For example, salutation Dr and name Ann give "Dr. Ann"; if either one is empty, the fixed
     * fallback is returned instead.
     */
    val userName: String
        get() {
            return if (name.isNotEmpty() && salutation.isNotEmpty()) "$salutation. $name" else "Zig User"
        }
}
