/*
 * Names of two preference files, one for the UAT environment and one common.
 */
package com.ralrivio.core.base

object PrefFile {
    const val UAT_PREF = "COMFORT_APP_UAT"
    const val NGP_COMMON_PREF = "NGP_COMMON_PREF"
}
