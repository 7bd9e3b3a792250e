/*
 * Shows the user's referral text and lets them share it. On view creation the buttons are wired,
 * the view model's state is observed and the referral text is requested; each state then fills the
 * code label, opens a system share chooser or shows an error. Tapping share logs the click, posts
 * a booking-funnel event carrying the last shown referral text, then asks the view model for share
 * text, which comes back through the same observer.
 */
package com.ralrivio.taxi_ui.invitefriends

import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.lifecycle.lifecycleScope
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.events.CloseFragmentEvent
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.exceptions.NetworkException
import com.ralrivio.taxi_ui.databinding.FragmentInviteFriendsBinding
import com.ft.sdk.FTAutoTrack
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.analytics.taxi.BookingFunnelEvent
import org.greenrobot.eventbus.EventBus
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import org.greenrobot.eventbus.Subscribe

class InviteFriendsFragment : CoreFragment(LayoutIds.fragment_invite_friends) {
    private val binding by viewBinding(FragmentInviteFriendsBinding::bind)
    private val viewModel by viewModel<InviteFriendsViewModel>()
    /**
     * Stays empty until a ReferralText state arrives, so a share tap before then posts the event
     * with empty text.
     */
    private var referralText: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnShare.setOnClickListener { onInviteClick(it) }
        binding.btnClose.setOnClickListener { onBackClick(it) }
        // Observing with the view's lifecycle stops updates once the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner) { handleViewState(it) }

        // The referral text is requested only while the fragment is attached to a context.
        if (context != null)
            viewModel.getReferralText()
    }

    /**
     * Closes this screen once the fragment has reached the started state.
     */
    @Subscribe
    fun onEvent(event: CloseFragmentEvent) {
        // The coroutine belongs to lifecycleScope, so it is cancelled if the fragment is destroyed
        // before reaching the started state.
        lifecycleScope.launchWhenStarted {
            goBack()
        }
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColor(AppColorIds.invite_friends_status_bar)
    }

    private fun handleViewState(viewState: InviteFriendsViewState) {
        when (viewState) {
            is InviteFriendsViewState.ReferralText -> showReferralText(viewState)
            is InviteFriendsViewState.ShareText -> shareText(viewState.text)
            is InviteFriendsViewState.Error -> {

                // Network failures get a parsed title and message; any other cause passes only its
                // message to showErrorAndClose.
                if(viewState.cause is NetworkException) {
                    val (title, message) = errorHelper.parseError(viewState.cause as NetworkException)
                    showErrorWithTitle(title, message)
                }
                else
                    showErrorAndClose(viewState.cause.message)
            }
        }
    }

    private fun showReferralText(referral: InviteFriendsViewState.ReferralText) {
        binding.inviteCodeText.text = referral.text
        // A null text is stored as empty so the analytics string never contains "null".
        referralText = referral.text ?: ""
    }

    private fun shareText(text: String) {
        // requireActivity throws if the fragment is detached when the share state arrives.
        ShareCompat.IntentBuilder(requireActivity())
            .setText(text)
            .setType("text/plain")
            .setChooserTitle(AppStringIds.invite_friends_share_title)
            .startChooser()
    }

    private fun onInviteClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        // The event is posted before share is requested, whatever that request's outcome.
        EventBus.getDefault().post((BookingFunnelEvent(bookingFunnelEventType = 13, error = "referral - $referralText")))
        viewModel.share()
    }

    private fun onBackClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        goBack()
    }
}
