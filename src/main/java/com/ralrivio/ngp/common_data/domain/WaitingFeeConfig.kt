/*
 * Immutable value holding an id, an integer block time and a fee.
 */
package com.ralrivio.ngp.common_data.domain

data class WaitingFeeConfig(
    val id: String,
    val blockTime: Int,
    val fee: Double
)
