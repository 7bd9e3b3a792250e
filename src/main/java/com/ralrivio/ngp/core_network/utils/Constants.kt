package com.ralrivio.ngp.core_network.utils

const val HEADER_DEVICE_TYPE: String = "X-Device-Type"
const val DEVICE_TYPE: String = "ANDROID"
const val HEADER_DEVICE_UDID: String = "X-Device-Udid"
const val HEADER_APP_VERSION: String = "x-app-version"

const val GOOGLE_IP = "8.8.8.8"

/**
 * Host and port of the reachability probe: GOOGLE_IP:53 unless the system properties
 * comfort.probe.host / comfort.probe.port point it at this machine (a run against the local backend).
 */
val PROBE_HOST: String get() = System.getProperty("comfort.probe.host") ?: GOOGLE_IP
val PROBE_PORT: Int get() = System.getProperty("comfort.probe.port")?.toIntOrNull() ?: 53

/**
 * Probed on TCP port 53 by the reachability check below.
 */
const val RETRY_TIMES = 3
