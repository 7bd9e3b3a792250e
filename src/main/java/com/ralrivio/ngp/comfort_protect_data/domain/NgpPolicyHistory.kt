/*
 * Wraps an ordered list of policy history entries in a single value.
 */
package com.ralrivio.ngp.comfort_protect_data.domain

data class NgpPolicyHistory(
    val items: List<NgpPolicyHistoryItem>,
)
