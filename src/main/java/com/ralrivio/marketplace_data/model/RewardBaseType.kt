/*
 * Classifies a reward's base kind, and each constant carries a fixed desc string alongside it.
 */
package com.ralrivio.marketplace_data.model

enum class RewardBaseType(val desc: String) {
    NONE(""),
    EXTERNAL("RmReward"),
    INTERNAL("Coupon");
}
