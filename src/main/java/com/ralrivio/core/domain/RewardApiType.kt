/*
 * Two-value enum separating a user's own rewards from catalogue rewards.
 */
package com.ralrivio.core.domain

enum class RewardApiType {
    MY_REWARD,
    CATALOGUE
}
