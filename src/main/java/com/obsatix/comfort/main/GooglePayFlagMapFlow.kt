package com.obsatix.comfort.main

import com.ralrivio.core.model.remoteconfig.FirebaseFeatureFlagCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * A lightweight intermediate Flow utility that maps Firebase remote config caches
 * down to a single typed Boolean representing the Google Pay feature flag.
 */
internal class GooglePayFlagMapFlow(
    private val source: Flow<FirebaseFeatureFlagCache>,
) : Flow<Boolean> by source.map({ it.isGooglePayEnabled })
