/*
 * Turns a remote reward response into the domain Reward. Missing text becomes an empty string,
 * missing numbers become zero, and a missing claim flag becomes false. The private formatter
 * chooses the points text from the amount type. A fixed amount shows that amount, a ranged amount
 * shows one or both ends, and any other type shows zero. map calls the formatter twice with the
 * same points, once with "pts" and once with "Points".
 */
package com.ralrivio.loyalty_data.mapper

import com.ralrivio.core.domain.AmountType
import com.ralrivio.core.domain.Reward
import com.ralrivio.core.domain.RewardBaseType
import com.ralrivio.loyalty_data.data_source.remote.response.RewardResponse
import java.text.DecimalFormat

object RewardMapper {
    /**
     * Groups thousands and keeps no fraction digits, so 12500 becomes "12,500" and 99.6f rounds to
     * "100". The grouping separator follows the default locale.
     */
    private fun Number.asCashPoint(): String =
        DecimalFormat("###,###").format(this.toDouble())

    private fun formatPointsNeeded(
        amountType: String?,
        amount: Float?,
        amountFrom: Int?,
        amountTo: Int?,
        unit: String
    ): String {
        return when {
            // A fixed type with a null amount fails this branch and also the ranged branch, so it
            // falls to the zero case.
            amountType == AmountType.FIXED.desc && amount != null -> "${amount.asCashPoint()} $unit"
            amountType == AmountType.RANGED.desc -> when {
                // With neither end present, the text is "0 pts" or "0 Points".
                amountFrom == null && amountTo == null -> "${0.asCashPoint()} $unit"
                amountFrom == null && amountTo != null -> "${amountTo.asCashPoint()} $unit"
                amountFrom != null && amountTo == null -> "${amountFrom.asCashPoint()} $unit"
                else -> {
                    // This branch is reached only when both ends are non-null, so the safe calls
                    // never give null. For example, 100 and 2500 with "pts" give "100-2,500 pts".
                    val from = amountFrom?.asCashPoint()
                    val to = amountTo?.asCashPoint()
                    "$from-$to $unit"
                }
            }
            else -> "${0.asCashPoint()} $unit"
        }
    }

    fun map(response: RewardResponse): Reward {
        // points may be null, and every amount field then falls back to zero. Any type other than
        // fixed, null included, is stored as RANGED. baseType falls back to NONE when no
        // description matches.
        val points = response.points
        return Reward(
            id = response.id,
            name = response.title ?: "",
            description = response.description ?: "",
            tnc = response.tnc ?: "",
            imageUrl = response.imageUrl,
            instruction = response.instruction,
            inStoreInstruction = response.inStoreInstruction,
            validity = response.validity,
            amountType = if (points?.amountType == AmountType.FIXED.desc) AmountType.FIXED else AmountType.RANGED,
            amount = points?.amount ?: 0f,
            amountFrom = points?.amountFrom ?: 0,
            amountTo = points?.amountTo ?: 0,
            formattedPointsNeeded = formatPointsNeeded(
                amountType = points?.amountType,
                amount = points?.amount,
                amountFrom = points?.amountFrom,
                amountTo = points?.amountTo,
                unit = "pts"
            ),
            formattedPointsNeededLatestReward = formatPointsNeeded(
                amountType = points?.amountType,
                amount = points?.amount,
                amountFrom = points?.amountFrom,
                amountTo = points?.amountTo,
                unit = "Points"
            ),
            baseType = RewardBaseType.values().firstOrNull { it.desc == response.rewardType } ?: RewardBaseType.NONE,
            voucherLink = response.voucherLink,
            status = response.status,
            expiryDate = response.expiryDate,
            friendlyExpiryDate = response.friendlyExpiryDate,
            friendlyExpiryDateTime = response.friendlyExpiryDateTime,
            usedOn = response.usedOn,
            discountCode = response.discountCode ?: "",
            enableClaim = response.enableClaim == true,
            friendlyUsedOn = response.friendlyUsedOn ?: ""
        )
    }
}
