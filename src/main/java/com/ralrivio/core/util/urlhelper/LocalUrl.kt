package com.ralrivio.core.util.urlhelper

/**
 * The legacy base URLs on the local backend (BaseUrlHelper, when the environment setting holds its
 * URL); [base] ends with a slash.
 */
class LocalUrl(private val base: String) : BaseUrl {
    override val rideInformationUrl: String
        get() = base + "rideinfo/"

    override val baseUrl: String
        get() = base
}
