package com.ralrivio.taxi_ui.invitefriends

/** What the invite-friends screen shows: the member's referral text, the text to share, or why neither came. */
sealed class InviteFriendsViewState {
    data class ReferralText(val text: String?) : InviteFriendsViewState()
    data class ShareText(val text: String) : InviteFriendsViewState()
    data class Error(val cause: Throwable) : InviteFriendsViewState()
}
