/*
 * Pairs each internal content-type constant with its MIME type string.
 */
package com.ralrivio.taxi_data.di

internal enum class ContentType(internal val value: String) {
    Json("application/json"),
    FormUrlEncoded("application/x-www-form-urlencoded")
}
