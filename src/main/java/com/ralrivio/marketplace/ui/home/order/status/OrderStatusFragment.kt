/*
 * Shows the outcome screen for a marketplace order and picks its content from the status
 * navigation argument. In the placing status it runs a five-second countdown during which the
 * order can be cancelled, then starts the card payment. It then watches three view model flows:
 * the payment result, the order details and the 3DS state. A successful payment without a redirect
 * waits five more seconds and requests order details, and a plain error is retried every four
 * seconds up to twelve times before the failed view is shown. changeStatus swaps the title, image
 * and done button, and the done button's click handler branches on the button's current text. The
 * timers, the retry count, orderDetails and a progress dialog that exists only between onResume
 * and onStop are shared by these callbacks.
 */
package com.ralrivio.marketplace.ui.home.order.status

import android.app.Dialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.model.notifications.NotificationActionType
import com.ralrivio.core.model.notifications.PushNotificationPayload
import com.ralrivio.marketplace.databinding.FragmentOrderStatusBinding
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.base.StatusBarHost
import com.ralrivio.marketplace.ui.home.myorders.OrderDetailsState
import com.ralrivio.marketplace.ui.home.order.Payment3DsState
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.ralrivio.marketplace_data.model.order.OrderDetails
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.marketplace.util.AppLifecycle
import timber.log.Timber
import com.ralrivio.marketplace.navigation.NavMap
import androidx.navigation.NavOptions
import com.ralrivio.marketplace.analytics.OrderPlacedScreen
import com.ralrivio.marketplace.analytics.OrderPlacingScreen
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.analytics.SpaceName
import com.ralrivio.marketplace.analytics.StoreBusyScreen
import com.ralrivio.marketplace.analytics.StoreClosedScreen
import com.ralrivio.marketplace.analytics.StoreEvent
import com.ralrivio.marketplace.util.UiResource

class OrderStatusFragment : BaseMPFragment(R.layout.fragment_order_status) {

    companion object {

        /**
         * These values are compared with args.status in setUpUi and passed to changeStatus, which
         * has no branch for STATUS_PLACING.
         */
        const val STATUS_PLACING = "placing"
        const val STATUS_FAILED = "failed"
        const val STATUS_COMPLETED = "completed"
        const val STATUS_PLACED = "placed"
        const val STATUS_BUSY = "busy"
        const val STATUS_CLOSED = "closed"
    }

    private val binding by FragmentViewBindingDelegate(FragmentOrderStatusBinding::class.java, this)

    private val viewModel: OrderStatusViewModel by viewModel()

    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()

    private val navMap by inject<NavMap>()
    /**
     * Reading navMap here forces the lazy Koin injection while the fragment is being constructed,
     * so the Koin definition must already be registered when the fragment is instantiated.
     */
    private val navigator = navMap.navigator()

    private val args: OrderStatusFragmentArgs by navArgs()

    /**
     * Taken from the first order of a successful details response or from args.orderDetails. The
     * analytics events use its store id and name, and a null value turns the id into the text
     * "null" through toString.
     */
    private var orderDetails: OrderDetails? = null

    /**
     * Each of the three timers is cancelled in onDestroy, and each is cancelled before it is
     * replaced, so at most one countdown of each kind runs.
     */
    private var cancelTimer: CountDownTimer? = null

    private var retryTimer: CountDownTimer? = null
    /**
     * Counts finished retry timers. It is not saved in the instance state, so a recreated fragment
     * starts again from zero.
     */
    private var orderRetryCount = 0

    /**
     * Saved and restored across recreation, so that a rebuilt view neither shows the cancel
     * countdown again nor calls payWithCard a second time.
     */
    private var isTimerFinished = false

    private var orderTimer: CountDownTimer? = null

    var mProgressDialog: Dialog? = null

    override fun onResume() {
        super.onResume()

        // A dialog is built on resume when none exists, and dropped in onStop. Calls made after
        // onStop go through ?. and do nothing.
        if (mProgressDialog == null) {
            mProgressDialog = Dialog(requireContext(), R.style.ProgressDialog)
            mProgressDialog?.let {
                it.setContentView(R.layout.dialog_progress)
                it.setCancelable(false)
            }
        }

        (activity as? StatusBarHost)?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.primary_color))
    }

    override fun onStop() {
        super.onStop()
        mProgressDialog?.dismiss()
        mProgressDialog = null
    }

    /**
     * Cancelling the timers before super stops their onFinish callbacks, which touch the binding
     * and the view model, from running after the fragment is gone.
     */
    override fun onDestroy() {
        cancelTimer?.cancel()
        retryTimer?.cancel()
        orderTimer?.cancel()
        viewModel.resetPayWithCardData()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setUpUi, because setUpUi reads isTimerFinished to decide whether to
        // start the countdown.
        savedInstanceState?.let { isTimerFinished = it.getBoolean("is_timer_finished", isTimerFinished) }
        setUpUi()
        actions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_timer_finished", isTimerFinished)
    }

    override fun handleBackPress() {
        onBackPressed()
    }

    private fun setUpUi() {
        // ifEmpty turns an empty colour string into null, so parseColor is skipped. A malformed
        // non-empty string would make parseColor throw IllegalArgumentException.
        marketplaceViewModel.getPrimaryColorWhiteCode().ifEmpty { null }?.let {
            binding.contentLayout.setBackgroundColor(Color.parseColor(it))
        }

        when (args.status) {
            STATUS_PLACING -> {
                // When the countdown has already finished, only the flow collectors below are
                // started again, so pending payment or order results are still handled.
                if (!isTimerFinished) {
                    with(binding) {
                        cancelOrderLayout.isVisible = true
                        titleText.text = getString(R.string.store_sending_order_desc)
                        descriptionText.text =
                            getString(R.string.order_you_no_need_to_wait_on_this_screen)
                        orderStatusImage.load(R.drawable.order_status_placing_gif)

                        // timer is for a scenario when we need to cancel order before it goes to placed.
                        cancelTimer?.cancel()
                        // onTick shows whole seconds by integer division. For example, 4999 ms
                        // left shows "4".
                        cancelTimer = object : CountDownTimer(5000, 1000) {
                            override fun onFinish() {
                                cancelOrderLayout.isVisible = false
                                isTimerFinished = true
                                // Payment starts only here. Tapping cancel during the countdown
                                // pops the fragment, and onDestroy then cancels this timer before
                                // it reaches onFinish.
                                viewModel.payWithCard()
                            }

                            override fun onTick(millisUntilFinished: Long) {
                                countText.text = (millisUntilFinished / 1000).toString()
                            }

                        }.start()
                    }
                    trackScreen(OrderPlacingScreen)
                }
                // The collectors live in the view lifecycle scope and stop when the view is
                // destroyed. The three child launches collect their flows at the same time.
                viewLifecycleOwner.lifecycleScope.launch {
                    launch {
                        viewModel.orderDetailsResponseFlow.collectLatest { state ->
                            binding.progressIndicator.isVisible = false
                            mProgressDialog?.dismiss()
                            if (state is OrderDetailsState.Success) {
                                viewModel.clearAllDataAfterOrderIsSuccess()
                                // If the response has no orders list, nothing changes on screen.
                                // An empty list still shows the placed view, but orderDetails
                                // keeps its previous value.
                                state.response?.order?.orders?.let { ordersList ->
                                    if (ordersList.isNotEmpty()) orderDetails =
                                        ordersList[0]
                                    trackScreen(OrderPlacedScreen)
                                    changeStatus(STATUS_PLACED)
                                }

                            } else if (state is OrderDetailsState.Error) {
                                // An error that carries stores is treated as a busy store and is
                                // not retried.
                                if (!state.stores.isNullOrEmpty()) {
                                    changeStatus(STATUS_BUSY)
                                } else {
                                    retryTimer?.cancel()
                                    // The count goes up only in onFinish, before the new request.
                                    // Counts 0 through 11 give twelve retries about four seconds
                                    // apart, and the error that arrives at count 12 leads to the
                                    // failed view.
                                    if (orderRetryCount < 12) {
                                        retryTimer =
                                            object : CountDownTimer(4000, 1000) {
                                                override fun onFinish() {
                                                    Timber.d("Retry Timer: Finished #$orderRetryCount")
                                                    orderRetryCount++
                                                    getOrderDetails()
                                                    Timber.d("Retry Timer: Finished: Order Details Called")
                                                }

                                                override fun onTick(millisUntilFinished: Long) {
                                                }

                                            }
                                        binding.orderStatusImage.load(R.drawable.order_status_placing_gif)
                                        retryTimer?.start()
                                    } else {
                                        // The notification is posted only when the app is in the
                                        // background, and at most once per fragment instance
                                        // because of hasNotificationShown.
                                        if (!AppLifecycle.isInForeground() && !hasNotificationShown) {
                                            hasNotificationShown = true
                                            Timber.d("Retry Timer: 12 times Reached: App in Background, sending Notification...")
                                            val orderStatusFailedTitle =
                                                requireContext().getString(R.string.store_order_status_failed_title)
                                            val orderStatusFailedContent =
                                                requireContext().getString(R.string.store_order_status_failed_description)
                                            val actionType =
                                                NotificationActionType.OrderFailed
                                            sendNotification(
                                                PushNotificationPayload.OrderFailedNotification(
                                                    title = orderStatusFailedTitle,
                                                    body = orderStatusFailedContent,
                                                    path = "",
                                                    actionType = actionType
                                                )
                                            )
                                        }
                                        viewModel.clearCartId()
                                        changeStatus(STATUS_FAILED)
                                    }
                                }
                            }
                        }
                    }

                    launch {
                        // onEach runs for every emission before collectLatest and shows the dialog
                        // each time. The dialog is dismissed later by the order timer, by the
                        // details collector or by a show view method.
                        viewModel.payWithCardResponseFlow.onEach {
                            binding.root.isEnabled = it !is UiResource.Loading
                            binding.progressIndicator.isVisible =
                                it is UiResource.Loading
                            mProgressDialog?.show()
                        }.collectLatest { payWithCardUiResourceState ->
                            if (payWithCardUiResourceState is UiResource.Success) {
                                payWithCardUiResourceState.data?.let { payWithCardResponse ->
                                    if (payWithCardResponse.success) {
                                        // A RedirectShopper result code, compared without regard
                                        // to case, sends the user to the payment redirect screen
                                        // with the tracking id, or an empty string if there is
                                        // none. The early return skips the order timer.
                                        if (payWithCardResponse.adyenResponse != null &&
                                            payWithCardResponse.adyenResponse?.resultCode.equals(
                                                "RedirectShopper",
                                                ignoreCase = true
                                            )
                                        ) {
                                            viewModel.resetPayWithCardData()
                                            val tId = payWithCardResponse.payment?.trackingId ?: ""
                                            navigator.navigateToPaymentRedirect(tId)
                                            return@collectLatest
                                        }
                                        binding.progressIndicator.isVisible =
                                            true
                                        mProgressDialog?.show()
                                        orderTimer?.cancel()
                                        // The order timer waits five seconds after a successful
                                        // payment and then requests the order details, whose
                                        // result arrives through orderDetailsResponseFlow.
                                        orderTimer = object : CountDownTimer(5000, 1000) {
                                            override fun onFinish() {
                                                binding.progressIndicator.isVisible =
                                                    false
                                                mProgressDialog?.dismiss()
                                                getOrderDetails()
                                            }

                                            override fun onTick(millisUntilFinished: Long) {
                                            }

                                        }.also {
                                            it.start()
                                        }
                                    } else {
                                        // A response that reports success as false, or an error
                                        // resource, simply returns to the previous screen.
                                        findNavController().popBackStack()
                                    }
                                }
                            } else if (payWithCardUiResourceState is UiResource.Error) {
                                findNavController().popBackStack()
                            }
                        }
                    }

                    launch {
                        viewModel.payment3DsStateFlow.collectLatest { state ->
                            if (state is Payment3DsState.Finish) {
                                Timber.d("3Ds Success :: ${state.isSuccess}")
                                // A successful 3DS result requests the order details in the same
                                // way as a direct payment.
                                if (state.isSuccess) {
                                    getOrderDetails()
                                } else {
                                    viewModel.setPayment3DsState(
                                        Payment3DsState.Finish(
                                            false
                                        )
                                    )
                                    findNavController().popBackStack()
                                }
                            } else if (state is Payment3DsState.ForcedClose) {
                                findNavController().popBackStack()
                            }
                        }
                    }
                }

            }

            STATUS_COMPLETED -> {
                // If no order details were passed as an argument, the completed view is not shown.
                args.orderDetails?.let {
                    orderDetails = it
                    changeStatus(STATUS_COMPLETED)
                }
            }

            STATUS_FAILED -> {
                // The cart id is cleared here too, so this matches the failed path reached after
                // the retries run out.
                viewModel.clearCartId()
                changeStatus(STATUS_FAILED)
            }

            STATUS_BUSY -> {
                changeStatus(STATUS_BUSY)
            }

            STATUS_CLOSED -> {
                changeStatus(STATUS_CLOSED)
            }
        }

    }

    // Actions
    private fun actions() {
        with(binding) {
            // The cancel event reports the store from orderDetails, which is usually still null
            // during the countdown.
            cancelOrderLayout.setOnClickListener {
                trackEvent(
                    StoreEvent(
                        latitude = marketplaceViewModel.latitude,
                        longitude = marketplaceViewModel.longitude,
                        id = orderDetails?.storeObject?.id.toString(),
                        name = orderDetails?.storeObject?.name, source = "eunoia",
                        outletId = null,
                        spaceName = SpaceName.CancelOrder
                    )
                )
                findNavController().popBackStack()
            }
            doneButton.setOnClickListener {
                // The branch follows the text set by the show view methods. The completed view
                // does not set the text, so the layout's default text falls into the else branch.
                when (doneButton.text) {
                    getString(R.string.view_previous_orders) -> onBackPressed()

                    getString(R.string.back_to_home) -> {
                        findNavController().popBackStack()
                    }

                    getString(R.string.back_to_store) -> {
                        // The back stack is popped up to and including popUpToDestination before
                        // the navigator moves on.
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.popUpToDestination, true)
                            .build()
                        navigator.navigateWithOptions(navOptions)
                    }

                    else -> {
                        // receiptButton is made visible only by showCompletedView, so this tells
                        // the completed view apart from the placed view's briefcase text.
                        if (receiptButton.isVisible) {
                            navigator.closeOrderFlow(true)
                        } else {
                            trackEvent(
                                StoreEvent(
                                    latitude = marketplaceViewModel.latitude,
                                    longitude = marketplaceViewModel.longitude,
                                    id = orderDetails?.storeObject?.id.toString(),
                                    name = orderDetails?.storeObject?.name,
                                    source = "eunoia",
                                    outletId = null,
                                    spaceName = SpaceName.OrderCart
                                )
                            )
                            navigator.navigateToOrder(
                                orderId = null, entryPoint = "order_cart", fromTaxiSide = args.fromTaxiSide,
                            )
                        }
                    }
                }
            }
            receiptButton.setOnClickListener {
                // Without an id argument, the receipt tap does nothing.
                args.id?.let {
                    navigator.navigateToOrder(orderId = it, entryPoint = "history")
                }
            }
        }
    }


    // Change Status -------------------------------------------------------------------------------

    private fun changeStatus(orderStatus: String) {
        // Any value not listed here, including STATUS_PLACING, leaves the screen unchanged.
        when (orderStatus) {
            STATUS_FAILED -> showOrderFailedView()
            STATUS_PLACED -> showPlacedView()
            STATUS_COMPLETED -> showCompletedView()
            STATUS_CLOSED -> showClosedView()
            STATUS_BUSY -> showBusyView()
        }
    }

    // PLACED ------------------------------------------------------------------------------
    private fun showPlacedView() {
        with(binding) {
            // Each result view dismisses the dialog and hides the progress indicator, ending the
            // loading shown by getOrderDetails or the payment collector.
            mProgressDialog?.dismiss()
            progressIndicator.isVisible = false
            doneButton.isVisible = true
            doneButton.text = getString(R.string.view_briefcase)

            doneButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_color
                )
            )
            titleText.text = getString(
                R.string.order_now_placed,
            )
            descriptionText.text = getString(R.string.order_you_no_need_to_wait_on_this_screen)
            orderStatusImage.load(R.drawable.order_status_placed_gif)
        }
    }

    // PLACED ------------------------------------------------------------------------------

    // COMPLETED ---------------------------------------------------------------------------
    private fun showCompletedView() {
        with(binding) {
            mProgressDialog?.dismiss()
            progressIndicator.isVisible = false
            doneButton.isVisible = true
            // The receipt button is made visible only in this view, and the done button relies on
            // that to choose its action.
            receiptButton.isVisible = true
            titleText.text = getString(R.string.order_now_completed)
            descriptionText.text = getString(R.string.store_order_completed_desc)
            orderStatusImage.load(R.drawable.order_status_completed)
        }
    }

    // COMPLETED ---------------------------------------------------------------------------

    // BUSY --------------------------------------------------------------------------------
    private fun showBusyView() {
        with(binding) {
            mProgressDialog?.dismiss()
            progressIndicator.isVisible = false
            doneButton.isVisible = true
            doneButton.text = getString(R.string.back_to_store)
            // The merchant name fills the placeholder in the title, with an empty string used when
            // it is absent.
            titleText.text = getString(
                R.string.order_placing_errorX,
                args.merchantName ?: ""
            )
            descriptionText.text = getString(R.string.error_order_status_failed_desc)
            orderStatusImage.load(R.drawable.order_status_error)
            trackScreen(StoreBusyScreen)
        }
    }
    // BUSY --------------------------------------------------------------------------------

    // CLOSED ------------------------------------------------------------------------------
    private fun showClosedView() {
        with(binding) {
            cancelOrderLayout.isVisible = false
            // The closed view changes only the texts, the image and the done button, and leaves
            // the loading indicators as they are.
            titleText.text = getString(
                R.string.order_closed_errorX,
                args.merchantName ?: ""
            )

            descriptionText.text = getString(R.string.error_order_status_closed_desc)
            orderStatusImage.load(R.drawable.order_status_closed)

            doneButton.isVisible = true
            doneButton.text = getString(R.string.back_to_store)
            trackScreen(StoreClosedScreen)
        }
    }

    // CLOSED ------------------------------------------------------------------------------

    // FAILED ------------------------------------------------------------------------------
    private fun showOrderFailedView() {
        with(binding) {
            mProgressDialog?.dismiss()
            progressIndicator.isVisible = false
            doneButton.isVisible = true
            doneButton.text = getString(R.string.back_to_store)
            doneButton.text = getString(R.string.back_to_home)
            titleText.text = getString(R.string.order_status_failed_title)
            descriptionText.text = getString(R.string.order_status_failed_desc)
            orderStatusImage.load(R.drawable.order_status_failed)
        }
    }
    // FAILED ------------------------------------------------------------------------------

    private fun getOrderDetails() {
        // The order info is copied into orderDetailsOrderInfo before the request, so the request
        // uses the current order info.
        viewModel.orderDetailsOrderInfo = viewModel.orderInfo
        viewModel.getOrderDetails()
        // Loading is shown until the orderDetailsResponseFlow collector hides it, whatever the
        // result.
        binding.progressIndicator.isVisible = true
        mProgressDialog?.show()
    }

    private fun onBackPressed() {
        // When the done button shows the previous orders text, a flag is set in the view model
        // before the fragment is popped.
        if (binding.doneButton.text == getString(R.string.view_previous_orders)) {
            viewModel.setIsJustCameBackFromBusyScreen(true)
        }
        findNavController().popBackStack()
    }

    /**
     * Stays true for the rest of this fragment instance once a failure notification has been
     * posted.
     */
    private var hasNotificationShown = false
    private fun sendNotification(payload: PushNotificationPayload) {
        Timber.d("payload = $payload")
        val context = requireContext()
        val requestCode = MainActivity.DEFAULT_CODE
        val targetIntent = Intent(context, MainActivity::class.java)
        // Limiting the intent to that package keeps the tap from resolving to an activity in
        // another app.
        targetIntent.setPackage("com.obsatix.comfort")
        targetIntent.putExtra("PAYLOAD", payload)

        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity by clearing the activities above
        // it.
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val stackBuilder = TaskStackBuilder.create(requireContext())
        // addNextIntentWithParentStack also adds MainActivity's declared parent activities, so
        // back navigation after a tap follows the app's hierarchy.
        stackBuilder.addNextIntentWithParentStack(targetIntent)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending intent with this
        // payload.
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        val notificationManager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notification =
            NotificationCompat.Builder(requireContext(), "ralrivio_booking_channel")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setColor(ContextCompat.getColor(requireContext(), R.color.notification_accent))
                .setStyle(NotificationCompat.BigTextStyle().bigText(payload.body))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setChannelId("ralrivio_booking_channel")
                .setNumber(1)
                .setGroup("com.obsatix.comfort.NOTIFICATIONS")

        // toInt keeps only the low 32 bits of the millisecond clock, which gives a different id on
        // each call, so a new notification does not replace an earlier one unless both fall in the
        // same millisecond.
        val notificationId = System.currentTimeMillis().toInt()
        notificationManager.notify(notificationId, notification.build())
    }

}
