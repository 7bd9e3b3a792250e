/*
 * Shows a screen for adding a payment card on file through an Adyen card component. The view
 * model's viewState drives the loading callbacks, the submit button and a processing overlay,
 * while its one-off events supply the payment method, Adyen actions, results and navigation. Once
 * a payment method is known, AdyenCardForm creates the card component and hands it back, and it is
 * stored in local state. That stored component is what lets submit, pending actions and redirect
 * intents from AdyenRedirectFlow reach Adyen, so all three do nothing until the form has been
 * composed.
 */
package com.ralrivio.payment.ui.register.cardonfile

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.components.compose.AdyenComponent
import com.adyen.checkout.components.compose.handleAction
import com.adyen.checkout.components.compose.handleIntent
import com.adyen.checkout.components.compose.submit
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.analytics.fullstory.EventAddCard
import com.ralrivio.analytics.fullstory.EventCloseAddCreditCardSuccessSnackbar
import com.ralrivio.core.compose.MarkdownText
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.state.AdyenRedirectFlow
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.core.util.showSuccessToastWithAction
import com.ralrivio.payment.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Builds the card component through the caller's factory and reports it back, so the parent can
 * submit the form and pass actions and intents to the same instance that is on screen.
 */
@Composable
private fun AdyenCardForm(
    paymentMethod: PaymentMethod,
    onCreateCardComponent: (PaymentMethod) -> CardComponent,
    onCardComponentReady: (CardComponent) -> Unit
) {
    // Keyed on paymentMethod, so recomposition reuses the component and a different payment method
    // makes a new one.
    val cardComponent = remember(paymentMethod) { onCreateCardComponent(paymentMethod) }

    // Runs again only when the component instance changes, so the parent is told once for each new
    // component rather than on every recomposition.
    LaunchedEffect(cardComponent) {
        onCardComponentReady(cardComponent)
    }

    AdyenComponent(cardComponent, Modifier.fillMaxWidth())
}

/**
 * The callbacks let the host own the activity, loading UI, errors, analytics and navigation, while
 * this composable only turns view model state and events into calls on them and on the card
 * component.
 */
@Composable
internal fun RegisterCardOnFileScreen(
    viewModel: RegisterCardOnFileViewModel,
    adyenRedirectFlow: AdyenRedirectFlow,
    linkUrl: String?,
    onCreateCardComponent: (PaymentMethod) -> CardComponent,
    onGetActivity: () -> Activity,
    onBack: () -> Unit,
    onTrackEvent: (Any) -> Unit,
    onShowError: (String?) -> Unit,
    onShowLoading: () -> Unit,
    onHideLoading: () -> Unit,
    onShouldHandleAction: (Action) -> Boolean,
    onNavigateToBooking: (Any) -> Unit,
    onNavigateToStreetHail: (Any) -> Unit
) {
    val uiState by viewModel.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // These are held with plain remember, so they survive recomposition but are rebuilt empty if
    // the composable leaves composition.
    var cardComponent by remember { mutableStateOf<CardComponent?>(null) }
    var paymentMethod by remember { mutableStateOf<PaymentMethod?>(null) }
    var pendingAction by remember { mutableStateOf<Action?>(null) }

    // When an action is set, it is passed to the current card component and then cleared. Clearing
    // back to null changes the key, so a later action, even an equal one, starts the effect again.
    LaunchedEffect(pendingAction) {
        pendingAction?.let { action ->
            cardComponent?.handleAction(action, onGetActivity())
            pendingAction = null
        }
    }

    // Keyed on the flag, so the host loading callbacks fire only when isLoading changes, not on
    // every state emission.
    LaunchedEffect(uiState.isLoading) {
        if (uiState.isLoading) onShowLoading() else onHideLoading()
    }

    // Keyed on cardComponent, so collection starts once the card component exists and restarts
    // with each new one. Only non-null redirect intents reach the card component.
    LaunchedEffect(cardComponent) {
        // Until the form has produced a component there is nothing to send intents to, so the
        // effect ends right away and waits for the next key change.
        val component = cardComponent ?: return@LaunchedEffect
        adyenRedirectFlow.value.map { it.intent }.filterNotNull().collect { intent ->
            component.handleIntent(intent)
            adyenRedirectFlow.resetFlow()
        }
    }

    // Keyed on Unit, so the event stream is collected once for as long as this composable stays
    // composed and is not restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.event.collect { event ->
            when (event) {
                is RegisterCardOnFileEvent.CardFormReady      -> paymentMethod = event.paymentMethod

                is RegisterCardOnFileEvent.HandleAdyenAction  -> {
                    // The host gets first refusal on each action. Only when it returns false is
                    // the action queued for the card component through pendingAction.
                    if (!onShouldHandleAction(event.action)) {
                        pendingAction = event.action
                    }
                }

                is RegisterCardOnFileEvent.CardAdded          -> {
                    onTrackEvent(EventAddCard)
                    // For example, an event with isDefault true uses card_added_as_default, and
                    // false uses card_added. Both are filled with maskCardNo.lastFour().
                    val message =
                        if (event.isDefault) context.getString(R.string.card_added_as_default, event.maskCardNo.lastFour())
                        else context.getString(R.string.card_added, event.maskCardNo.lastFour())
                    // The trailing lambda is the toast's action, which logs that the user closed
                    // the success message.
                    context.showSuccessToastWithAction(message) {
                        onTrackEvent(EventCloseAddCreditCardSuccessSnackbar)
                    }
                    // The screen closes right after the toast is shown, so the toast must not
                    // depend on this composable staying on screen.
                    onBack()
                }

                is RegisterCardOnFileEvent.CardAlreadyExists -> {
                    // Unlike ShowError, this branch leaves the loading callbacks alone; those
                    // still follow uiState.isLoading.
                    onShowError(context.getString(R.string.card_already_exists))
                }

                is RegisterCardOnFileEvent.ShowError          -> {
                    onShowError(event.message)
                    // The host loading UI is hidden directly here, as well as through the
                    // isLoading effect.
                    onHideLoading()
                }

                is RegisterCardOnFileEvent.NavigateToBooking  -> {
                    onNavigateToBooking(event.bookingData)
                }

                is RegisterCardOnFileEvent.NavigateToStreetHail -> {
                    onNavigateToStreetHail(event.bookingData)
                }
            }
        }
    }

    // System back and the header's back button both go to the same onBack.
    BackHandler(onBack = onBack)

    Box(
        modifier = Modifier
            .statusBarAware()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CdgZigColor.color17)
        ) {
            CdgZigSubpagesHeader(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.register_card_on_file_title),
                colors = CdgZigPageHeaderColors(
                    containerColor = CdgZigColor.color17,
                    contentColor = CdgZigColor.color10
                ),
                showBackButton = true,
                onBackClick = onBack
            )

            // Weight makes this area take all the height left under the header, which the inner
            // column splits between the scrolling content and the button.
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Column(
                    Modifier
                        .fillMaxSize()
                ) {
                    // Only this weighted part scrolls, so the submit button below stays at the
                    // bottom however long the form and texts are.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // The Adyen form appears only after the view model has supplied a payment
                        // method (CardFormReady or its state). Until then cardComponent stays null.
                        (paymentMethod ?: uiState.paymentMethod)?.let { method ->
                            AdyenCardForm(method, onCreateCardComponent) { cardComponent = it }
                        }

                        Text(
                            text = stringResource(R.string.register_card_on_file_description),
                            style = CdgZigTextStyle.labelLarge,
                            color = CdgZigColor.color10,
                            modifier = Modifier.padding(16.dp)
                        )

                        Text(
                            text = stringResource(R.string.register_card_on_file_note),
                            style = CdgZigTextStyle.labelLarge,
                            color = CdgZigColor.color10,
                            modifier = Modifier.padding(16.dp)
                        )

                        // Turn the link text inside the terms text into a markdown link to linkUrl
                        val tncFullText = stringResource(R.string.register_card_on_file_terms)
                        // This is the exact substring that becomes the link text inside the full
                        // terms string.
                        val tncHighlight = stringResource(R.string.register_card_on_file_terms_link)
                        val tncMarkdown = if (linkUrl != null) {
                            tncFullText.replace(tncHighlight, "[$tncHighlight]($linkUrl)")
                        } else {
                            tncFullText
                        }
                        // Link taps open in a Custom Tab with the app's toolbar colour, instead of
                        // being handled inside MarkdownText.
                        MarkdownText(
                            modifier = Modifier.padding(16.dp),
                            rawText = tncMarkdown,
                            textColor = CdgZigColor.color10,
                            linkColor = CdgZigColor.color08,
                            style = CdgZigTextStyle.labelLarge,
                            onLinkClick = { _, link ->
                                CustomTabsIntent.Builder()
                                    .setToolbarColor(ContextCompat.getColor(context, R.color.custom_tab_toolbar))
                                    .build()
                                    .launchUrl(context, Uri.parse(link))
                            }
                        )
                    }

                    // Tapping calls submit on the card component when one exists. Whether the
                    // button is enabled comes only from uiState.isSubmitEnabled, not from whether
                    // the component is ready.
                    filledButtonByType(
                        onClick = { cardComponent?.submit() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        enabled = uiState.isSubmitEnabled,
                        buttonType = ButtonTypes.LIGHT_BLUE,
                        text = {
                            Text(
                                text = stringResource(R.string.register_card_on_file_submit),
                                style = CdgZigTextStyle.labelLarge.copy(color = Color.White)
                            )
                        }
                    )
                }

                // Dimmed overlay that swallows clicks while processing
                if (uiState.isProcessing) {
                    // Placed after the content column in the same Box, so it draws on top of the
                    // form and button. The no-op clickable with null indication catches taps
                    // without showing a ripple.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(CdgZigColor.color17.copy(alpha = 0.55f))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {}
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 48dp spinner sits centred in the overlay because of the Box's
                        // contentAlignment.
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                            color = CdgZigColor.color08
                        )
                    }
                }
            }
        }
    }
}
