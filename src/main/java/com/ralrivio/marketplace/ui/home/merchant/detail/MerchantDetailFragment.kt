/*
 * Shows one marketplace merchant: its cover image, name, description with a show more or less
 * toggle, hours, address, the call, email and directions contact actions, and the ride, order and
 * reserve actions. onViewCreated copies merchantId and view from the navigation arguments, then
 * setUpUi wires the toolbar, the lists and the state collectors. renderMerchantDetails binds every
 * view from the current marketplaceMerchant and ends by calling actions(), whose click handlers
 * read that field when tapped. The fragment-scoped view model handles favourites and share links,
 * while the activity-shared MarketplaceViewModel carries location, user and the merchant's id,
 * title and position between screens. Most taps log a RecommendationEvent with a start time, and
 * onDestroyView logs one with an end time.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import android.animation.LayoutTransition
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import coil.load
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.marketplace.analytics.events.RecommendationEventAction
import com.ralrivio.marketplace.databinding.MerchantDetailV2FragmentBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.ui.util.TextExpandListener
import com.ralrivio.marketplace.ui.util.measureCharCountInOneLine
import com.ralrivio.marketplace.ui.util.setTruncatedText
import com.ralrivio.marketplace.util.formatTitle
import com.ralrivio.marketplace.util.setHtmlText
import com.ralrivio.marketplace.util.truncateTitle
import com.ralrivio.marketplace_data.model.MerchantListingCategory
import com.ralrivio.marketplace_data.model.order.OrderInfo
import com.ralrivio.marketplace_data.model.order.toOrderStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.ralrivio.marketplace.R.color as ColorRes
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.layout as FragmentLayouts
import com.ralrivio.marketplace.navigation.MarketplaceNavigator as MerchantNavigator
import com.ralrivio.marketplace.navigation.NavMap
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.R.id as ViewIds

class MerchantDetailFragment : BaseMPFragment(FragmentLayouts.merchant_detail_v2_fragment),
    TextExpandListener {

    /**
     * Copy of args.view taken in onViewCreated.
     */
    internal var viewType: String? = null
    /**
     * Cancelled in both onDestroyView and onDestroy; while it is null there is nothing to stop.
     */
    internal var timer: CountDownTimer? = null
    internal val binding by FragmentViewBindingDelegate(MerchantDetailV2FragmentBinding::class.java, this)
    /**
     * Scoped to this fragment through Koin; used for favourites, the share link and the taxi user
     * id.
     */
    internal val viewModel by viewModel<MerchantDetailViewModel>()
    /**
     * Shared with the activity through Koin's sharedViewModel, so location, user and merchant
     * position survive navigation between marketplace screens.
     */
    internal val marketplaceViewModel by sharedViewModel<MarketplaceViewModel>()
    private val args by navArgs<MerchantDetailFragmentArgs>()
    private val navMap: NavMap by inject()
    /**
     * This initializer runs when the fragment object is constructed, so the lazy navMap injection
     * is resolved then rather than on first navigation.
     */
    internal val navigator: MerchantNavigator = navMap.merchantNavigator()
    /**
     * Set from args.merchantId in onViewCreated and replaced when a similar merchant is picked.
     * Any read before onViewCreated throws, and trackRecommendationEvent and goToOrder both read
     * it.
     */
    internal lateinit var merchantId: String
    /**
     * While this is null, renderMerchantDetails binds nothing, and most click handlers, the share
     * action and the favourite action do nothing.
     */
    internal var marketplaceMerchant: MarketplaceMerchant? = null

    /**
     * Picking a similar merchant swaps the shown merchant without navigating. merchantId is
     * updated to the picked merchant's id, so later events and listings use that merchant.
     */
    internal val similarToAdapter: SimilarToAdapter by lazy {
        // Only the merchant argument is used. renderMerchantDetails also re-runs actions(), so the
        // contact and action handlers act on the newly picked merchant.
        SimilarToAdapter { merchant, _, _, _ ->
            marketplaceMerchant = merchant
            merchantId = merchant.id.orEmpty()
            renderMerchantDetails()
        }
    }

    private val dealsMerchantAdapter: MerchantDealsAdapter by lazy {
        // The deal that was clicked is not passed on; every deal click opens the order flow for
        // the current merchant.
        MerchantDealsAdapter { goToOrder() }
    }

    /**
     * Routes the system back press through the same decision as the toolbar's navigation icon.
     */
    override fun handleBackPress() {
        onBackPressed()
    }

    /**
     * Left empty. setTruncatedText is called with showButton = false, and the expanded state is
     * read back from tvToggleDescription's label instead.
     */
    override fun onTextExpandChange(isExpanded: Boolean, index: Int) {
    }

    /**
     * Sets every click handler. setOnClickListener replaces any earlier listener, so calling this
     * on each render does not stack handlers.
     */
    private fun actions() {
        binding.tvToggleDescription.setOnClickListener {
            // True when the label still offers showMore, meaning the text is collapsed and this
            // tap expands it. The match ignores case.
            val isExpanded = binding.tvToggleDescription.text.contains(getString(StringRes.showMore), true)
            if (isExpanded) {
                // Expand: show full text
                binding.tvToggleDescription.text = getString(StringRes.showLess)
                // Lifts the four-line cap that setTruncatedText applied, so the full HTML
                // description can wrap freely.
                binding.tvDescription.maxLines = Int.MAX_VALUE
                binding.tvDescription.setHtmlText(marketplaceMerchant?.description ?: "")
            } else {
                // Collapse: show truncated text
                binding.tvToggleDescription.text = getString(StringRes.showMore)
                // Uses the same four-line, button-less truncation as renderMerchantDetails, so
                // collapsing returns to the first-render look.
                binding.tvDescription.setTruncatedText(
                    context = requireContext(),
                    textContent = getHtmlText(marketplaceMerchant?.description ?: ""),
                    maxLines = 4,
                    expanded = false,
                    listener = this,
                    showButton = false
                )
            }
        }
        binding.layoutContactActions.callLayout.setOnClickListener {
            // With no phone, the tap does nothing and logs no event; the call row is also hidden
            // in that case.
            marketplaceMerchant?.phone?.let {
                // When the merchant has no source, the literal "eunoia" is sent as the source, and
                // a missing cuisine string is sent as an empty string.
                trackEvent(
                    MerchantContactEvent(
                        latitude = marketplaceViewModel.latitude,
                        longitude = marketplaceViewModel.longitude,
                        id = merchantId,
                        merchantName = marketplaceMerchant?.title,
                        source = marketplaceMerchant?.source?.name ?: "eunoia",
                        categories = marketplaceMerchant?.cuisinesString ?: "",
                        location_name = ContactType.Call("MerchantDetail")
                    )
                )
                trackRecommendationEvent(action = RecommendationEventAction.CALL.type, atEnd = false)
                callPhone(it)
            }
        }
        binding.layoutContactActions.emailLayout.setOnClickListener {
            // The email comes from the merchant's detail object, so a merchant without detail
            // gives no email action and no event.
            marketplaceMerchant?.detail?.email?.let {
                trackEvent(
                    MerchantContactEvent(
                        latitude = marketplaceViewModel.latitude,
                        longitude = marketplaceViewModel.longitude,
                        id = merchantId,
                        merchantName = marketplaceMerchant?.title,
                        source = marketplaceMerchant?.source?.name ?: "eunoia",
                        categories = marketplaceMerchant?.cuisinesString ?: "",
                        location_name = ContactType.Email("MerchantDetail")
                    )
                )
                trackRecommendationEvent(action = RecommendationEventAction.EMAIL.type, atEnd = false)
                sendEmail(it)
            }
        }
        binding.layoutContactActions.directionsLayout.setOnClickListener {
            // This event is logged before the null check, so it is recorded even when no merchant
            // is loaded.
            trackRecommendationEvent(action = RecommendationEventAction.DIRECTION.type, atEnd = false)
            marketplaceMerchant?.let { detail ->
                marketplaceViewModel.setMerchantTitle(detail.title ?: "")
                marketplaceViewModel.setMerchantAddress(detail.address ?: "")
                marketplaceViewModel.setMerchantPosition(args.position)
                // The direction carries args.fromTaxiSide as isFromTaxi, so the directions screen
                // learns which flow opened this page.
                navigator
                    .toDirections(
                        direction = MerchantDirection(
                            id = detail.id,
                            lat = detail.latInDouble,
                            long = detail.longInDouble,
                            address = detail.address ?: "",
                            title = detail.title ?: "",
                            position = args.position,
                            isFromTaxi = args.fromTaxiSide
                        )
                    )
            }
        }
        binding.layoutMerchantActions.rideLayout.setOnClickListener {
            // The event is logged before any confirmation, so it counts the tap even if the dialog
            // is dismissed.
            trackRecommendationEvent(action = RecommendationEventAction.RIDE.type, atEnd = false)
            // From the taxi flow, a dialog asks for confirmation first, and only its action button
            // continues to goToRide.
            if (args.fromTaxiSide) {
                showCustomAlertDialog(
                    context = requireContext(),
                    title = getString(StringRes.explanationStillInBookingRide),
                    actionBtnText = getString(StringRes.btnTextYes),
                    onClickActionButton = { goToRide() },
                    cancelBtnText = getString(StringRes.btnTextCancel)
                )
            } else goToRide()
        }
        binding.layoutMerchantActions.orderLayout.setOnClickListener {
            trackRecommendationEvent(action = RecommendationEventAction.ORDER.type, atEnd = false)
            if (args.fromTaxiSide) {
                // Unlike the ride dialog, no cancel text is passed here or in the reserve dialog.
                showCustomAlertDialog(
                    context = requireContext(),
                    title = getString(StringRes.explanationStillInBookingOrder),
                    actionBtnText = getString(StringRes.btnTextProcess),
                    onClickActionButton = { goToOrder() }
                )
            } else goToOrder()
        }
        binding.layoutMerchantActions.reserveLayout.setOnClickListener {
            trackRecommendationEvent(action = RecommendationEventAction.RESERVE.type, atEnd = false)
            if (args.fromTaxiSide) {
                showCustomAlertDialog(
                    context = requireContext(),
                    title = getString(StringRes.explanationStillInBookingReserve),
                    actionBtnText = getString(StringRes.btnTextProcess),
                    onClickActionButton = { goToReserve() }
                )
            } else {
                goToReserve()
            }
        }
    }

    override fun onDestroyView() {
        // Logs the closing recommendation event with an end time and the string "null" as its
        // action. It runs before super, while args and merchantId are still readable.
        trackRecommendationEvent(action = "null", atEnd = true)
        timer?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A second cancel covers a timer that is still set when the fragment itself is destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    private fun onBackPressed() {
        println("onBackPressed: fromListing:${args.isFromListing} taxiSide:${args.fromTaxiSide} fromNotification:${args.isFromNotification}")
        // The listing flag is read from the shared view model, which onViewCreated fills from
        // args.isFromListing. The flag is read there, not from args.
        if (marketplaceViewModel.isFromListing.value == true && args.fromTaxiSide) {
            // Instead of popping, this opens the nearby-merchants listing at the ride's
            // destination in the taxi flow. A null destination value becomes the string "null"
            // here.
            navigator.toLocationListing(
                category = MerchantListingCategory.MerchantsNearby,
                lat = marketplaceViewModel.destinationLat.value.toString(),
                lng = marketplaceViewModel.destinationLong.value.toString(),
                isFromTaxiSide = true
            )
        } else if (args.fromEVSide && args.view == "success_booking") {
            // The finished-booking flag is set before going back, so it is already on the shared
            // view model when the previous screen resumes.
            marketplaceViewModel.setIsBookingFinished(true)
            navigator.back()
        } else if (!args.fromTaxiSide && !args.fromEVSide && !args.isFromNotification) {
            navigator.back()
        } else {
            navigator.back()
        }
    }

    /**
     * Binds every view from marketplaceMerchant. When it is null, the only effects are the two log
     * lines and actions().
     */
    internal fun renderMerchantDetails() {
        marketplaceMerchant?.let { marketplaceMerchant ->
            Timber.d("marketplaceMerchant's description :: ${this.marketplaceMerchant?.description}")
            binding.toolbarTitle.text = marketplaceMerchant.title.truncateTitle()
            // findItem returns null when the toolbar menu lacks the favourite item, and then the
            // icon step is skipped. The icon is changed only here, not when the favourite item is
            // tapped.
            binding.toolbar.menu.findItem(ViewIds.favourite)?.apply {
                icon =
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (marketplaceMerchant.isFavourite) DrawableRes.favouriteFilled else DrawableRes.favouriteBorder
                    )
            }
            // The taxi booking banner shows only in the taxi flow. Tapping it calls the shared
            // view model's onBackPressed, not this fragment's.
            binding.rlTaxiBookingInfo.apply {
                if (args.fromTaxiSide) {
                    visibility = View.VISIBLE

                    setOnClickListener {
                        marketplaceViewModel.onBackPressed()
                    }
                } else
                    visibility = View.GONE
            }

            binding.tvMerchantName.text =
                marketplaceMerchant.title?.formatTitle(hasDefaultSpacing = true)
            if (args.fromTaxiSide) {
                binding.toolbar.subtitle = marketplaceMerchant.title
            }

            if (args.fromEVSide) {
                Timber.i("EV ${args.fromEVSide} YAY")
            }
            // Use the utility function for description text
            val isTextTruncated = binding.tvDescription.setTruncatedText(
                context = requireContext(),
                textContent = getHtmlText(this.marketplaceMerchant?.description ?: ""),
                maxLines = 4,
                expanded = false,
                listener = this,
                showButton = false
            )
            // The toggle shows only when setTruncatedText reports that four lines were not enough.
            // For example, a two-line description hides the toggle.
            binding.tvToggleDescription.visibility = if (isTextTruncated) View.VISIBLE else View.GONE
            binding.tvCuisine.text = marketplaceMerchant.getCuisines()
            binding.tvMerchantAddress.text = getHtmlText(marketplaceMerchant.address)
            // isChope merchants test openingHoursString, and other merchants test
            // detail.takeAwayHoursString. For example, a non-chope merchant with no detail gives a
            // null string, which is null-or-empty, so the label is GONE.
            binding.tvOpeningHours.apply {
                visibility = if (if (marketplaceMerchant.isChope) marketplaceMerchant.openingHoursString
                        .isNullOrEmpty()
                    else marketplaceMerchant.detail?.takeAwayHoursString.isNullOrEmpty()
                ) View.GONE else View.VISIBLE
            }
            // The label text follows the same isChope choice as the visibility test above.
            binding.tvOpeningHours.text =
                getString(if (marketplaceMerchant.isChope) StringRes.openingHoursLabel else StringRes.takeAwayHoursLabel)
            binding.tvHours.text =
                getHtmlText(marketplaceMerchant.getBeautifiedOpeningHours())

            // Coil shows the placeholder while loading and again if the load fails.
            binding.ivMerchant.load(marketplaceMerchant.getCoverImageUrl()) {
                // Enable hardware bitmaps.
                allowHardware(true)

                placeholder(DrawableRes.placeholder)
                error(DrawableRes.placeholder)
            }

            binding.tvAddressLabel.visibility =
                if (marketplaceMerchant.address.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvMerchantAddress.visibility =
                if (marketplaceMerchant.address.isNullOrEmpty()) View.GONE else View.VISIBLE
            // tvHours uses the same test as tvOpeningHours, so the label and the hours always
            // appear together.
            binding.tvHours.visibility =
                if (if (marketplaceMerchant.isChope) marketplaceMerchant.openingHoursString
                        .isNullOrEmpty()
                    else marketplaceMerchant.detail?.takeAwayHoursString.isNullOrEmpty()
                ) View.GONE else View.VISIBLE
            // This is the negated form of the same test, so the "may differ" note is visible
            // exactly when the hours are.
            binding.tvHoursMayDiffer.visibility =
                if (if (marketplaceMerchant.isChope) marketplaceMerchant.openingHoursString
                        .isNullOrEmpty().not()
                    else marketplaceMerchant.detail?.takeAwayHoursString.isNullOrEmpty().not()
                ) View.VISIBLE else View.GONE
            binding.tvCuisine.visibility =
                if (marketplaceMerchant.getCuisines().isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvDescription.visibility =
                if (marketplaceMerchant.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.layoutContactActions.callLayout.visibility =
                if (marketplaceMerchant.phone.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Follows marketplaceMerchant.phone, the same as llCall.
            binding.layoutContactActions.firstDivider.visibility =
                if (marketplaceMerchant.phone.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.layoutContactActions.emailLayout.visibility =
                if (marketplaceMerchant.detail?.email.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The second divider needs both an email and a usable location. For example, with an
            // email and lat 0.0, long 103.8, it is VISIBLE; with no email, it is GONE whatever the
            // coordinates.
            binding.layoutContactActions.secondDivider.visibility = if (
                marketplaceMerchant.detail?.email.isNullOrEmpty()
                    .not() && (marketplaceMerchant.latInDouble != 0.0 || marketplaceMerchant.longInDouble != 0.0)
            ) View.VISIBLE else View.GONE
            // Directions are hidden only when both coordinates are exactly 0.0, while a single
            // non-zero coordinate keeps them.
            binding.layoutContactActions.directionsLayout.visibility =
                if (marketplaceMerchant.latInDouble == 0.0 && marketplaceMerchant.longInDouble == 0.0) View.GONE else View.VISIBLE

            // Hide entire card if every contact action is hidden
            binding.layoutContactActions.root.visibility =
                if ((binding.layoutContactActions.callLayout.visibility == View.GONE) &&
                    (binding.layoutContactActions.emailLayout.visibility == View.GONE) &&
                    (binding.layoutContactActions.directionsLayout.visibility == View.GONE)
                ) View.GONE else View.VISIBLE

            // The listing title comes from the merchant captured at render time, but merchantId is
            // the field's value at the moment of the click.
            binding.tvMoreSimilar.setOnClickListener {
                navigator
                    .toMerchantListing(
                        category = MerchantListingCategory.SimilarTo,
                        title = marketplaceMerchant.title,
                        merchantId = merchantId
                    )
            }

            binding.tvSimilar.text =
                getString(
                    StringRes.moreSimilarFormat,
                    marketplaceMerchant.title.truncateTitle()
                )

            // The deals card is always hidden after a render, so dealsMerchantAdapter's rows are
            // not on screen here.
            binding.cardDeals.visibility = View.GONE
            // Turns the ride, order and reserve buttons on or off from this merchant's coordinates
            // and capabilities.
            toggleMerchantActions(merchant = marketplaceMerchant)

            // Each render logs a view event with a start time. Picking a similar merchant
            // therefore logs a new one for the newly picked merchant.
            trackRecommendationEvent(action = "null", atEnd = false)
        }
        Timber.w("Truncated :: ${binding.tvDescription.measureCharCountInOneLine()}")
        Timber.d("Truncated :: ${binding.tvDescription.text}")

        // Runs on every render, even when no merchant is set, so the click handlers are always
        // attached.
        actions()
    }

    internal fun goToOrder() {
        // Navigation happens only when both the merchant and its detail id exist; that detail id
        // becomes storeId. A missing prepTime is sent as 0, and missing take-away hours as an
        // empty list.
        marketplaceMerchant?.let { detail ->
            detail.detail?.id?.let { id ->
                navigator
                    .toOrder(
                        orderInfo = OrderInfo(
                            merchantId = merchantId,
                            merchantImageUrl = marketplaceMerchant?.getCoverImageUrl().orEmpty(),
                            storeId = id,
                            userID = marketplaceViewModel.getUserID(),
                            merchantName = marketplaceMerchant?.title.orEmpty(),
                            prepTime = marketplaceMerchant?.detail?.prepTime ?: 0,
                            outletApiCode = marketplaceMerchant?.outletApiCode.orEmpty(),
                            cuisineString = marketplaceMerchant?.cuisinesString,
                            brandCode = marketplaceMerchant?.detail?.brandCode,
                            takeAwayHours = marketplaceMerchant?.detail
                                ?.takeAwayHours ?: emptyList(),
                            minAdvancedDays = marketplaceMerchant?.detail?.minAdvancedDays,
                            maxAdvancedDays = marketplaceMerchant?.detail?.maxAdvancedDays,
                            storeObject = marketplaceMerchant?.toOrderStore(),
                        ),
                        isFromTaxiSide = args.fromTaxiSide,
                        position = args.position
                    )
            }
        }
        // The order click event is logged whether or not navigation happened, with empty strings
        // when no merchant is set.
        trackEvent(
            OrderClickEvent(
                merchantId = merchantId,
                merchantName = marketplaceMerchant?.title.orEmpty(),
                merchantSource = marketplaceMerchant?.source?.name ?: "eunoia",
                merchantCategory = marketplaceMerchant?.cuisinesString.orEmpty()
            )
        )
    }

    internal fun goToReserve() {
        // The reserve click event is logged for any loaded merchant, even one without reservation
        // data.
        marketplaceMerchant?.let { detail ->
            val profileData = ReserveClickEvent(
                userId = marketplaceViewModel.getTaxiUserId().orEmpty(),
                merchantId = merchantId,
                merchantName = detail.title.orEmpty(),
                merchantSource = detail.source?.name ?: "eunoia",
                merchantCuisine = detail.cuisinesString
            )
            trackEvent(profileData)
        }
        // Navigation needs chopeRestaurant. The !! reads below rely on marketplaceMerchant, which
        // this let has just found non-null.
        marketplaceMerchant?.chopeRestaurant?.let {
            navigator
                .toReservation(
                    chopeRestaurant = it,
                    restaurantQuery = marketplaceMerchant?.cuisinesString,
                    placeId = marketplaceMerchant?.id.orEmpty(),
                    lat = marketplaceMerchant!!.latInDouble,
                    lng = marketplaceMerchant!!.longInDouble,
                    address = marketplaceMerchant!!.phone.orEmpty(),
                    isFromEVSide = args.fromEVSide
                )
        }
    }

    /**
     * Logs a ride event, then passes the merchant's coordinates and its address to
     * fetchMerchantAddressByLatLng with saveAddress = false. The address is converted from HTML to
     * plain text first. Nothing happens without a merchant.
     */
    internal fun goToRide() {
        marketplaceMerchant?.let {
            trackEvent(
                BookRideEvent(
                    latitude = it.latInDouble,
                    longitude = it.longInDouble,
                    id = it.id,
                    merchantName = it.title
                )
            )
            fetchMerchantAddressByLatLng(
                lat = it.latInDouble,
                lng = it.longInDouble,
                address = getHtmlText(it.address ?: "").toString(),
                saveAddress = false
            )
        }
    }

    /** Collects the view model's states through the screen's collectors and loads the merchant, its similar ones and the ride's address. */
    private fun listenStates() {
        // Each collector runs in its own coroutine in the view lifecycle scope, so one suspended
        // collection does not block the others. They all end when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatFirstStatesOnViewLifecycle(Lifecycle.State.STARTED, this@MerchantDetailFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatSecondStatesOnViewLifecycle(Lifecycle.State.STARTED, this@MerchantDetailFragment)
        }
        viewLifecycleOwner.lifecycleScope.launchSetUpUi(this)
        // Any state of the merchant but its loading hides the loading screen shown for a notification.
        viewLifecycleOwner.lifecycleScope.launch {
            // This collect is not wrapped in repeatOnLifecycle, so it keeps running while the view
            // is stopped, until the view is destroyed.
            viewModel.merchantDetailsStateFlow.collect { if (it !is UiResource.Loading && it !is UiResource.NoNewData) hideLoadingDialog() }
        }
    }

    /**
     * The shared text uses the title and the address with its HTML removed. The link comes from
     * the fragment view model, and nothing is shown without a merchant.
     */
    private fun shareMerchant() {
        marketplaceMerchant?.let {
            val text = getString(
                StringRes.shareMerchantFormat,
                it.title ?: "",
                stripHtml(it.address ?: "")
            )
            showShareDialog(
                description = text,
                linkToBeShared = viewModel.getSharableLink(it.id, it.getCoverImageUrl(), it.title.orEmpty())
            )
        }
    }

    private fun setUpUi() {
        // Called with no merchant: disabledView shows, and ride, order and reserve are disabled.
        // The three per-action disabled overlays stay GONE because the null checks, such as null
        // == false, are false.
        toggleMerchantActions()

        with(binding.toolbar) {
            // Set navigation icon to back arrow
            setNavigationIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    DrawableRes.navigationBack
                )
            )

            // Set click listener for navigation icon
            setNavigationOnClickListener {
                onBackPressed()
            }
            // Long-pressing the toolbar opens debug info; returning false reports the long click
            // as not consumed.
            setOnLongClickListener {
                navigator.openDebugInfo()
                false
            }

            // Set menu item click listener
            setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    ViewIds.share -> {
                        trackRecommendationEvent(action = RecommendationEventAction.SHARE.type, atEnd = false)
                        shareMerchant()
                    }

                    // The action depends on the current isFavourite. A favourite is removed and
                    // logged with status false. Otherwise the merchant is logged with status true,
                    // a LIKE recommendation event is sent, and it is added. The category falls
                    // back to "" here, not "eunoia".
                    ViewIds.favourite -> {
                        marketplaceMerchant?.let { merchant ->
                            if (merchant.isFavourite) {
                                trackEvent(
                                    FavouriteMerchantEvent(
                                        userId = viewModel.getTaxiUserId().orEmpty(),
                                        merchantId = merchantId,
                                        merchantName = merchant.title.orEmpty(),
                                        merchantCategory = merchant.source?.name ?: "",
                                        userFavouritedMerchantStatus = false,
                                        merchantCuisine = merchant.cuisinesString.orEmpty()
                                    )
                                )
                                viewModel.removeFavourite(merchant)
                            } else {
                                trackEvent(
                                    FavouriteMerchantEvent(
                                        userId = viewModel.getTaxiUserId().orEmpty(),
                                        merchantId = merchantId,
                                        merchantName = merchant.title.orEmpty(),
                                        merchantCategory = merchant.source?.name ?: "",
                                        userFavouritedMerchantStatus = true,
                                        merchantCuisine = merchant.cuisinesString.orEmpty()
                                    )
                                )
                                trackRecommendationEvent(action = RecommendationEventAction.LIKE.type, atEnd = false)
                                viewModel.addToFavourite(merchant)
                            }
                        }
                    }
                }
                false // Return true if you don't want the event to propagate
            }
        }

        binding.rvDeals.apply {
            // The deals list is told that adapter changes never change its own size.
            setHasFixedSize(true)
            adapter = dealsMerchantAdapter
        }

        binding.rvSimilar.apply {
            adapter = similarToAdapter
        }

        // Starts the collectors before the shared view model receives this page's merchant id,
        // position and row title below.
        listenStates()

        val transition = LayoutTransition()
        // setDuration applies to every transition type. CHANGING is off by default in
        // LayoutTransition, and enabling it also animates size changes inside clContent, such as
        // the description expanding.
        transition.setDuration(300)
        transition.enableTransitionType(LayoutTransition.CHANGING)
        binding.clContent.layoutTransition = transition

        // Waits for the pick-up data when the page was opened from a notification
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The loading dialog shown here is dismissed by the merchantDetailsStateFlow collector
            // in listenStates once the state leaves Loading and NoNewData.
            if (args.isFromNotification) {
                val isReady =
                    marketplaceViewModel.getPickUpByLocation() != null
                if (!isReady) {
                    // Show loading screen and wait for the data to be ready
                    showLoadingDialog()
                    Timber.d("Waiting for data to be ready")
                }
            }
        }
        // These run once per view creation, after the collectors are launched.
        marketplaceViewModel.setMerchantID(args.merchantId)
        marketplaceViewModel.setMerchantPosition(args.position)
        marketplaceViewModel.setRowTitle(args.rowTitle)
    }

    /**
     * With no argument, every action is disabled and the generic disabledView covers them. For a
     * merchant with lat 1.3 and long 0.0, ride is disabled and disabledRideView shows. If
     * canTakeaway is null, order is disabled but disabledOrderView stays GONE, because only an
     * explicit false shows the overlay.
     */
    private fun toggleMerchantActions(merchant: MarketplaceMerchant? = null) {
        binding.layoutMerchantActions.disabledView.visibility =
            merchant?.let { View.GONE } ?: View.VISIBLE
        binding.layoutMerchantActions.rideLayout.isEnabled =
            merchant != null && merchant.latInDouble != 0.0 && merchant.longInDouble != 0.0
        binding.layoutMerchantActions.orderLayout.isEnabled = merchant?.canTakeaway == true
        binding.layoutMerchantActions.reserveLayout.isEnabled = merchant?.canReserve == true
        binding.layoutMerchantActions.disabledOrderView.visibility =
            if (merchant?.canTakeaway == false) View.VISIBLE else View.GONE
        binding.layoutMerchantActions.disabledReserveView.visibility =
            if (merchant?.canReserve == false) View.VISIBLE else View.GONE
        binding.layoutMerchantActions.disabledRideView.visibility =
            merchant?.let { if (it.latInDouble != 0.0 && it.longInDouble != 0.0) View.GONE else View.VISIBLE }
                ?: View.GONE
    }

    /**
     * Exactly one of startTime and endTime is filled, with the current time as "MMM d, yyyy h:mm
     * a", and the other is an empty string. A null source is sent as the string "null", because
     * toString is called on the nullable value.
     */
    private fun trackRecommendationEvent(action: String, atEnd: Boolean) {
        trackEvent(
            RecommendationEvent(
                userId = viewModel.getTaxiUserId().orEmpty(),
                rowTitle = args.rowTitle,
                channel = "inapp",
                merchantId = merchantId,
                merchantName = marketplaceMerchant?.title.orEmpty(),
                outletId = marketplaceMerchant?.detail?.id.orEmpty(),
                merchantSource = marketplaceMerchant?.source.toString(),
                position = args.position.toString(),
                startTime = if (atEnd) "" else DateFormatter.now("MMM d, yyyy h:mm a"),
                endTime = if (atEnd) DateFormatter.now("MMM d, yyyy h:mm a") else "",
                latitude = marketplaceViewModel.latitude.toString(),
                longitude = marketplaceViewModel.longitude.toString(),
                action = action,
                cuisines = marketplaceMerchant?.cuisinesString ?: ""
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag("BindingFragment").d("${binding} :: ${binding.root.width}x${binding.root.height} :: ${binding.detailsRoot.width}x${binding.detailsRoot.height}")
        binding.detailsRoot.setBackgroundColor(Color.rgb(245, 247, 248))
        // Must be set before setUpUi, because the handlers and events it sets up read merchantId.
        merchantId = args.merchantId
        viewType = args.view
        setUpUi()
        // Runs after setUpUi; onBackPressed reads this flag from the shared view model, not from
        // args.
        marketplaceViewModel.setIsFromListing(bool = args.isFromListing)
    }
}
