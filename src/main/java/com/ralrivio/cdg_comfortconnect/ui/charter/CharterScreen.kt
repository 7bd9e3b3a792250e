/*
 * Renders the multi-step private charter flow from CharterViewModel's state. The main view shows a
 * header, a progress indicator, the content of the current step and a bottom button; the other
 * view is the contact sub-screen. Step content is chosen by matching currentStep against
 * "Booking", "Bus Type", "Add-ons" and "Checkout", the same strings AnalyticsTrackingAction
 * matches, so a renamed step must change in both places. Each step reports its changes through
 * small handler objects that call the view model. One-off side effects from the view model trigger
 * navigation and reset the booking form and checkout view models.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.accompanist.designsystem.component.CdgZigProgressIndicator
import com.ralrivio.accompanist.designsystem.utils.testIdTag as setTestTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.AddContactScreen
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.addons.AddOnsContent
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.BookingFormContent
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform.BookingFormViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckOutContent
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckOutViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.choosebus.ChooseBusContent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.NoInternetDialog
import com.ralrivio.core.compose.theme.CdgDarkBlue
import com.ralrivio.core.compose.theme.CdgGreySecondary
import com.ralrivio.core.compose.theme.CdgLightGrey
import com.ralrivio.core.compose.theme.CdgStrokeColor
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.util.orEmpty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.getViewModel
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.marketplace.widget.LoadingDialog
import com.ralrivio.cdg_comfortconnect.ui.common.TermsBottomSheet as TermsAndConditionsContent
import com.ralrivio.accompanist.designsystem.component.StepperOptions as TestTagInfo
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ThemeColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

@Composable
fun CharterScreen(
    onBack: () -> Unit,
    onClickPickUpDropOff: (AddressDomain?, AddressDomain?, Boolean) -> Unit,
    pickUpLocation: AddressDomain,
    dropOffLocation: AddressDomain,
    onClickPayment: () -> Unit,
    creditCard: MutableStateFlow<CreditCardDomain?>,
    viewModel: CharterViewModel,
    navigateToSuccess: () -> Unit,
    navigateToCheckOutFailed: () -> Unit,
    favItem: String,
    isCompleted: Boolean,
    analytics: RalriVioAnalytics,
) {
    // Kept as a State object so AnalyticsTrackingAction can read the value current at click time.
    // The delegated state below is what composition reads.
    val charterState = viewModel.container.stateFlow.collectAsState()
    val state by charterState
    // Both view models are resolved through Koin rather than passed in. The booking form one is
    // reset after submission or exit, and the checkout one has its cache cleared on entry and on
    // ExitCharter.
    val bookingFormViewModel = getViewModel<BookingFormViewModel>()
    val checkOutViewModel = getViewModel<CheckOutViewModel>()
    val checkoutState by checkOutViewModel.container.stateFlow.collectAsState()
    // Terms dialog visibility is local UI state. The toggle lambda is remembered, so the same
    // instance is passed on every recomposition. The same lambda opens the dialog from checkout
    // and closes it on dismiss.
    var isShowingTerm by remember { mutableStateOf(false) }
    val onToggleTerms = remember { { isShowingTerm = !isShowingTerm } }

    // System back goes to the view model rather than leaving the screen directly. The screen is
    // left through onBack in the ExitBooking effect or through the header action.
    BackHandler { viewModel.considerBackPress() }

    // Keyed on Unit, so this runs once each time the screen enters composition. The order is:
    // clear the checkout cache, start checkout only when isCompleted is true, store the card
    // reference, then fetch the policy.
    LaunchedEffect(key1 = Unit) {
        checkOutViewModel.clearCache()
        if (isCompleted) viewModel.starterCheckout()
        // Reads the card flow only once, so a card picked afterwards is not stored here. An empty
        // string is stored when there is no card or no reference.
        viewModel.storeCreditCardRef(creditCard.value?.cardRegRef ?: "")
        viewModel.fetchPolicy()
    }

    // Keyed on the view model, so collection restarts if a different instance is passed.
    // collectLatest cancels the handling of one effect when a newer effect arrives.
    LaunchedEffect(viewModel) {
        viewModel.container.sideEffectFlow.collectLatest { effect ->
            when (effect) {
                CharterSideEffect.BookingFailed -> navigateToCheckOutFailed()

                CharterSideEffect.BookingSubmitted -> {
                    // Navigation runs before the booking form is reset. ExitBooking uses the same
                    // order.
                    navigateToSuccess()
                    bookingFormViewModel.resetToDefault()
                }

                is CharterSideEffect.ShowError -> Unit

                CharterSideEffect.ExitBooking -> {
                    onBack()
                    bookingFormViewModel.resetToDefault()
                }

                // Only clears the checkout cache and does not navigate.
                CharterSideEffect.ExitCharter -> checkOutViewModel.clearCache()
            }
        }
    }

    // At most one of these dialogs is shown, chosen by the view model's dialog field. Idle shows
    // none.
    when (state.dialog) {
        CharterDialog.Idle -> Unit

        CharterDialog.Submitting -> LoadingDialog()

        // The dismiss callback does nothing here, so only the confirm action calls
        // dismissErrorDialog.
        CharterDialog.Error -> ErrorDialog(
            e = state.errorWarning,
            onDismissRequest = {},
            confirmAction = { viewModel.dismissErrorDialog() },
        )

        // Unlike the error dialog, both dismissing and confirming call dismissErrorDialog.
        CharterDialog.NoInternet -> NoInternetDialog(
            onDismissRequest = { viewModel.dismissErrorDialog() },
            confirmAction = { viewModel.dismissErrorDialog() },
        )
    }

    // Shown independently of state.dialog, so it can appear together with one of the dialogs
    // above.
    if (isShowingTerm) {
        Dialog(onDismissRequest = onToggleTerms) {
            TermsAndConditionsContent(state.terms, onToggleTerms)
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(CdgLightGrey)) {
        // Cross-fades between the main stepper and the contact sub-screen whenever state.screen
        // changes.
        Crossfade(
            targetState = state.screen,
            label = ""
        ) { screen ->
            when (screen) {
                SubScreen.Main -> {
                    ConstraintLayout(modifier = Modifier.fillMaxSize().background(ColorPalette.white())) {
                        // The header is pinned to the top and the button to the bottom. The
                        // content column fills the space between them through ConstrainBetween.
                        val (headerRef, contentRef, buttonRef) = createRefs()
                        // The header gets ResetAndNavigate, which calls considerBackPress and then
                        // onBack, and ResetAction, which calls moveToPrevious. It also gets the
                        // title, the current step and the test tags.
                        CharterHeader(
                            Modifier.constrainAs(headerRef, ConstrainAlignStart),
                            ResetAndNavigate(viewModel, onBack),
                            ResetAction(viewModel),
                            stringResource(R.string.private_charter),
                            state.currentStep,
                            HeaderTestTags("btnBack", "btnClose", "lblPrivateCharter"),
                        )
                        Column(
                            modifier = Modifier.constrainAs(contentRef, ConstrainBetween(headerRef, buttonRef)),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Marks position currentStepIndex within state.steps, drawn at 34.dp.
                            CdgZigProgressIndicator(
                                Modifier.padding(end = 8.dp),
                                state.steps,
                                state.currentStepIndex,
                                34.dp,
                                TestTagInfo("imgBookingProcess"),
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // One zero padding value shared by the booking and add-on contents.
                            val contentPadding = PaddingValues(0.dp)
                            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                                // A step string not listed here leaves the content area empty,
                                // while the header and button stay. The handler objects are
                                // rebuilt on every recomposition and hold only the view model.
                                when (state.currentStep) {
                                    "Booking" -> BookingFormContent(
                                        contentPadding,
                                        pickUpLocation,
                                        dropOffLocation,
                                        onClickPickUpDropOff,
                                        favItem,
                                        bookingFormViewModel,
                                        BookingChangeHandler(viewModel),
                                    )

                                    "Bus Type" -> ChooseBusContent(
                                        state.bookingSummary,
                                        state.fleets,
                                        FleetSelectionHandler(viewModel),
                                        FleetsChangeHandler(viewModel),
                                    )

                                    "Add-ons" -> AddOnsContent(
                                        contentPadding,
                                        state.bookingSummary,
                                        state.addOns,
                                        AddOnsChangeHandler(viewModel),
                                    )

                                    "Checkout" -> {
                                        // Checkout gets the terms toggle and RefreshAction, which
                                        // calls moveToPoc. CheckoutStateHandler sends checkout
                                        // changes to the view model, and ContactFormHandler sends
                                        // contact removals.
                                        CheckOutContent(
                                            state.bookingSummary,
                                            onToggleTerms,
                                            onClickPayment,
                                            creditCard,
                                            state.contacts,
                                            RefreshAction(viewModel),
                                            checkOutViewModel,
                                            CheckoutStateHandler(viewModel),
                                            ContactFormHandler(viewModel),
                                        )
                                        // Sent once when this branch enters composition, so the
                                        // event is sent once per visit.
                                        LaunchedEffect(Unit) {
                                            analytics.trackEvent(CheckoutViewEvent())
                                        }
                                    }

                                    else -> Unit
                                }
                            }
                        }
                        // The test tag follows the current step, and the button is enabled only
                        // while validToContinue is true. Its click runs AnalyticsTrackingAction,
                        // which logs events and then calls next().
                        CharterBottomButton(
                            modifier = Modifier.constrainAs(buttonRef, ConstrainBottom)
                                .setTestTag(TestTagFormatter.buttonTag(state.currentStep)),
                            enabled = state.validToContinue,
                            price = state.amount,
                            isCheckout = state.currentStep == "Checkout",
                            onClick = AnalyticsTrackingAction(analytics, viewModel, charterState),
                        )
                    }
                }

                // On the contact sub-screen, proceeding stores the contacts in the view model, and
                // back calls moveToMain.
                SubScreen.Poc -> AddContactScreen(
                    contacts = state.contacts,
                    availableFleets = state.fleets,
                    onProceeded = { contacts -> viewModel.storeContactForm(contacts) },
                    onBack = { viewModel.moveToMain() },
                )
            }
        }
    }
}

/**
 * Full-width bottom bar with a top divider and one rounded button. Both the button background and
 * the text colour change with enabled.
 */
@SuppressLint("DesignSystem")
@Composable
private fun CharterBottomButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    price: Double?,
    isCheckout: Boolean,
    onClick: () -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        color = ThemeColors.background(),
        elevation = 0.dp,
    ) {
        Divider(color = ThemeColors.divider, thickness = 1.dp)
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 37.dp)
                .height(48.dp),
            enabled = enabled,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
            ),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = CdgDarkBlue,
                disabledBackgroundColor = CdgStrokeColor,
            ),
        ) {
            Text(
                text = if (isCheckout && price != null) {
                    stringResource(R.string.price_format, price.roundOff())
                } else {
                    stringResource(R.string.pay_now)
                },
                color = if (enabled) ColorPalette.white() else CdgGreySecondary,
                fontWeight = FontWeight.Bold,
                style = TypographyTokens.button()
            )
        }
    }
}

/**
 * Receiver extension, so AnalyticsTrackingAction calls it directly on the analytics instance. It
 * sends one BookingDetailsEvent built from the booking form's fields, each turned into a string,
 * and a null form is accepted.
 */
internal fun RalriVioAnalytics.trackCharterScreen(
    bookingForm: BookingForm?
) {
    trackEvent(
        BookingDetailsEvent(
            mapOf(
                "busType" to bookingForm?.busType?.name.orEmpty(),
                "bookingType" to bookingForm?.bookingType?.name.orEmpty(),
                "pickUp" to bookingForm?.pickUp?.formattedAddress.orEmpty(),
                "dropOff" to bookingForm?.dropOff?.formattedAddress.orEmpty(),
                "date" to bookingForm?.date.orEmpty(),
                "time" to bookingForm?.date.orEmpty(),
                "returnTime" to bookingForm?.returnTime.orEmpty(),
                "noOfHours" to bookingForm?.numberOfHours.toString().orEmpty(),
                "pax" to bookingForm?.passenger.toString().orEmpty(),
                "luggage" to bookingForm?.luggage.toString().orEmpty(),
            )
        )
    )
}
