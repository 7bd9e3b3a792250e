/*
 * Shows the detail screen for a featured banner. It first draws the banner passed in the
 * navigation arguments, then asks the view model for fresh details and redraws whenever a Success
 * state arrives. Participating merchants or deals are listed through a shared adapter; tapping one
 * opens a menu or merchant details and then stores the banner's promotion as selected. populateUi
 * writes bannerDetailsData and redirectingToMenu, and the click handler reads them, so a click
 * always acts on the last banner drawn. Both back paths clear the temporary promotion before
 * popping the back stack.
 */
package com.ralrivio.marketplace.ui.home.bannerdetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace.analytics.events.FeaturedBannerEventAction
import com.ralrivio.marketplace.analytics.events.ShowcaseEventAction
import com.ralrivio.marketplace.databinding.FragmentBannerDetailsBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.base.GenericMerchantAdapter
import com.ralrivio.marketplace.ui.base.GenericMerchantItemClickListener
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.util.setHtmlText
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace_data.model.order.OrderInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.ui.home.showcase.detail.DescriptionFormatter as DocumentTextFormatter
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import com.ralrivio.marketplace.navigation.NavMap
import androidx.navigation.fragment.findNavController
import com.ralrivio.marketplace.navigation.MarketplaceNavigator as Navigator
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.ui.home.showcase.detail.ShowcaseTrackingEvent as ShowcaseEvent

/**
 * Acts as its own merchant click listener, so the adapter below can be built with this during
 * construction.
 */
class BannerDetailsFragment :
    BaseMPFragment(FragmentLayouts.fragment_banner_details),
    GenericMerchantItemClickListener {

    /**
     * The binding is tied to this fragment's view and is used only between onViewCreated and view
     * destruction.
     */
    private val binding by FragmentViewBindingDelegate(FragmentBannerDetailsBinding::class.java, this)

    private val viewModel: BannerDetailsViewModel by viewModel()

    private val args by navArgs<BannerDetailsFragmentArgs>()

    private val navMap: NavMap by inject()

    /**
     * Reading navMap here resolves the lazy Koin injection as soon as the fragment is constructed,
     * not at first use.
     */
    private val navigator: Navigator = navMap.navigator()


    /**
     * One adapter instance is kept for the fragment's lifetime; populateUi replaces its list with
     * submitList instead of creating a new adapter.
     */
    private val itemAdapter: GenericMerchantAdapter = GenericMerchantAdapter(this)

    /**
     * Shared with the activity, and read here only for the latitude and longitude sent with
     * analytics events.
     */
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()

    // If true, after merchant in banner is clicked, this screen will redirect to menu screen (merchant details)
    private var redirectingToMenu = false

    /**
     * Holds the banner last passed to populateUi, which is the navigation argument until the
     * fetched details replace it; it stays null until the first draw.
     */
    private var bannerDetailsData: Feature? = null


    /**
     * Must clear the temporary promotion before popping, the same order the toolbar back button
     * uses.
     */
    override fun handleBackPress() {
        viewModel.clearTempPromotion()
        findNavController().popBackStack()
    }

    /**
     * When redirectingToMenu is set, Eunoia merchants go to the menu and every other source goes
     * to merchant details; when it is not set, every merchant goes to merchant details.
     */
    override fun onClickMerchantItem(merchant: MarketplaceMerchant, position: Int) {
        if (redirectingToMenu) {
            when (merchant.source) {
                MerchantSource.Eunoia -> goToMenu(
                    merchant
                )
                else -> goToMerchantDetails(merchant, position)
            }
        } else {
            goToMerchantDetails(merchant, position)
        }

        // Only an exact empty promo code skips this block, so a banner with a null promo code
        // still enters it.
        if (bannerDetailsData?.promoCode != "") {
            GlobalScope.launch {
                // Converts the current banner into a Promotion through the Promotion companion's
                // toPromoCode extension; the result is null if no banner has been drawn yet.
                val promotion = bannerDetailsData?.let { bannerDetails -> with(Promotion) { bannerDetails.toPromoCode() } }
                viewModel.setSelectedPromo(
                    promotion, true
                )
            }
        }
    }

    /**
     * Opens the menu only when the merchant's eunioaDetail reports it open; a null detail or a
     * closed flag shows the closed status instead.
     */
    private fun goToMenu(merchant: MarketplaceMerchant) {
        if (merchant.eunioaDetail?.isMerchantOpen == true) {
            // Null fields fall back to empty strings, zero prep time or empty lists, so OrderInfo
            // never gets nulls in those positions.
            val data = OrderInfo(
                merchant.id,
                merchant.getCoverImageUrl() ?: "",
                merchant.detail?.id ?: "",
                "",
                merchant.title ?: "",
                merchant.detail?.prepTime ?: 0,
                "",
                merchant.outletApiCode,
                null,
                mutableListOf(),
                null,
                null,
                merchant.detail?.brandCode,
                false,
                merchant.detail?.takeAwayHours ?: emptyList()
            )
            navigator.openMenu(data)
        } else {
            // Passes the literal status "closed" along with the merchant title, or an empty title
            // when it is missing.
            navigator.showMerchantStatus(
                "closed",
                merchant.title ?: ""
            )
        }
    }

    /**
     * Logs the select event before navigating, so the event is recorded even if opening the
     * merchant fails later.
     */
    private fun goToMerchantDetails(merchant: MarketplaceMerchant, position: Int) {

        // Unlike the screen-open event, this one carries the merchant's id, title, detail id and
        // source, and missing values fall back to empty strings.
        trackEvent(
            FeaturedBannerEvent(
                viewModel.taxiUserId ?: "",
                DateFormatter.now("MMM d, yyyy h:mm a"),
                "inapp",
                marketplaceViewModel.latitude.toString(),
                marketplaceViewModel.longitude.toString(),
                merchant.merchantID ?: "",
                merchant.title ?: "",
                merchant.detail?.id ?: "",
                "${merchant.source}",
                args.banner.title,
                FeaturedBannerEventAction.select,
                args.banner.promoCode ?: "",
                "null"
            )
        )

        // Uses the deal-details string as the title of the merchant screen.
        navigator.openMerchant(
            merchant, position, getString(StringRes.title_deal_details),false
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs the screen opening as a select action, with the literal "null" in every merchant
        // field because no merchant is involved yet.
        trackEvent(FeaturedBannerEvent(
            viewModel.taxiUserId ?: "",
            DateFormatter.now("MMM d, yyyy h:mm a"),
            "inapp",
            marketplaceViewModel.latitude.toString(),
            marketplaceViewModel.longitude.toString(),
            "null",
            "null",
            "null",
            "null",
            args.banner.title,
            FeaturedBannerEventAction.select,
            args.banner.promoCode ?: "",
            "null"
        ))

        // The navigation icon must be set before the toolbar can show a back button that the click
        // listener can respond to.
        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(DrawableRes.ic_back)
        binding.toolbar.setNavigationOnClickListener {
            viewModel.clearTempPromotion()
            findNavController().popBackStack()
        }

        // initialize list
        binding.dealDetailsList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter must be attached before populateUi submits a list, or the first banner's
        // items would not appear.
        binding.dealDetailsList.adapter = itemAdapter

        // populate ui using the passed banner data, while waiting for getBannerDetails api result from VM
        populateUi(args.banner)

        // Reads the promo code from the navigation argument rather than the fetched details, and
        // does nothing when that code is null.
        binding.copyCodeButton.setOnClickListener {
            args.banner.promoCode?.let {
                copyToClipBoard(it)
                binding.copyCodeButton.text = getString(StringRes.copied)

                trackEvent(
                    FeaturedBannerEvent(
                        viewModel.taxiUserId ?: "",
                        DateFormatter.now("MMM d, yyyy h:mm a"),
                        "inapp",
                        marketplaceViewModel.latitude.toString(),
                        marketplaceViewModel.longitude.toString(),
                        "",
                        "",
                        "",
                        "",
                        args.banner.title,
                        FeaturedBannerEventAction.copy,
                        it,
                        "null"
                    )
                )
                // Each copy logs two events: the featured-banner copy event above and this
                // showcase copy event.
                trackEvent(
                    ShowcaseEvent(
                        viewModel.taxiUserId ?: "",
                        DateFormatter.now("MMM d, yyyy h:mm a"),
                        "inapp",
                        marketplaceViewModel.latitude.toString(),
                        marketplaceViewModel.longitude.toString(),
                        "null",
                        "null",
                        "null",
                        "null",
                        args.banner.title,
                        ShowcaseEventAction.copy,
                        "null"
                    )
                )
            }
        }
        // Opens the banner view with no terms URL and with the action bar hidden.
        binding.termsText.setOnClickListener {
            navigator.openBanner(args.banner, tandCUrl= null, hideActionBar = true )
        }

        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so the binding is touched only while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // Observe the banner details state flow
                viewModel.bannerDataStateFlow
                    .onEach {
                        // Runs for every emitted state, so the progress indicator hides as soon as
                        // any state other than Loading arrives.
                        binding.progressIndicator.isVisible = it is UiResource.Loading
                    }
                    .collect { data ->
                        if (data is UiResource.Error) {
                            showError(data.throwable)
                        } else if (data is UiResource.Success) {
                            // Redraws the whole screen with the fetched banner, replacing what the
                            // navigation argument drew.
                            populateUi(data.data)
                        }
                    }
            }
        }

        // The fetch waits until the view is resumed, after the collector above has had a chance to
        // start, so its result reaches a live observer.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.getBannerDetails(args.banner.id)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    fun populateUi(banner: Feature) {
        // Stored first so that a merchant click during or after the redraw uses this banner's
        // promo data.
        bannerDetailsData = banner
        // Both the placeholder and the error image use banner_placeholder, so a missing or failed
        // image URL still leaves the slot filled.
        binding.bannerImage.load(banner.featureImage?.url) {
            crossfade(true)
            placeholder(DrawableRes.banner_placeholder)
            error(DrawableRes.banner_placeholder)
        }
        // Set the deal name
        binding.dealTitleText.text = banner.title

        // The description document is formatted and turned into a string, then rendered as HTML in
        // the summary view.
        binding.dealSummaryText.setHtmlText(
            DocumentTextFormatter.format(requireContext(), banner.descriptionDocument).toString()
        )

        // Deal validity date
        binding.validDateText.text = DateFormatter.convertFormat(
            inputPattern = "yyyy-MM-dd'T'hh:mm'+'hh:ss",
            outputPattern = "dd MMM yyyy",
            inputDate = banner.validTill ?: ""
        )

        // The date text is formatted from an empty string when validTill is null, and these two
        // lines hide the date and its title in that case.
        binding.validTitleText.isVisible = banner.validTill != null
        binding.validDateText.isVisible = banner.validTill != null
        // The label text is set even when promoCode is null; the visibility rule below hides the
        // button when the code is null or empty.
        binding.copyCodeButton.text = getString(StringRes.copy_code, banner.promoCode)

        // The list title shows if either list has items, for example when there are no merchants
        // but there are deals.
        binding.titleText.isVisible = !(banner.participatingMerchants.isEmpty() && banner.deals.isEmpty())
        binding.copyCodeButton.isVisible = !banner.promoCode.isNullOrEmpty()
        binding.termsText.isVisible = banner.termsAndConditionsDocument != null

        // Participating merchants take priority, so deals are shown only when there are no
        // merchants; if both lists are empty, the adapter keeps its previous list.
        when {
            banner.participatingMerchants.isNotEmpty() -> {
                binding.titleText.text = getString(StringRes.participating_merchants)
                itemAdapter.submitList(banner.participatingMerchants)
                // Both branches set this flag to true, and nothing in this class sets it back to
                // false.
                redirectingToMenu = true
            }
            banner.deals.isNotEmpty() -> {
                binding.titleText.text = getString(StringRes.deals)
                itemAdapter.submitList(banner.deals)
                redirectingToMenu = true
            }
        }


    }

}
