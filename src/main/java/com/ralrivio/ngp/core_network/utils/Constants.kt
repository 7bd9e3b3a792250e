package com.ralrivio.ngp.core_network.utils

const val HEADER_DEVICE_TYPE: String = "X-Device-Type"
const val DEVICE_TYPE: String = "ANDROID"
const val HEADER_DEVICE_UDID: String = "X-Device-Udid"
const val HEADER_APP_VERSION: String = "x-app-version"

const val GOOGLE_IP = "8.8.8.8"

/**
 * Probed on TCP port 53 by the reachability check below.
 */
const val RETRY_TIMES = 3
