package com.ralrivio.taxi_ui.cabrewards

/**
 * What the cab-rewards account gave: the referral link, or why it could not be shown (the user
 * is no member, or the fetch failed).
 */
sealed class CabRewardsStatus {
    data class ReferralLink(val url: String) : CabRewardsStatus()
    object NonMember : CabRewardsStatus()
    data class Error(val error: Throwable) : CabRewardsStatus()
}
