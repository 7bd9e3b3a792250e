/*
 * Shows one marketplace order's status, store, items, prices and contact actions, and keeps the
 * screen current by polling while the order is still open. setUpUi wires the lists and starts
 * collecting the view model's flows. Depending on args.route, it loads either the cart's order
 * through getOrderDetails or a single order by args.id. Every result is passed through
 * mappingEunoiaOrder into the orderDetails field and then drawn by renderOrderDetails. Results
 * from orderDetailsResult also go to checkOrderStatusAndStartTimer, which may schedule a 30-second
 * repeating refresh. orderTimer and isTimerScheduled are shared by the refresh, navigation and
 * lifecycle paths, which cancel the timer and clear the flag before leaving.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.FragmentOrderDetailsBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace.util.ifNotEmpty
import com.ralrivio.marketplace.util.setHtmlText
import com.ralrivio.marketplace.util.setOnSafeClickListener
import com.ralrivio.marketplace.util.truncateTitle
import com.ralrivio.marketplace.util.cloudinaryUrl
import com.ralrivio.marketplace_data.model.order.OrderDetails
import com.ralrivio.marketplace_data.model.order.OrderStatus
import com.ralrivio.marketplace_data.model.order.toAnalyticsScreenName
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.marketplace.navigation.NavMap
import java.util.Timer
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode

/**
 * Nearly every member reads the shared orderDetails field, which throws until the first result has
 * arrived. renderOrderDetails and the refresh listener check isInitialized first, while the click
 * handlers rely on their views only being usable once a result has been rendered.
 */
class OrderDetailsFragment : BaseMPFragment(R.layout.fragment_order_details) {

    internal val binding by FragmentViewBindingDelegate(FragmentOrderDetailsBinding::class.java, this)
    internal val viewModel by viewModel<OrderDetailsViewModel>()
    internal val marketplaceViewModel by sharedViewModel<MarketplaceViewModel>()
    private val navMap by inject<NavMap>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * This is evaluated while the fragment is constructed, so navMap is resolved from Koin at
     * creation time rather than on first use.
     */
    internal val navigator = navMap.orderNavigator()
    private val globalNavigator by inject<GlobalNavigator>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * This is set only from view model results after mappingEunoiaOrder, and stays uninitialized
     * until the first one arrives.
     */
    lateinit var orderDetails: OrderDetails
    internal val args: OrderDetailsFragmentArgs by navArgs()
    /**
     * This holds the polling timer started by startTimer, and each cancel path sets
     * isTimerScheduled back to false next to it, except onDestroy.
     */
    internal var orderTimer: Timer? = null
    /**
     * This keeps checkOrderStatusAndStartTimer from creating a second timer when results keep
     * arriving while one is already scheduled.
     */
    internal var isTimerScheduled = false
    var orderId: String? = null
    /**
     * This is written only by the loyaltyPoint flow on the cart route, and is shown in the points
     * view when the order is COMPLETED.
     */
    var loyaltyPoint: String? = null

    // Falls back to the merchant of the order info when no merchant id was set
    var merchantId: String? = null
        get() = field?.takeIf { it.isNotEmpty() } ?: viewModel.orderInfo?.merchantId ?: ""
    /**
     * The enum name is lowercased for the tracking source, so the default gives "eunoia".
     */
    var merchantSource = MerchantSource.Eunoia

    private val orderDetailsItemAdapter = OrderDetailsItemAdapter()
    private val extraChargesAdapter = ExtraChargesAdapter()
    private val discountsAdapter = DiscountsAdapter()

    /**
     * setUpUi runs first so the adapters, flows and initial load are in place before actions
     * attaches the click and refresh listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
        actions()
    }

    /**
     * Each listener reads orderDetails only when it fires, so it always sees the most recently
     * rendered order.
     */
    private fun actions() {
        binding.apply {
            contactActionsBinding.callLayout.setOnClickListener {
                // The call is tracked and placed only when the store has a phone; the layout
                // itself is hidden by renderOrderDetails when the phone is empty.
                orderDetails.storeObject?.phone?.let {
                    trackEvent(
                        ContactTrackingEvent(
                            latitude = marketplaceViewModel.latitude,
                            longitude = marketplaceViewModel.longitude,
                            storeId = orderDetails.storeObject?.id?.toString(),
                            storeName = orderDetails.storeObject?.name,
                            source = merchantSource.name.lowercase(),
                            null,
                            event = OrderContactEvents.Call("OrderDetail"),
                        )
                    )
                    callPhone(it)
                }
            }

            // This mirrors the call action: it tracks an Email contact event, then opens email,
            // and only when the store email is non-null.
            contactActionsBinding.emailLayout.setOnClickListener {
                orderDetails.storeObject?.email?.let {
                    trackEvent(
                        ContactTrackingEvent(
                            latitude = marketplaceViewModel.latitude,
                            longitude = marketplaceViewModel.longitude,
                            storeId = orderDetails.storeObject?.id?.toString(),
                            storeName = orderDetails.storeObject?.name,
                            source = merchantSource.name.lowercase(),
                            null,
                            event = OrderContactEvents.Email("OrderDetail"),
                        )
                    )
                    sendEmail(it)
                }
            }

            contactActionsBinding.directionsLayout.setOnClickListener {
                // Polling is stopped before leaving for directions. A missing merchant id becomes
                // a single space, missing coordinates become 0.0, and a missing address or name
                // becomes an empty string.
                orderDetails.storeObject?.let { merchant ->
                    orderTimer?.cancel()
                    isTimerScheduled = false

                    val merchantData = MerchantDirection(
                        id = orderDetails.merchantDetails?.id ?: " ",
                        lat = merchant.storeLocation?.lat ?: 0.0,
                        long = merchant.storeLocation?.lng ?: 0.0,
                        address = merchant.address?.string ?: "",
                        title = merchant.name ?: "",
                    )
                    navigator.navigateToDirections(merchantData)
                }
            }

            swipeRefreshLayout.setOnRefreshListener {
                // A pull is ignored before the first result or once the status is COMPLETED,
                // CANCELLED, DELETED or DRAFT, and the spinner is cleared at once so it does not
                // hang.
                if (!::orderDetails.isInitialized || orderDetails.status in listOf(
                        OrderStatus.COMPLETED,
                    OrderStatus.CANCELLED,
                    OrderStatus.DELETED,
                    OrderStatus.DRAFT
                )) {
                    swipeRefreshLayout.isRefreshing = false
                    return@setOnRefreshListener
                }
                progressIndicator.visibility = View.VISIBLE
                // The timer is cancelled and the flag cleared so that the next result reaching
                // checkOrderStatusAndStartTimer schedules polling afresh from this refresh.
                orderTimer?.cancel()
                isTimerScheduled = false
                // The cart route reloads the cart order. Other routes refetch by args.id in the
                // view lifecycle scope, and nothing is fetched when the id is null.
                if (args.route == ROUTE_ORDER_CART) {
                    viewModel.getOrderDetails()
                } else {
                    args.id?.let { orderId ->
                        viewLifecycleOwner.lifecycleScope.launch {
                            viewModel.getSingleOrder(orderId)
                        }
                    }
                }
            }

            browseButton.setOnClickListener {
                navigator.navigateBack()
            }

            // The event is tracked before the store check; a missing store id is sent as the
            // string "null", because toString on a null value gives "null".
            bookARideButton.setOnClickListener {
                trackEvent(
                    MapEvent(
                        orderDetails.storeObject?.storeLocation?.lat,
                        orderDetails.storeObject?.storeLocation?.lng,
                        orderDetails.storeObject?.id.toString(),
                        orderDetails.storeName
                    )
                )
                // The address lookup runs only when both the store and its location exist, and a
                // missing coordinate is passed as 0.0.
                orderDetails.storeObject?.let {
                    it.storeLocation?.let {
                        fetchMerchantAddressByLatLng(
                            it.lat ?: 0.0,
                            it.lng ?: 0.0,
                            orderDetails.storeObject?.address?.string ?: "",
                            false
                        )
                    }
                }
            }

            // The order is completed manually only when both the brand apiCode and the order
            // number are present; the safe click listener guards repeated taps.
            orderCollectedButton.setOnSafeClickListener {
                orderDetails.brand?.apiCode?.let { brandApiCode ->
                    orderDetails.number?.let { orderNumber ->
                        viewModel.completeOrderManually(
                            brandApiCode,
                            orderNumber
                        )
                    }
                }
            }

            zigPointBinding.viewMore.setOnClickListener {
                globalNavigator.toHelp()
            }
        }
    }

    /**
     * This binds the charge and discount lists and the toolbar, then starts the flows and the
     * first load that match args.route.
     */
    private fun setUpUi() {
        binding.apply {
            extraChargesList.setHasFixedSize(true)
            extraChargesList.adapter = extraChargesAdapter

            discountsList.setHasFixedSize(true)
            discountsList.adapter = discountsAdapter

            // These long presses work only in debuggable builds, where they open the order status
            // screen with the fixed values "failed", "busy" and "closed". Returning false leaves
            // the long press unconsumed.
            titleText.setOnLongClickListener {
                if (!isDebuggable()) return@setOnLongClickListener false
                val action =
                    OrderDetailsFragmentDirections.actionGlobalOrderStatusFragment("failed", "TEST_MERCHANT")
                findNavController().navigate(action)
                return@setOnLongClickListener false
            }

            binding.descriptionText.setOnLongClickListener {
                if (!isDebuggable()) return@setOnLongClickListener false
                val action =
                    OrderDetailsFragmentDirections.actionGlobalOrderStatusFragment("busy", "TEST_MERCHANT")
                findNavController().navigate(action)
                return@setOnLongClickListener false
            }

            yourOrderText.setOnLongClickListener {
                if (!isDebuggable()) return@setOnLongClickListener false
                val action =
                    OrderDetailsFragmentDirections.actionGlobalOrderStatusFragment("closed", "TEST_MERCHANT")
                findNavController().navigate(action)
                return@setOnLongClickListener false
            }
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener {
                    handleBackPress()
                }
            }

            // Polling is cancelled before navigating; a missing refNumber becomes an empty string
            // and a missing store id becomes "null".
            reportErrorButton.setOnClickListener {
                trackEvent(ReportErrorEvent(
                    latitude = marketplaceViewModel.latitude,
                    longitude = marketplaceViewModel.longitude,
                    storeName = orderDetails.storeName))
                orderTimer?.cancel()
                isTimerScheduled = false
                navigator.navigateToReportError(
                    orderNumber = orderDetails.refNumber ?: "",
                    orderId = orderDetails.discounts?.firstOrNull()?.reason,
                    storeId = orderDetails.storeObject?.id.toString(),
                    storeName = orderDetails.storeName,
                )
            }

            // Every emission stops both spinners, including a null one. Only a non-null result is
            // mapped, rendered and checked for polling.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.orderDetailsResult.collect { details ->
                    swipeRefreshLayout.isRefreshing = false
                    progressIndicator.visibility = View.GONE
                    details?.let {
                        orderDetails = mappingEunoiaOrder(it)
                        renderOrderDetails()
                        checkOrderStatusAndStartTimer(orderDetails.number)
                    }
                }
            }

            // Only these route values start a load here, so any other route shows nothing until
            // data arrives some other way.
            when (args.route) {
                ROUTE_NOTI, ROUTE_SF, ROUTE_HISTORY -> {
                    // The order is fetched by the id these routes bring.
                    getSingleOrder()
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        // History results are mapped and rendered but are not passed to
                        // checkOrderStatusAndStartTimer.
                        viewModel.orderHistory.collect { history ->
                            history?.let {
                                orderDetails = mappingEunoiaOrder(history)
                                renderOrderDetails()
                            }
                        }
                    }
                }

                ROUTE_ORDER_CART -> {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        // Each point value re-renders the order, and renderOrderDetails returns
                        // early if no order has arrived yet.
                        viewModel.loyaltyPoint.collect { point ->
                            loyaltyPoint = point
                            renderOrderDetails()
                        }
                    }

                    // The spinner shown here stays visible until orderDetailsResult emits.
                    viewModel.getOrderDetails()
                    progressIndicator.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The notification route simply pops back, and every other route goes through handleClose.
     */
    override fun handleBackPress() {
        if(args.route == ROUTE_NOTI){
            navigator.navigateBack()
        } else {
            handleClose()
        }
    }

    /**
     * This tests the FLAG_DEBUGGABLE bit of the application flags; any non-zero result means a
     * debuggable build.
     */
    private fun isDebuggable(): Boolean =
        (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * This is launched in the view lifecycle scope and does nothing when args.id is null. It is
     * also called from the timer's TimerTask.
     */
    internal fun getSingleOrder() {
        viewLifecycleOwner.lifecycleScope.launch {
            args.id?.let {
                viewModel.getSingleOrder(it)
            }
        }
    }

    /**
     * The cart route clears the view model's order info before leaving. With isFromTaxi, it
     * returns to the shared merchant with position 0 and an empty title as defaults, and does
     * nothing when that merchant id is null; otherwise it goes home.
     */
    private fun handleClose() {
        if (args.route == ROUTE_ORDER_CART) {
            viewModel.clearOrderDetailsOrderInfo()
        }
        if (args.isFromTaxi) {
            marketplaceViewModel.merchantId.value?.let {
                navigator.navigateToMerchant(
                    it,
                    marketplaceViewModel.merchantPosition.value ?: 0,
                    marketplaceViewModel.rowTitle.value ?: ""
                )
            }
        } else {
            navigator.navigateToHome()
        }
    }

    /**
     * This redraws the whole screen from orderDetails and is safe to call repeatedly, since each
     * call re-applies texts, adapters and visibility.
     */
    internal fun renderOrderDetails() {
        if (!::orderDetails.isInitialized) return
        binding.apply {
            // The store object's name wins over storeName, which wins over an empty string.
            orderItemBinding.nameText.text = (orderDetails.storeObject?.name ?: orderDetails.storeName ?: "").truncateTitle()
            // Load store image
            val imageId = orderDetails.storeObject?.imageId
            // On the cart route with no store imageId, it falls back to orderInfo's merchant image
            // and then orderDetailsOrderInfo's. Otherwise it loads the imageId through
            // cloudinaryUrl at the view's current size, and loads nothing when imageId is null.
            if (imageId.isNullOrEmpty() && args.route == ROUTE_ORDER_CART) {
                val merchantImageUrl = viewModel.orderInfo?.merchantImageUrl ?: viewModel.orderDetailsOrderInfo?.merchantImageUrl
                orderItemBinding.merchantImage.load(merchantImageUrl) {
                    crossfade(true)
                    placeholder(R.drawable.ic_merchant_placeholder)
                    error(R.drawable.ic_merchant_placeholder)
                }
            } else {
                orderDetails.storeObject?.imageId?.let {
                    orderItemBinding.merchantImage.load(it.cloudinaryUrl(binding.orderItemBinding.merchantImage.width, binding.orderItemBinding.merchantImage.height)) {
                        crossfade(true)
                        placeholder(R.drawable.ic_merchant_placeholder)
                        error(R.drawable.ic_merchant_placeholder)
                    }
                }
            }
            // Display order number
            orderItemBinding.noteText.text = "Order #${orderDetails.number}"

            // The points view is hidden on every render and shown again only in the COMPLETED
            // branch when loyaltyPoint is non-empty.
            zigPointBinding.root.isGone = true

            loyaltyPoint?.let { point ->
                point.ifNotEmpty {
                    zigPointBinding.zigPointText.text = point
                }
            }

            // Update status UI
            orderDetails.getOrderStatus()?.let { status ->
                val lat = orderDetails.storeObject?.storeLocation?.lat
                // Book a ride is offered only with both coordinates non-null and non-zero; for
                // example, lat 1.3 with lng 0.0 hides it.
                val lng = orderDetails.storeObject?.storeLocation?.lng
                // Track
                trackScreen(ScreenEvent(status.toAnalyticsScreenName()))
                // Book a ride button
                val isShowBookARide = !(lat == null || lng == null || lat == 0.0 || lng == 0.0)
                // Set up UI based on status
                var showDescription = false
                var titleText = ""
                var descriptionText = ""
                var backgroundColor = R.color.status_default_background
                var textColor = R.color.status_default_text
                // Statuses without a branch keep an empty title and description and the default
                // colors, and leave the buttons as they were.
                when (status) {
                    OrderStatus.PENDING -> {
                        showDescription = true
                        titleText = getString(R.string.title_order_status_pending)
                        descriptionText = getString(R.string.description_order_status_pending)
                        backgroundColor = R.color.status_pending_background
                        textColor = R.color.status_pending_text
                        bookARideButton.visibility = if (isShowBookARide) View.VISIBLE else View.GONE
                        orderCollectedButton.visibility = View.GONE
                        browseButton.visibility = View.GONE
                        reportErrorButton.visibility = View.GONE
                    }
                    OrderStatus.CONFIRMED -> {
                        showDescription = true
                        titleText = getString(R.string.title_order_status_confirmed)
                        // The ETA shows only the time, for example "07:30 PM", and becomes an
                        // empty string when etaTime is null.
                        val dateString = orderDetails.etaTime?.let {
                            DateFormatter.formatDate(it, "hh:mm a")
                        } ?: ""
                        descriptionText = getString(R.string.description_order_status_eta, dateString)
                        backgroundColor = R.color.status_pending_background
                        textColor = R.color.status_pending_text
                        bookARideButton.visibility = if (isShowBookARide) View.VISIBLE else View.GONE
                        orderCollectedButton.visibility = View.GONE
                        browseButton.visibility = View.GONE
                        reportErrorButton.visibility = View.GONE
                    }
                    OrderStatus.READY -> {
                        showDescription = true
                        titleText = getString(R.string.title_order_status_ready)
                        descriptionText = getString(R.string.description_order_status_ready)
                        // READY changes only the background and keeps the default text color, and
                        // it swaps Book a ride for the collected and report-error buttons.
                        backgroundColor = R.color.status_ready_background
                        bookARideButton.visibility = View.GONE
                        orderCollectedButton.visibility = View.VISIBLE
                        browseButton.visibility = View.GONE
                        reportErrorButton.visibility = View.VISIBLE
                    }
                    // COMPLETED puts the completion time, such as "Mon 03 Jun, 07:30 PM", into the
                    // title, and the description is hidden.
                    OrderStatus.COMPLETED -> {
                        showDescription = false
                        val dateString = orderDetails.completeTime?.let {
                            DateFormatter.formatDate(it, "EEE dd MMM, hh:mm a")
                        } ?: ""
                        titleText = getString(R.string.title_order_status_completed, dateString)
                        backgroundColor = R.color.status_completed_background
                        bookARideButton.isGone = true
                        orderCollectedButton.isGone = true
                        browseButton.isGone = true
                        reportErrorButton.isVisible = true

                        loyaltyPoint?.let {
                            zigPointBinding.root.isVisible = it.isEmpty().not()
                        }
                    }
                    OrderStatus.PREPARING -> {
                        showDescription = false
                        titleText = getString(R.string.title_order_status_preparing)
                        backgroundColor = R.color.status_preparing_background
                        bookARideButton.visibility = if (isShowBookARide) View.VISIBLE else View.GONE
                        orderCollectedButton.visibility = View.GONE
                        browseButton.visibility = View.GONE
                        reportErrorButton.visibility = View.GONE
                    }
                    OrderStatus.SCHEDULED -> {
                        showDescription = true
                        titleText = getString(R.string.title_order_status_scheduled)
                        val dateString = orderDetails.etaTime?.let {
                            DateFormatter.formatDate(it, "EEE dd MMM, hh:mm a")
                        } ?: ""
                        descriptionText = getString(R.string.description_order_status_eta, dateString)
                        backgroundColor = R.color.status_scheduled_background
                        bookARideButton.visibility = if (isShowBookARide) View.VISIBLE else View.GONE
                        orderCollectedButton.visibility = View.GONE
                        browseButton.visibility = View.GONE
                        reportErrorButton.visibility = View.GONE
                    }
                    // CANCELLED puts the order number into the title and hides the item, price,
                    // charge and discount sections, leaving browse and report error.
                    OrderStatus.CANCELLED -> {
                        showDescription = true
                        titleText = getString(R.string.title_order_status_cancelled, orderDetails.number)
                        descriptionText = getString(R.string.description_order_status_cancelled)
                        backgroundColor = R.color.status_default_background
                        reportErrorButton.isVisible = true
                        browseButton.isVisible = true
                        bookARideButton.isGone = true
                        orderCollectedButton.isGone = true
                        firstDivider.isGone = true
                        yourOrderText.isGone = true
                        ordersList.isGone = true
                        secondDivider.isGone = true
                        pricesGroup.isGone = true
                        extraChargesList.isGone = true
                        discountsList.isGone = true
                    }

                    else -> {}
                }
                // Apply style with background and text colors
                val shapeAppearanceModel = ShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, root.context.resources.getDimensionPixelSize(R.dimen.status_chip_corner_radius).toFloat())
                    .build()
                // A fresh rounded drawable is built on every render, and its color comes from the
                // tint list so one shape serves every status.
                val badgeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
                orderItemBinding.statusText.background = badgeDrawable
                orderItemBinding.statusText.backgroundTintList = ContextCompat.getColorStateList(root.context, backgroundColor)
                // The raw enum name is shown, for example "READY".
                orderItemBinding.statusText.text = status.name
                orderItemBinding.statusText.setTextColor(ContextCompat.getColor(requireContext(), textColor))

                // Apply title and description
                titleText.let { text ->
                    binding.titleText.text = text
                }
                descriptionText.let { text ->
                    binding.descriptionText.text = text
                }
                // Titles are always written, while the description view is shown only for statuses
                // that set showDescription.
                binding.descriptionText.isVisible = showDescription
            }
            // Merchant address
            val address = orderDetails.storeObject?.address?.string ?: orderDetails.storeAddress?.string ?: ""
            // The store object's address is preferred over storeAddress, and the string is
            // rendered as HTML.
            merchantAddressText.text = getHtmlText(address)
            // Contact buttons depend on the store's phone, email and location
            val hasPhoneNumber = orderDetails.storeObject?.phone?.isNotEmpty() == true
            contactActionsBinding.callLayout.isVisible = hasPhoneNumber
            contactActionsBinding.firstDivider.isVisible = hasPhoneNumber
            val hasEmail = orderDetails.storeObject?.email?.isNotEmpty() == true
            contactActionsBinding.emailLayout.isVisible = hasEmail
            contactActionsBinding.secondDivider.isVisible = hasEmail && orderDetails.storeObject?.storeLocation?.lat != null &&
                    orderDetails.storeObject?.storeLocation?.lng != 0.0
            // Directions depend only on the latitude being non-null and non-zero.
            val hasLatLng = !(orderDetails.storeObject?.storeLocation?.lat == null || orderDetails.storeObject?.storeLocation?.lat == 0.0)
            contactActionsBinding.directionsLayout.isVisible = hasLatLng
            // The whole contact row is hidden when none of call, email or directions is visible.
            contactActionsBinding.root.isVisible = !contactActionsBinding.callLayout.isGone || !contactActionsBinding.emailLayout.isGone || !contactActionsBinding.directionsLayout.isGone

            // Order items
            ordersList.setHasFixedSize(true)
            ordersList.adapter = orderDetailsItemAdapter
            // A null item list is submitted as an empty list, which clears the adapter.
            orderDetailsItemAdapter.submitList(orderDetails.items ?: ArrayList())

            // Prices
            subtotalText.text = getString(R.string.price_format, orderDetails.subTotal)

            // Extra charges
            orderDetails.extraCharges?.let {
                extraChargesAdapter.submitList(it)
                // When extraCharges is null, this block is skipped and the list keeps its previous
                // contents and visibility.
                extraChargesList.isVisible = (orderDetails.status != OrderStatus.CANCELLED)
            }

            // Display discounts
            orderDetails.discounts?.let {
                // As with charges, a null discount list leaves the adapter and its visibility
                // unchanged.
                discountsAdapter.submitList(it)
                discountsList.isVisible = (orderDetails.status != OrderStatus.CANCELLED)
            }

            // Display total paid
            paidAmountText.text = getString(R.string.price_format, orderDetails.total)

            // Special request UI
            orderDetails.specialRequest?.let {
                specialRequestText.setHtmlText(it)
            }

            // The group is shown only for a non-empty request, even when an empty string was
            // passed to setHtmlText.
            specialRequestGroup.isVisible = !orderDetails.specialRequest.isNullOrEmpty()
        }
    }

    // Fills in the store from the order info when the details come without one
    fun mappingEunoiaOrder(orderDetails: OrderDetails): OrderDetails {
        // This returns the same instance when the store is present, and otherwise a copy whose
        // store comes from orderDetailsOrderInfo, which may itself be null.
        return if (orderDetails.storeObject == null) {
            orderDetails.copy(storeObject = viewModel.orderDetailsOrderInfo?.storeObject)
        } else {
            orderDetails
        }
    }

    /**
     * Polling stops before navigation, and the whole current orderDetails is handed to the
     * completed screen.
     */
    internal fun navigateToCompletedOrderScreen(orderId: String?) {
        orderTimer?.cancel()
        isTimerScheduled = false
        navigator.navigateToCompletedOrder("completed", orderDetails.storeName, orderDetails, orderId)
    }

    /**
     * The first run comes 30 seconds after scheduling and then every 30 seconds, on the Timer's
     * own background thread rather than the main thread.
     */
    internal fun startTimer() {
        isTimerScheduled = true
        orderTimer = Timer()
        orderTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (args.route == ROUTE_ORDER_CART) {
                    viewModel.getOrderDetails()
                } else {
                    getSingleOrder()
                }
            }
        }, 30000, 30000)
    }

    /**
     * A COMPLETED cart order navigates to the completed screen even while a timer is scheduled. A
     * COMPLETED order on another route just returns, and a PENDING order with no timer starts
     * polling.
     */
    internal fun checkOrderStatusAndStartTimer(orderId: String?) {
        // No polling once the order has reached a final state
        when {
            orderDetails.status == OrderStatus.COMPLETED
                && args.route == ROUTE_ORDER_CART -> {
                navigateToCompletedOrderScreen(orderId)
            }
            isTimerScheduled -> return
            else -> {
                when (orderDetails.status) {
                    OrderStatus.COMPLETED -> return
                    OrderStatus.CANCELLED -> return
                    OrderStatus.DELETED -> return
                    OrderStatus.DRAFT -> return
                    else -> startTimer()
                }
            }
        }
    }

    /**
     * The timer is cancelled here so its thread does not outlive the fragment.
     */
    override fun onDestroy() {
        orderTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Polling stops while the screen is paused; nothing here restarts it on resume, and the next
     * result that reaches checkOrderStatusAndStartTimer schedules it again.
     */
    override fun onPause() {
        orderTimer?.cancel()
        isTimerScheduled = false
        super.onPause()
    }

    /**
     * These values are compared against args.route to choose how the order is loaded, refreshed
     * and closed.
     */
    companion object {
        const val ROUTE_NOTI = "noti"
        const val ROUTE_SF = "shopfront_order_details"
        const val ROUTE_ORDER_CART = "order_cart"
        const val ROUTE_HISTORY = "history"
    }
}
