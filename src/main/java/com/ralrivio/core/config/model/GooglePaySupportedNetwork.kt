/*
 * Holds Google Pay network names and defaults to an empty list.
 */
package com.ralrivio.core.config.model

data class GooglePaySupportedNetwork(
    val googleNetworks: List<String> = emptyList(),
)
