/*
 * User profile that Moshi maps to and from JSON, with a derived display name.
 */
package com.ralrivio.core.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val countryCode: String,
    val mobile: String,
    val name: String,
    val salutation: String,
    val email: String,
    val status: AccountStatus?=null
) {

    val userName:String
        get() {
            // Both parts must be non-empty; for example, salutation "Dr" and name "Lee" give "Dr.
            // Lee".
            return if(name.isNotEmpty() && salutation.isNotEmpty()){
                "$salutation. $name"
            }else{
                "Zig User"
            }
        }
}
