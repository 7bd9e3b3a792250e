/*
 * Pairs a reward list with a separately supplied total, which nothing ties to the list size.
 */
package com.ralrivio.core.domain

data class RewardsCatalogue(val rewards: List<Reward>, val total: Int)
