/*
 * Fixed production addresses; both getters return constant strings ending in a slash.
 */
package com.ralrivio.core.util.urlhelper

object ProdUrl : BaseUrl {
    override val rideInformationUrl: String
        get() = "https://storage.example/rideinfo/"

    override val baseUrl: String
        get() = "https://storage.example/"
}
