/*
 * Reward tier data; TierKt derives coins needed, current coins and progress from ruleAmount and
 * amountRequired.
 */
package com.ralrivio.marketplace_data.model.reawards

data class Tier(
    val level: TierLevel,
    val ruleAmount: Int,
    val amountRequired: Int,
    val actionType: ActionType,
    val spendingRule: SpendingRule
)
