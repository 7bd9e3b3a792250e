/*
 * Hosts a Compose screen for managing saved credit cards and passes its user actions to
 * ManageCreditCardViewModel. ScreenContent collects uiState and draws a header with an edit toggle
 * above ManageCreditCardScreen, whose callbacks are bound to this fragment's private methods.
 * Those methods either write selection and dialog state into the view model or start a save,
 * delete or primary-card change. LiveData observed from onViewCreated sends the results back as
 * toasts, errors, dialogs and navigation. A primary change is staged in showCardResult and
 * finished in confirmCardSelection, and a deletion is staged in requestDeleteCard and finished in
 * confirmDeleteCard.
 */
package com.ralrivio.payment.ui.manage.creditcard

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.utils.accessibilityDescription
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.core.extensions.hideKeyboard
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.core.navigation.OnBackPressedListener
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.NavigationProvider
import com.ralrivio.core.util.isFirefoxDefault
import com.ralrivio.core.util.orFalse
import com.ralrivio.payment.R
import com.ralrivio.taxi_data.local.entities.toEntity
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AnalyticsEvents
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.DialogManager
import unnamed.Logger
import unnamed.ManageCreditCardArgs
import unnamed.Resource
import unnamed.ScreenEvents
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Implements OnBackPressedListener so that back presses reach onBackPressed; onPause calls the
 * activity's removeOnBackPressedListener.
 */
class ManageCreditCardFragment : BaseComposeFragment(), OnBackPressedListener {

    private val viewModel: ManageCreditCardViewModel by viewModel()
    private val dialogManager by inject<DialogManager>()
    private val prefs by inject<Prefs>()
    private val navArgs by navArgs<ManageCreditCardArgs>()

    /**
     * Reassigned on every onStart from requireContext().isFirefoxDefault().
     */
    private var firefoxDefault: Boolean = false

    @Composable
    override fun ScreenContent() {
        // This runs on every composition of ScreenContent, not only the first.
        Logger.log("Compose ManageCreditCardScreen")
        val systemUiController = rememberSystemUiController()
        val uiState by viewModel.uiState.collectAsState()
        // SideEffect runs after each successful recomposition, so the status bar colour is applied
        // again every time the screen recomposes.
        SideEffect {
            setStatusBarColor(systemUiController)
        }

        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.screenBackground),
            topBar = {
                CdgZigPageHeader(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResource(R.string.manage_credit_card_title),
                    subTitle = stringResource(R.string.manage_credit_card_subtitle),
                    hideBackButton = true,
                    onPopScreenClicked = { goBack() },
                    actionComposable = { renderEditButton(uiState.editMode) }
                )
            },
            content = { padding ->
                ManageCreditCardScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .background(ColorPalette.screenBackground),
                    uiState = uiState,
                    onSaveCard = ::saveCard,
                    onConfirmCardSelection = ::confirmCardSelection,
                    onRequestDeleteCard = ::requestDeleteCard,
                    onConfirmDeleteCard = ::confirmDeleteCard,
                    onShowDeleteDialog = ::showDeleteDialog,
                    onShowError = ::reportError,
                )
            }
        )
    }

    private fun setStatusBarColor(
        systemUiController: SystemUiController,
    ) {
        systemUiController.setStatusBarColor(color = ColorPalette.screenBackground, darkIcons = true)
    }

    override fun onBackPressed() {
        // With clearStack set, back dismisses through dialogManager instead of popping this
        // screen.
        if (navArgs.clearStack)
            dialogManager.dismiss(false, false, true, true)
        else
            goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate, which runs before onViewCreated registers the LiveData observers.
        FirefoxErrorDialogFragment.requestShowDialog(this)
    }

    override fun onPause() {
        (activity as NavigationProvider).removeOnBackPressedListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from another screen records a second view.
        trackEvent(ScreenEvents.ScreenViewed)
        requireActivity().hideKeyboard()
        // The two checks are independent: if both the NETS and PayLah flags are set, refreshCards
        // runs twice.
        if (prefs.getNETSDefault()) {
            viewModel.refreshCards()
        }
        if (prefs.getPayLahDefault()) {
            viewModel.refreshCards()
        }
    }

    override fun onStart() {
        super.onStart()
        firefoxDefault = requireContext().isFirefoxDefault()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again for each new view.
        viewModel.actionOutcome.observe(viewLifecycleOwner, ::onOutcomeChanged)
        viewModel.showDialogEvent.observe(viewLifecycleOwner, ::onShowDialogChanged)
        viewModel.cardResult.observe(viewLifecycleOwner, ::onCardChanged)
        viewModel.backToMainScreen.observe(viewLifecycleOwner, ::onBackRequested)
    }

    private fun onEditToggle(editMode: Boolean) {
        // Stores the negation of the mode passed in; for example, true from the Done button
        // becomes false.
        viewModel.updateEditMode(editMode = !editMode)
    }

    private fun onOutcomeChanged(outcome: Outcome?) {
        // On Success, setting backToMainScreen to true reaches onBackRequested, which calls
        // goBack.
        when(outcome) {
            is Outcome.Success -> {
                trackEvent(AnalyticsEvents.CreditCardAdded)
                showToast(getString(R.string.credit_card_update_success))
                viewModel.updateBackToMainScreen(shouldBackToMainScreen = true)
            }
            is Outcome.Failure -> showError(outcome.e.message)
            is Outcome.NetworkFailure -> showToast(outcome.e.message)
            else -> { }
        }
        // Resets the outcome after it is handled, so the same Success or Failure is not handled
        // again when observers reattach.
        viewModel.actionOutcome.postValue(null)
    }

    private fun onShowDialogChanged(shouldShowDialog: Boolean?) {
        // Both null and false are ignored; only true opens the dialog.
        if (shouldShowDialog == true) {
            dialogManager.show(
                isCancelable = navArgs.isCancelable,
                clearStack = navArgs.clearStack,
                type = navArgs.type
            )
        }
    }

    private fun onCardChanged(card: Resource<CreditCardDomain?>?) {
        // A null emission carries no result and is skipped.
        card ?: return
        showCardResult(card)
    }

    private fun onBackRequested(shouldBack: Boolean) {
        if (shouldBack) {
            goBack()
        }
    }

    private fun showCardResult(result: Resource<CreditCardDomain?>) {
        when (result) {
            is Resource.Success -> {
                // When deefault is null, orFalse yields false, so the card goes to the
                // primary-change flag rather than the default-card flag.
                when (result.data?.deefault.orFalse()) {
                    true -> viewModel.updateProcessingDefaultCardChange(isProcessingPrimaryChange = true)
                    false -> viewModel.updateProcessingPrimaryChange(isProcessingPrimaryChange = true)
                }
                // Kept in the view model so that confirmCardSelection can read it once the user
                // answers.
                viewModel.updateSelectedCardForPrimaryChange(selectedCardForPrimaryChange = result.data)
            }

            is Resource.Error -> showError(getString(R.string.credit_card_load_error))
        }
    }

    private fun saveCard(card: CreditCardDomain) {
        // The domain card is converted with toEntity before saving.
        viewModel.saveCard(card.toEntity())
    }

    private fun confirmCardSelection(confirmed: Boolean) {
        // With no staged card, the method returns before any flag or selection is cleared.
        val selectedCard = viewModel.selectedCardForPrimaryChange ?: return
        if (confirmed)
            viewModel.makePrimaryCard(selectedCard)
        // Only the processing flag for this kind of change is cleared. If the card is a default
        // card, the default-card flag is cleared; otherwise the primary-change flag
        // is.
        if (selectedCard.deefault.orFalse()) viewModel.updateProcessingDefaultCardChange(isProcessingPrimaryChange = false) else viewModel.updateProcessingPrimaryChange(isProcessingPrimaryChange = false)
        // The selection is cleared whether the change was confirmed or declined.
        viewModel.updateSelectedCardForPrimaryChange(selectedCardForPrimaryChange = null)
    }

    private fun requestDeleteCard(card: CreditCardDomain) {
        // The card is stored before the dialog flag is raised, so confirmDeleteCard can find it
        // when the dialog answers.
        viewModel.updateSelectedCardForDeletion(selectedCardForDeletion = card)
        viewModel.updateShowDeleteDialog(shouldShowDeleteDialog = true)
    }

    private fun confirmDeleteCard(confirmed: Boolean) {
        val selectedCard = viewModel.selectedCardForDeletion
        viewModel.apply {
            if (selectedCard != null) {
                if (confirmed) {
                    // For a default card, confirming only refreshes the list. For any other card,
                    // both payment-default flags in prefs are cleared before deleteCard is called.
                    val isDeefaultCard = viewModel.selectedCardForDeletion?.isDefault() == true
                    if (isDeefaultCard) {
                        refreshCards()
                    } else {
                        prefs.setNETSDefault(false)
                        prefs.setPayLahDefault(false)
                        deleteCard(cardToDelete = selectedCard)
                    }
                }
                // The staged card is cleared whether or not deletion was confirmed.
                updateSelectedCardForDeletion(null)
            }
            // The delete dialog is closed even when no card was selected
            updateShowDeleteDialog(false)
        }
    }

    private fun showDeleteDialog() {
        // Uses the same navArgs values as onShowDialogChanged.
        dialogManager.show(
            isCancelable = navArgs.isCancelable,
            clearStack = navArgs.clearStack,
            type = navArgs.type
        )
    }

    private fun reportError(error: Throwable) {
        // Hands the Throwable to the base class's showError.
        showError(error)
    }

    @Composable
    fun renderEditButton(isEditMode: Boolean) {
        // This label is attached to the button in both modes.
        val turnOnEditSupportText = stringResource(R.string.turn_on_edit_mode)

        IconButton(
            modifier = Modifier.accessibilityDescription(turnOnEditSupportText),
            onClick = { onEditToggle(isEditMode) },
        ) {
            // In edit mode a Done label is shown; otherwise a 15 dp edit icon is drawn.
            if (isEditMode) {
                val doneText = stringResource(R.string.done)
                Text(
                    text = doneText,
                    color = ColorPalette.actionTint,
                    style = TypographyTokens.actionLabel
                )
            } else {
                Icon(
                    modifier = Modifier.size(15.dp),
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = "Turn On Edit Mode",
                    tint = ColorPalette.actionTint,
                )
            }
        }
    }
}
