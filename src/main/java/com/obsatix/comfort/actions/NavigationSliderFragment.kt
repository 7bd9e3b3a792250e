/*
 * Builds a navigation drawer that shows a version line, an unread badge and the user's name and
 * avatar, all fed by LiveData from MainViewModel. Every observer is tied to viewLifecycleOwner, so
 * updates stop when the fragment's view is destroyed. Most drawer entries post a
 * NavigationTrackingEvent through postTrackingEvent and then hand a deep link to Navigator. The
 * marketplace entry checks the ViewModel flag again on each tap. When that flag is off, it
 * requests a config refresh and shows a dialog whose button runs onStaleConfigDismissed.
 */
package com.obsatix.comfort.actions

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obsatix.comfort.R
import com.obsatix.comfort.databinding.FragmentNavigationSliderBinding
import com.obsatix.comfort.main.MainViewModel
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.evcharging.ui.common.getHtmlText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppState
import unnamed.DeepLinkBuilder
import unnamed.NavigationTrackingEvent
import unnamed.Navigator
import unnamed.ProfileImageEvent
import unnamed.SideMenuHost
import unnamed.UserNameEvent
import unnamed.d03
import unnamed.kb2
import unnamed.kl4
import unnamed.viewBinding
import java.util.Locale

class NavigationSliderFragment : CoreFragment(R.layout.fragment_navigation_slider) {
    private val binding by viewBinding(FragmentNavigationSliderBinding::bind)
    private val appState by inject<AppState>()
    private val navigator by inject<Navigator>()
    /**
     * Koin's fragment viewModel delegate gives this fragment its own MainViewModel instance, not
     * one shared with the activity.
     */
    private val mainViewModel by viewModel<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The three format arguments are fixed literals, so the version line never changes at
        // runtime.
        val overallVersionInfo = getString(R.string.main_version_info, "6.18.3", "150", "20240429")
        binding.includedDrawer.versionText.text = overallVersionInfo.getHtmlText()
        // A null count and a count of zero both hide the badge; any other value is shown as its
        // decimal text, for example 3 shows "3".
        mainViewModel.badgeCount.observe(
            viewLifecycleOwner
        ) { count ->
            if (count != null) {
                if (count == 0) binding.includedDrawer.badgeText.visibility = View.GONE
                else {
                    binding.includedDrawer.badgeText.visibility = View.VISIBLE
                    binding.includedDrawer.badgeText.text = count.toString()
                }
            } else binding.includedDrawer.badgeText.visibility = View.GONE
        }
        // A null profile changes nothing, so the name and avatar from the previous profile stay on
        // screen.
        mainViewModel.getProfile.observe(
            viewLifecycleOwner
        ) { profile ->
            profile?.let {
                // The same object that postTrackingEvent uses also receives the user name and
                // profile image path, once for each non-null profile emission.
                kb2.c().apply {
                    l(
                        UserNameEvent(
                            username = it.firstName()
                        )
                    )
                    l(ProfileImageEvent(path = profile.profileImage()))
                }
                // Each part is upper-cased with the default locale's rules, for example "ann" and
                // "lee" become "ANN. LEE".
                binding.includedDrawer.nameText.text =
                    "${it.firstName().uppercase(Locale.getDefault())}. ${it.lastName().uppercase(Locale.getDefault())}"
                // Disk and memory caching are both turned off, so a changed image at the same path
                // is fetched again; the placeholder shows until the load finishes, and the result
                // is cropped to a circle.
                d03
                    .b(binding.includedDrawer.avatarImage)
                    .load(
                        R.drawable.ic_cdg_zig_logo
                    )
                    .load(it.profileImage())
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                    )
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .circleCrop()
                    .into(binding.includedDrawer.avatarImage)
            }
        }
        binding.includedDrawer.versionText.setOnLongClickListener { view ->
            true
        }

        // Each entry posts its tracking event before navigating, so the event is recorded even if
        // navigation fails; null is always passed as the second argument.
        binding.includedDrawer.myTrips.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.MyTrips)
            navigator.navigate(DeepLinkBuilder.build("myTripsAndeReceipts"), null)
        }

        binding.includedDrawer.comfortProtect.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.ComfortProtect)
            navigator.navigate(DeepLinkBuilder.build("comfortProtect"), null)
        }

        binding.includedDrawer.inbox.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.Inbox)
            navigator.navigate(DeepLinkBuilder.build("inbox"), null)
        }

        binding.includedDrawer.comfortPoints.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.ComfortPoints)
            navigator.navigate(DeepLinkBuilder.build("comfortPoints"), null)
        }

        // Visibility is set once here from the flag, and again on every tap below.
        binding.includedDrawer.marketplaceText.apply {
            isVisible = mainViewModel.isMarketplaceEnabled
            setOnClickListener { view ->
                postTrackingEvent(NavigationTrackingEvent.Marketplace)
                // If the flag turned false after setup, the tapped entry is hidden while the
                // stale-config path below runs.
                isVisible = mainViewModel.isMarketplaceEnabled
                // An enabled marketplace opens; a disabled one means the config is stale.
                if (mainViewModel.isMarketplaceEnabled) {
                    navigator.navigate(DeepLinkBuilder.build("marketplace"), null)
                } else {
                    // Request to fetch and save latest config
                    mainViewModel.fetchAndSaveConfig()
                    // The dialog's only action button calls onStaleConfigDismissed, which is where
                    // the stored stale flag is cleared.
                    kl4(requireContext())
                        .q(getString(R.string.error_generic_oops))
                        .h(getString(R.string.error_generic_error_message))
                        .m(getString(R.string.error_generic_ok_action), ::onStaleConfigDismissed)
                        .d(false)
                        .s()
                }
            }
        }
        binding.includedDrawer.evCharging.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.EvCharging)
            // Unlike the other entries, this one navigates to a literal URI rather than a link
            // from DeepLinkBuilder.
            navigator.navigate("exampletaxi://?action=evcharging", null)
        }
        binding.includedDrawer.managePayment.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.ManagePayment)
            navigator.navigate(DeepLinkBuilder.build("managePayment"), null)
        }
        binding.includedDrawer.inviteFriends.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.InviteFriends)
            navigator.navigate(DeepLinkBuilder.build("inviteFriends"), null)
        }
        binding.includedDrawer.manageFavourites.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.ManageFavourites)
            navigator.navigate(DeepLinkBuilder.build("manageFavourites"), null)
        }

        // The tracking event is posted even when the activity is not a SideMenuHost, in which case
        // nothing opens.
        binding.includedDrawer.sideMenu.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.SideMenu)
            (activity as? SideMenuHost)?.openSideMenu()
        }
        binding.includedDrawer.feedback.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.Feedback)
            navigator.navigate(DeepLinkBuilder.build("feedback"), null)
        }
        binding.includedDrawer.rateUs.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.RateUs)
            navigator.navigate(DeepLinkBuilder.build("rateUs"), null)
        }
        binding.includedDrawer.settings.setOnClickListener { view ->
            postTrackingEvent(NavigationTrackingEvent.Settings)
            navigator.navigate(DeepLinkBuilder.build("settings"), null)
        }

        // The avatar and the edit-profile entry open the same link, and neither one posts a
        // tracking event.
        binding.includedDrawer.avatarImage.setOnClickListener { view ->
            navigator.navigate(DeepLinkBuilder.build("editProfile"), null)
        }
        binding.includedDrawer.editProfile.setOnClickListener { view ->
            navigator.navigate(DeepLinkBuilder.build("editProfile"), null)
        }
    }

    /**
     * whatId is ignored; whichever button triggers this callback, the dialog is dismissed and then
     * the flag is written.
     */
    private fun onStaleConfigDismissed(dialog: DialogInterface, whatId: Int) {
        dialog.dismiss()
            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(requireContext())
            // apply() saves the change asynchronously, so the write is not guaranteed to have
            // reached storage when this method returns.
            sharedPreference.edit().putBoolean("CONFIG_STALE", false).apply()
    }

    /**
     * All drawer tracking goes through this single call, so changing where events are sent only
     * needs an edit here.
     */
    private fun postTrackingEvent(event: NavigationTrackingEvent) {
        kb2.c().l(event)
    }
}
