/*
 * Delay in seconds for a client data refresh, and whether it repeats.
 */
package com.ralrivio.zigkit.iam.domain.model

data class ClientDataRefreshConfig(
    val delayInSeconds: Long,
    val shouldRepeat: Boolean
)
