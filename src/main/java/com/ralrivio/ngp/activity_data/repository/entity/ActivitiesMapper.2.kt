package com.ralrivio.ngp.activity_data.repository.entity

/**
 * Treats the literal text "null" the same as a real null, so either one becomes null.
 */
private fun String?.normalize(): String? {
    return if (this == null || this == "null") null else this
}
