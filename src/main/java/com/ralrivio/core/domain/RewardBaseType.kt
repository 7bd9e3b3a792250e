/*
 * Reward base kinds, each holding a fixed desc string next to the constant.
 */
package com.ralrivio.core.domain

enum class RewardBaseType(val desc: String) {
    NONE(""),
    EXTERNAL("RmReward"),

    INTERNAL("Coupon")
}
