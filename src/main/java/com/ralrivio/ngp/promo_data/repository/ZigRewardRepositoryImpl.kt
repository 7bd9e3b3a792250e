/*
 * Module-internal implementation of ZigRewardRepository; since the interface has no members, it
 * adds no behavior.
 */
package com.ralrivio.ngp.promo_data.repository

internal class ZigRewardRepositoryImpl : ZigRewardRepository {

}
