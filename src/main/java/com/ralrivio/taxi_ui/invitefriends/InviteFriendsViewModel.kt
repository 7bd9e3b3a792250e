package com.ralrivio.taxi_ui.invitefriends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.taxi_data.repository.cabrewards.CabRewardsDataContract
import kotlinx.coroutines.launch

/** The member's referral link from the cab rewards account, shown and then shared by the invite-friends screen. */
class InviteFriendsViewModel(
    private val cabRewardsRepository: CabRewardsDataContract.Repository,
) : ViewModel() {
    private val mutableViewState = MutableLiveData<InviteFriendsViewState>()
    val viewState: LiveData<InviteFriendsViewState> = mutableViewState

    private var referralLink: String? = null

    fun getReferralText() {
        viewModelScope.launch {
            runCatching { cabRewardsRepository.fetchCabRewards(forceReload = false) }
                .onSuccess {
                    referralLink = it.referralLink
                    mutableViewState.value = InviteFriendsViewState.ReferralText(it.referralLink)
                }
                .onFailure { mutableViewState.value = InviteFriendsViewState.Error(it) }
        }
    }

    /** Shares the referral link once it has come; before that there is nothing to share. */
    fun share() {
        referralLink?.takeIf { it.isNotEmpty() }?.let { mutableViewState.value = InviteFriendsViewState.ShareText(it) }
    }
}
