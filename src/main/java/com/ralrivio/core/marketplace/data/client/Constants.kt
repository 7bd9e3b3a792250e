/*
 * Header names and a Cache-Control value used by the HTTP client code.
 */
package com.ralrivio.core.marketplace.data.client

const val CACHE_CONTROL_NO_CACHE = "no-cache"
const val CACHE_CONTROL_HEADER = "Cache-Control"
const val AUTHORIZATION = "Authorization"
