/*
 * Holds a reward's display text, amount range, points-needed strings and redemption state in one
 * immutable record. It implements Serializable so instances can go through Java serialization.
 */
package com.ralrivio.core.domain

import java.io.Serializable

/**
 * Optional fields default to null, while discountCode and friendlyUsedOn default to empty strings
 * and enableClaim defaults to false, so callers may leave them out.
 */
data class Reward(
    val id: String,
    val name: String,
    val description: String,
    val tnc: String,
    val imageUrl: String? = null,
    val instruction: String? = null,
    val inStoreInstruction: String? = null,
    val validity: String? = null,
    val amountType: AmountType,
    val amount: Float,
    val amountFrom: Int,
    val amountTo: Int,
    val formattedPointsNeeded: String,
    val formattedPointsNeededLatestReward: String,
    val baseType: RewardBaseType,
    val voucherLink: String? = null,
    val status: String? = null,
    val expiryDate: String? = null,
    val friendlyExpiryDate: String? = null,
    val friendlyExpiryDateTime: String? = null,
    val usedOn: String? = null,
    val discountCode: String = "",
    val enableClaim: Boolean = false,
    val friendlyUsedOn: String = ""
): Serializable
