package com.ralrivio.core.util.urlhelper

interface BaseUrl {
    /**
     * ProdUrl supplies a value that ends with a trailing slash.
     */
    val rideInformationUrl: String

    /**
     * The legacy host's root, ending with a slash (the settings screen opens its CMS pages under it).
     */
    val baseUrl: String
}
