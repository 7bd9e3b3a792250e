/*
 * Shared string constant holding the refresh token key.
 */
package com.ralrivio.ngp.core_network.utils

const val REFRESH_TOKEN = "refreshToken"
