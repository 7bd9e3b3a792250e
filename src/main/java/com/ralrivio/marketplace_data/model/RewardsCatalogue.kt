/*
 * Pairs a reward list with a total count that nothing here ties to the list's size.
 */
package com.ralrivio.marketplace_data.model

data class RewardsCatalogue(val rewards: List<Reward>, val total: Int)
