/*
 * Declares the rewards repository type, which has no members.
 */
package com.ralrivio.taxi_data.repository.rewards

interface RewardsRepository
