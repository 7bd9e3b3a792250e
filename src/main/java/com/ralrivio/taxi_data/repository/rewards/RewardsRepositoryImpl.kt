/*
 * Provides the rewards repository implementation, which adds no members or state.
 */
package com.ralrivio.taxi_data.repository.rewards

class RewardsRepositoryImpl : RewardsRepository
