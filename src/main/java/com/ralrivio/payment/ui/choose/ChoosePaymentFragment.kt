/*
 * Shows a payment-method chooser built in Compose, with the view model's state driving
 * PaymentContent and its callbacks updating the view model, reading stored NETS card details from
 * prefs, or opening pickers through the host activity. A choice flows through onPaymentChosen or
 * onBackPressed into completePayment. That method posts the domain as a navigation result under
 * KEY_ACTIVE_PAYMENT_DOMAIN, then either goes back or finishes the task and starts a payment
 * intent. onViewCreated configures the view model from nav args before onResume loads payment
 * methods. When refreshPaymentList is set, the stored last-updated time is reset on both resume
 * and destroy.
 */
package com.ralrivio.payment.ui.choose

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.core.analytics.AnalyticsScreenEvent
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.eventbus.trace.TraceStopEvent
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.PaymentProvider
import com.ralrivio.navigation.utils.setNavigationResult
import com.ralrivio.payment.ui.manage.ManagePaymentRootSourceType
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppEventBus
import unnamed.ChoosePaymentNavArgs
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.Logger
import unnamed.PaymentIntentFactory
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.core.utils.toManagePaymentRootSourceType

class ChoosePaymentFragment : BaseComposeFragment() {

    @Composable
    override fun ScreenContent() {
        Logger.d("ChoosePayment compose ChoosePaymentScreen")
        val systemUiController = rememberSystemUiController()
        // SideEffect runs after every successful composition, so the bar colour and dark icons are
        // re-applied on each recomposition of this screen.
        SideEffect {
            systemUiController.setSystemBarsColor(
                color = ColorPalette.CustomColor.getBackgroundColor(),
                darkIcons = true
            )
        }

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.CustomColor.getBackgroundColor()),
            topBar = {
                HeaderBlock()
            },
            content = {
                Children(it)
            }
        )
    }

    /**************************************************************************************************
     * Child
     *************************************************************************************************/

    @Composable
    private fun HeaderBlock() {
        CdgZigPageHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.choose_payment_title),
            showBackIcon = true,
            onBackButtonClick = {
                onBackPressed()
            }
        )
    }

    @Composable
    private fun Children(paddingValues: PaddingValues) {
        // collectAsState subscribes to the view model's state flow, so Children recomposes
        // whenever a new state is emitted.
        val viewState by viewModel.viewState.collectAsState()
        PaymentContent(
            modifier = Modifier.padding(paddingValues),
            sourceFrom = toManagePaymentRootSourceType(args.source),
            viewState = viewState,
            onPaymentChosen = ::onPaymentChosen,
            onStepChanged = {
                viewModel.setStep(it)
            },
            onGetDetailPayment = {
                viewModel.setShowProgress(true)
                viewModel.setChosenPaymentDomain(it)
            },
            onGetCCPayment = {
                viewModel.setShowProgress(false)
                if (it) {
                    // The progress indicator is hidden whatever the flag is, but the default
                    // chosen payment is restored only when the callback receives true.
                    viewModel.setDefaultChosenPayment()
                }
            },
            onOpenCardList = { shouldAddNew, cardTypes ->
                openPaymentPicker(args.refreshPaymentList, args.withCabChargeOnly, shouldAddNew, cardTypes)
            },
            onGetNETSCardName = {
                prefs.getNETSBankName()
            },
            onGetNETSMaskedCard = {
                prefs.getNETSMaskedCard()
            },
            onNETSExpiryMonth = {
                prefs.getNETSExpiryMonth()
            },
            onNETSExpiryYear = {
                prefs.getNETSExpiryYear()
            },
            onOpenCardDetailDialog = {
                showError(it)
            },
            title = args.title
        )

        //Provide chosen payment
        if (viewState.isCompleted) {
            // Keyed on viewState, so the block restarts and posts the result again each time a new
            // completed state arrives.
            LaunchedEffect(viewState) {
                // If the view model has no current domain, nothing is posted here and the caller's
                // previous result stays in place.
                viewModel.getCurrentPaymentDomain()?.let {
                    setNavigationResult(it, KEY_ACTIVE_PAYMENT_DOMAIN)
                }
            }
        }

    }

    /**************************************************************************************************
     * Private Functions
     *************************************************************************************************/

    private fun openPaymentPicker(
        refreshPaymentList: Boolean,
        withCabChargeOnly: Boolean,
        shouldAddNew: Boolean,
        cardTypes: Int
    ) {
        // Both branches cast the activity with as?, so a host that does not implement
        // PaymentProvider makes this a silent no-op.
        if (shouldAddNew) {
            (activity as? PaymentProvider)?.showAddCabChargeScreen()
        } else {
            // The analytics event is posted only on the picker path, not when adding a new card.
            AppEventBus.getDefault().post(AnalyticsScreenEvent("booking - manage payment"))

            (activity as? PaymentProvider)?.showCreditCardsPicker(
                refreshPaymentList,
                withCabChargeOnly,
                true,
                cardTypes,
                args.source ?: ""
            )
        }
    }

    private fun onPaymentChosen(paymentDomain: PaymentDomain) {
        // Choosing cash clears the NETS and PayLah selection flags first, while any other domain
        // leaves those prefs as they were.
        if (paymentDomain is CashDomain) {
            prefs.setNETSSelected(false)
            prefs.setPayLahSelected(false)
        }

        completePayment(paymentDomain)
    }

    fun onBackPressed() {
        // With waitForActivePayment set, back still delivers the current domain as a result, so
        // the caller always receives a payment; otherwise it navigates back without posting
        // anything.
        if (args.waitForActivePayment) {
            completePayment(viewModel.getCurrentPaymentDomain())
        } else {
            goBack()
        }
    }


    private fun completePayment(selectedPaymentDomain: PaymentDomain) {
        // The result is set before any navigation, so it is already stored by the time the
        // previous destination or the new intent takes over.
        setNavigationResult(selectedPaymentDomain, KEY_ACTIVE_PAYMENT_DOMAIN)

        // The task-restart path is taken only when the view model reports NGP enabled and the
        // source is not one of the listed external screens; every other case just goes back.
        if (viewModel.isNgpEnabled() && !isFromExternalScreen) {
            // The activity reference stays usable after finishAndRemoveTask, so the new intent is
            // still started from it inside let.
            activity?.finishAndRemoveTask()
            activity?.let {
                val intent = intentFactory.createPaymentIntent(selectedPaymentDomain)
                    .apply {
                        // With CLEAR_TOP plus SINGLE_TOP, an existing instance of the target
                        // activity in the task gets the intent through onNewIntent and the
                        // activities above it are cleared, instead of a new instance being
                        // created.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                it.startActivity(intent)
            }
        } else {
            goBack()
        }
    }

    /**************************************************************************************************
     * Lifecycle
     *************************************************************************************************/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing active payment falls back to a new CashDomain, so configure always receives a
        // non-null domain.
        viewModel.configure(
            args.hideCash,
            args.refreshPaymentList,
            args.activePayment ?: CashDomain(),
            args.cardTypes
        )
    }

    override fun onResume() {
        super.onResume()

        // The reset happens before loadPaymentMethods, so that load runs with the stored time
        // already set to -1.
        if (args.refreshPaymentList) {
            prefs.setLastUpdatedPaymentListTime(-1)
        }

        // This runs on every resume, which includes coming back from the card picker or the
        // add-card screen opened by openPaymentPicker.
        viewModel.loadPaymentMethods()

        AppEventBus.getDefault().post(TraceStopEvent("BOOKING_SELECT_PAYMENT"))
    }

    override fun onDestroy() {
        compositeDisposable.d()

        if (args.refreshPaymentList) {
            prefs.setLastUpdatedPaymentListTime(-1)
        }

        super.onDestroy()
    }

    /**************************************************************************************************
     * Private Fields
     *************************************************************************************************/

    private val prefs: Prefs by inject()
    /**
     * The Koin view model is scoped to this fragment, so Compose callbacks and lifecycle methods
     * share one instance and its state.
     */
    private val viewModel: ChoosePaymentViewModel by viewModel()
    /**
     * navArgs reads the fragment's arguments lazily on first access; every other member here
     * depends on these args.
     */
    private val args: ChoosePaymentNavArgs by navArgs()
    private val intentFactory: PaymentIntentFactory by inject()

    /**
     * Evaluated on each access by comparing args.source against the from values of six source
     * types.
     */
    private val isFromExternalScreen: Boolean
        get() {
            return args.source in
                    listOf(
                        ManagePaymentRootSourceType.AIRPORT_COACH_SCREEN.from,
                        ManagePaymentRootSourceType.BUS_SERVICES_SCREEN.from,
                        ManagePaymentRootSourceType.DEALS_SCREEN.from,
                        ManagePaymentRootSourceType.ZIG_AROUND_SCREEN.from,
                        ManagePaymentRootSourceType.AIRPORT_TRANSFER_SCREEN.from,
                        ManagePaymentRootSourceType.ON_DEMAND_SCREEN.from
                    )
        }

    companion object {
        /**
         * Both result paths use this one key: the completed-state effect in Children and
         * completePayment.
         */
        const val KEY_ACTIVE_PAYMENT_DOMAIN = "chosenPayment"
    }
}
