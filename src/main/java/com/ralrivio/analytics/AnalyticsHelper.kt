/*
 * Builds the shared analytics parameters: the signed-in user's id and the current coordinates.
 * They go under af_-prefixed keys when isAFTracking is set and plain keys otherwise. createParams
 * makes a fresh map and hands it to fillParams, which only writes into the map it is given.
 */
package com.ralrivio.analytics

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.location.LocalLocationProvider

class AnalyticsHelper(
    private val authPrefs: AuthPrefs,
    private val locationProvider: LocalLocationProvider,
) {
    /**
     * Creates and returns a new map with common analytics parameters.
     */
    fun createParams(isAFTracking: Boolean = false): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        fillParams(params, isAFTracking)
        return params
    }

    /**
     * Fills the given params map with common analytics parameters.
     */
    fun fillParams(params: MutableMap<String, Any>, isAFTracking: Boolean = false) {
        val userId = authPrefs.userIdNgp
        // An empty id adds no user key at all.
        if (userId.isNotEmpty()) {
            if (isAFTracking) {
                params["af_customer_user_id"] = userId
            } else {
                params["userId"] = userId
            }
        }

        // With no location yet, both coordinate keys are left out, never just one.
        val location = locationProvider.location.value
        if (location != null) {
            if (isAFTracking) {
                params["af_lat"] = location.latitude.toString()
                params["af_long"] = location.longitude.toString()
            } else {
                params["lat"] = location.latitude.toString()
                params["lng"] = location.longitude.toString()
            }
        }
    }
}
