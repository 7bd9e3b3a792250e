package com.ralrivio.core.shopfront

/**
 * Records which of the three lookups produced a cached address.
 */
enum class CacheAddressSource {
    /** Address from GPS */
    GPS,
    /** Address from search results */
    SEARCHING,
    /** Address from saved places */
    SAVED_PLACE
}
