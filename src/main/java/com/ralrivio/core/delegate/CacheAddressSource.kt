/*
 * Three possible sources for a cached address: GPS, searching, or a saved place.
 */
package com.ralrivio.core.delegate

enum class CacheAddressSource {
    GPS,
    SEARCHING,
    SAVED_PLACE,
}
