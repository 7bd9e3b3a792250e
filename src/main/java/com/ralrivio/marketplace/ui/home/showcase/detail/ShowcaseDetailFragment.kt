/*
 * Shows one showcase taken from the navigation arguments: its HTML description, a banner image
 * sized to the screen, and a list of participating merchants, with the collapsing toolbar title
 * visible only when the app bar is fully collapsed. onViewCreated runs setUp first, because setUp
 * assigns the lateinit showcase that the view-tracking event and merchant clicks read. The
 * fragment is the adapter's click listener. Tapping a merchant records a tracking event and then
 * opens that merchant through the injected navigator.
 */
package com.ralrivio.marketplace.ui.home.showcase.detail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import coil.Coil
import coil.request.ImageRequest
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.analytics.events.ShowcaseEventAction
import com.ralrivio.marketplace.databinding.ShowcaseDetailFragmentBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.base.GenericMerchantAdapter
import com.ralrivio.marketplace.ui.base.GenericMerchantItemClickListener
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.util.setHtmlText
import com.google.android.material.appbar.AppBarLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.util.screenHeight
import com.ralrivio.marketplace.util.screenWidth

class ShowcaseDetailFragment :
    BaseMPFragment(R.layout.showcase_detail_fragment),
    GenericMerchantItemClickListener {
    private val binding by FragmentViewBindingDelegate(ShowcaseDetailFragmentBinding::class.java, this)
    /**
     * Tracks whether the collapsed title is currently shown, so the blank title is set only once
     * per transition rather than on every offset callback.
     */
    var isShow = true
    /**
     * -1 means not yet measured; the first offset callback fills it with the app bar's total
     * scroll range.
     */
    var scrollRange = -1
    private lateinit var showcase: Feature
    private lateinit var showcaseDetailsAdapter: GenericMerchantAdapter
    private val navMap: NavMap by inject()
    /**
     * This initializer runs at construction and reads navMap, so the injected NavMap is resolved
     * as soon as the fragment is created.
     */
    private val navigator = navMap.navigator()

    private val viewModel: ShowcaseDetailViewModel by viewModel()
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()
    private val args: ShowcaseDetailFragmentArgs by navArgs()

    private fun actions() {
        binding.ivBack.setOnClickListener { navigator.navigateBack() }
    }

    private fun setUp() {
        showcase = args.showcase
        showcaseDetailsAdapter = GenericMerchantAdapter(this)
        binding.showcaseRecyclerView.adapter = showcaseDetailsAdapter
        binding.tvDescription.setHtmlText(DescriptionFormatter.format(requireContext(), showcase.descriptionDocument).toString())
        val banner = binding.ivBanner
        // The banner is requested at full screen width and half screen height, e.g. a 1080x2400
        // screen gives ?w=1080&h=1200.
        val bannerUrl = "${showcase.featureImage?.url}?w=${screenWidth(this)}&h=${
            (
                screenHeight(this) * 0.5
                ).toInt()
        }"
        val imageLoader = Coil.imageLoader(banner.context)
        val request = ImageRequest.Builder(banner.context)
            .data(bannerUrl)
            .target(banner)
            .crossfade(true)
            .placeholder(R.drawable.banner_placeholder)
            .error(R.drawable.banner_error)
            .build()
        // Loading is asynchronous: the placeholder shows until the image arrives, and the error
        // drawable replaces it if the load fails.
        imageLoader.enqueue(request)

        showcaseDetailsAdapter.submitList(showcase.participatingMerchants)

        binding.appbar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (scrollRange == -1) {
                    scrollRange = appBarLayout!!.totalScrollRange
                }
                // verticalOffset runs from 0 when expanded down to minus the scroll range when
                // collapsed, e.g. range 300 and offset -300 sum to 0, which shows the showcase
                // title.
                if (scrollRange + verticalOffset == 0) {
                    binding.collapsingToolbar.title = showcase.title
                    isShow = true
                } else if (isShow) {
                    // Hide the title while the toolbar is not fully collapsed
                    binding.collapsingToolbar.title = " "
                    isShow = false
                }
            },
        )

        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(requireContext(), R.color.expanded_title))
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(requireContext(), R.color.collapsed_title))
    }

    /**
     * Missing merchant fields are sent as empty strings. The event is tracked before navigating,
     * and pos is passed on to the navigator unchanged.
     */
    override fun onClickMerchantItem(merchant: MarketplaceMerchant, pos: Int) {
        trackEvent(
            ShowcaseTrackingEvent(
                viewModel.taxiUserId ?: "",
                DateFormatter.now("MMM d, yyyy h:mm a"),
                "inapp",
                marketplaceViewModel.latitude.toString(),
                marketplaceViewModel.longitude.toString(),
                merchant.merchantID ?: "",
                merchant.title ?: "",
                merchant.detail?.id ?: "",
                merchant.source.toString(),
                showcase.title,
                ShowcaseEventAction.select,
                merchant.cuisinesString ?: "",
            ),
        )
        val title = getString(R.string.marketplace_our_picks)
        navigator.openMerchant(merchant, pos, title, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setUp must come before the tracking call below, which reads showcase.title and would
        // fail on an unassigned lateinit.
        setUp()
        actions()
        // No merchant is involved when the screen opens, so the merchant fields are sent as the
        // literal text "null".
        trackEvent(
            ShowcaseTrackingEvent(
                viewModel.taxiUserId ?: "",
                DateFormatter.now("MMM d, yyyy h:mm a"),
                "inapp",
                marketplaceViewModel.latitude.toString(),
                marketplaceViewModel.longitude.toString(),
                "null",
                "null",
                "null",
                "null",
                showcase.title,
                ShowcaseEventAction.select,
                "null",
            ),
        )
    }
}
