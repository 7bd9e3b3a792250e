/*
 * Declares the repository interface that ZigRewardRepositoryImpl implements; it has no members.
 */
package com.ralrivio.ngp.promo_data.repository

interface ZigRewardRepository {

}
