/*
 * Renders an editable list of point-of-contact forms whose state lives in an AddContactViewModel
 * obtained from Koin. On first composition the screen seeds the view model with the incoming
 * contacts and fleets, then listens for its side effects. Proceed passes the final contact list to
 * the caller, and ScrollTo moves the form column. Each form's edits, appends and removals go back
 * to the view model by index. The rendered list and the Proceed button's enabled flag always come
 * from the view model's state flow, not from the parameters.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.addcontact

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTestTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.core.compose.theme.CdgBlack as cdgBlack
import com.ralrivio.core.compose.theme.CdgCardBg as cdgCardBg
import com.ralrivio.core.compose.PrimaryButton
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.form.PointOfContactForm as ContactFormItem
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

@Composable
fun AddContactScreen(
    contacts: List<ContactForm>,
    availableFleets: List<FleetsDm>,
    onProceeded: (List<ContactForm>) -> Unit,
    onBack: () -> Unit
) {

    val viewModel = koinViewModel<AddContactViewModel>()
    // Collecting the state flow as Compose state makes every new state emitted by the view model
    // recompose the screen.
    val sfState by viewModel.container.stateFlow.collectAsState()
    val scrollState = rememberScrollState()

    // System back goes to the same onBack callback as the top bar button, so both exits behave
    // alike.
    BackHandler {
        onBack()
    }

    // Keyed only on viewModel, so later changes to contacts or availableFleets do not re-run
    // initialisation for the same view model instance.
    LaunchedEffect(viewModel) {
        viewModel.doOnInit(contacts, availableFleets)
        // collectLatest cancels the handling of the previous side effect when a new one arrives,
        // so a second ScrollTo interrupts an animation still in progress.
        viewModel.container.sideEffectFlow.collectLatest { sideEffect ->
            when (sideEffect) {
                is AddContactSideEffect.Proceed -> {
                    // Handle Proceed event
                    onProceeded(sideEffect.contacts)
                }
                is AddContactSideEffect.ScrollTo -> {
                    // Handle ScrollTo event
                    scrollState.animateScrollTo(sideEffect.index)
                }
            }
        }
    }

    // The content slot's bottom padding comes from the Scaffold so the last form is not covered by
    // the Proceed bar; the other sides use a fixed 16dp.
    Scaffold(
        topBar = { TopBar(onBack) },
        bottomBar = {
            Box(Modifier.fillMaxWidth()) {
                // Proceed stays disabled until the state sets isValid.
                PrimaryButton(
                    onClick = { viewModel.engageProceed() },
                    enabled = sfState.isValid,
                    text = stringResource(R.string.btn_proceed),
                    modifier = Modifier.fillMaxWidth()
                        .padding(16.dp)
                        .withTestTag("btnProceed"))
            }
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .background(cdgCardBg)
                    .padding(
                        start = 16.dp, top = 16.dp, end = 16.dp, bottom = padding.calculateBottomPadding()
                    )
                    .verticalScroll(scrollState)
            ) {
                // Every form is offered the fleets not yet selected anywhere, e.g. available {A,
                // B, C} with {B} selected gives each form {A, C}. The index captured by each
                // callback is recomputed on the recomposition that follows a removal.
                sfState.contacts.forEachIndexed { index, any ->
                    ContactFormItem(index = index,
                        count = sfState.contacts.size,
                        contactForm = any,
                        availableFleets = sfState.availableFleets.minus(sfState.selectedFleets.toSet()),
                        onChanged = { newValue ->
                            viewModel.modifyFormAt(index, newValue)
                        },
                        onAppend = {
                            viewModel.appendForm()
                        },
                        onRemove = {
                            viewModel.removeForm(index)
                        })
                }
            }
        },
        backgroundColor = cdgCardBg
    )
}

@Composable
private fun TopBar(onBack: () -> Unit) {
    TopAppBar(backgroundColor = cdgCardBg,
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // The Box lets the back button sit at the start while the title centres across the
            // full width, independent of the button's size.
            Box(modifier = Modifier.fillMaxWidth()) {
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.align(Alignment.CenterStart).withTestTag("btnBack")
                ) {
                }

                // The test tags on the title, back button and Proceed button give UI tests stable
                // handles.
                Text(
                    modifier = Modifier.padding(vertical = 8.dp).align(Alignment.Center).withTestTag("lblAddContacts"),
                    text = stringResource(R.string.lbl_add_contacts),
                    color = cdgBlack,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h3
                )
            }
        }
    }
}
