/*
 * User record with a nullable id, name and description, plus a required driver flag.
 */
package com.ralrivio.zigkit.iam.core_implementation.model

internal data class UserDataItem(
    val id: String?,
    val name: String?,
    val description: String?,
    val isDriver: Boolean
)
