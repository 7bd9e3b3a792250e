/*
 * Enumerates exactly two reward API kinds, MY_REWARD and CATALOGUE, as a closed set suited to
 * exhaustive when-expressions.
 */
package com.ralrivio.marketplace_data.model

enum class RewardApiType {
    MY_REWARD,
    CATALOGUE;
}
