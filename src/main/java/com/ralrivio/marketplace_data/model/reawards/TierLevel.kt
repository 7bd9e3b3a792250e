/*
 * Four tier level constants, Unknown among them, held by each Tier.
 */
package com.ralrivio.marketplace_data.model.reawards

enum class TierLevel {
    Rookie, Whiz, Master, Unknown,
}
