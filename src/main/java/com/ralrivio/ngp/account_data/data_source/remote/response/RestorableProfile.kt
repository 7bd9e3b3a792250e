/*
 * One restorable profile entry, identified only by its numeric user id.
 */
package com.ralrivio.ngp.account_data.data_source.remote.response

data class RestorableProfile(
    val userId: Long
)
