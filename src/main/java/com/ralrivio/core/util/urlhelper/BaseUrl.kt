package com.ralrivio.core.util.urlhelper

interface BaseUrl {
    /**
     * ProdUrl supplies a value that ends with a trailing slash.
     */
    val rideInformationUrl: String
}
