/*
 * Shared string constants for header names, media types and the platform name that the
 * interceptors use when reading or building requests and responses.
 */
package com.ralrivio.core.network

public const val REDIRECT_LOCATION_HEADER: String = "location"

public const val AUTHORIZATION: String = "Authorization"

public const val CONTENT_TYPE: String = "Content-Type"

public const val JSON_CONTENT_TYPE: String = "application/json"

public const val XML_CONTENT_TYPE: String = "application/xml"

public const val FORM_URL_ENCODED_CONTENT_TYPE: String = "application/x-www-form-urlencoded"

public const val DEVICE_TYPE: String = "Android"
