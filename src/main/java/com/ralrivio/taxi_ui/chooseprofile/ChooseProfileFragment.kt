/*
 * Shows a two-page form where the user tags a ride as personal or business, seeded from navigation
 * arguments and kept in the view model's shared formState. The arguments are written into
 * tripTagState once, the purpose list is fetched when the screen first composes, and a tab row and
 * pager render pages that read and update the same state flows. The personal page toggles a
 * confirmation flag, while the business page edits code, purpose and description, with the purpose
 * picked in a child dialog that reports back through the Listener callback. Next passes the
 * visible page's type and the current trip tag to saveTripTag.
 */
package com.ralrivio.taxi_ui.chooseprofile

import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.fragment.navArgs
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.taxi_ui.util.extensions.collectWhileStarted
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileFragmentArgs
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.taxi_ui.R
import unnamed.TripTagItem
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Implements TripPurposeDialog.Listener so that a purpose chosen in the child dialog lands in the
 * same tripTagState the business page renders.
 */
class ChooseProfileFragment : BaseComposeFragment(), TripPurposeDialog.Listener {
    private val navArgs: ChooseProfileFragmentArgs by navArgs()

    private val viewModel: ChooseProfileViewModel by viewModel()

    /**
     * Seeds the form from navigation arguments before any composition reads tripTagState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The seed runs only on a fresh start. On recreation the Koin view model keeps its state
        // across configuration changes, so skipping the seed keeps the user's edits instead of
        // resetting them to the arguments.
        if (savedInstanceState == null) {
            viewModel.formState.tripTagState.update {
                // The copy arguments are positional, so type, code, purpose and description go to
                // the first four parameters of the state's copy in that order; reordering either
                // side silently swaps fields.
                it.copy(
                    navArgs.type,
                    navArgs.code,
                    navArgs.purpose,
                    navArgs.description
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar colour is restored after returning from any
        // screen that changed it.
        changeStatusBarColor(R.color.background)
    }

    @Composable
    override fun ScreenContent() {
        // The Unit key makes the fetch run once when ScreenContent enters composition, not on
        // every recomposition.
        LaunchedEffect(key1 = Unit) {
            viewModel.fetchTripPurposeList()
        }

        // receiveAsFlow turns the channel into a flow where each error is received by only one
        // collector. Each error is parsed into a title and message and shown as a titled error.
        viewModel.errorChannel.receiveAsFlow().collectWhileStarted { error ->
            val (title, message) = errorHelper.parseError(error)
            showErrorWithTitle(title, message)
        }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                Toolbar()
            },
            content = { paddingValues ->
                Content(
                    modifier = Modifier.padding(paddingValues)
                )
            }
        )
    }

    @Composable
    private fun Toolbar() {
        // The owner can be absent, so the dispatcher is nullable and the header's back click then
        // does nothing. Routing through the dispatcher lets any registered back callbacks run
        // first.
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        CdgZigPageHeader(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = R.string.profile_dashboard_toolbar_title),
            showLeftIcon = true,
            onLeftClick = {
                dispatcher?.onBackPressed()
            },
        )
    }

    @Composable
    private fun Content(
        modifier: Modifier
    ) {
        val focusManager = LocalFocusManager.current
        // All state below comes from the view model's formState, which the pages and the dialog
        // callback also write, so every part of the screen stays in sync.
        val viewState = viewModel.formState
        val purposes by viewState.purposes.collectAsState()
        val tripTag by viewState.tripTagState.collectAsState()
        val coroutineScope = rememberCoroutineScope()
        // The pager starts on the page matching the seeded tripTag.type. For example, with
        // purposes ["Personal", "Business"] and type "Business", it opens on page 1.
        val pagerState = rememberPagerState(
            pageCount = purposes.size,
            initialPage = purposes.indexOf(tripTag.type)
        )
        // The type of the visible page drives the Next button rule, the focus reset and the value
        // sent to saveTripTag.
        val currentPurposeType = purposes[pagerState.currentPage]
        val spacing = MaterialTheme.spacing
        // One tab per purpose: "Personal" gets the personal label and any other value gets the
        // business label.
        val tabItems = purposes.map { type ->
            TripTagItem(
                onSelected = { },
                enabled = true,
                label = stringResource(
                    id = if (type == "Personal") R.string.purpose_personal else R.string.purpose_business
                )
            )
        }
        val purposeErrors by viewState.purposeErrors.collectAsState()
        val personalSelected by viewState.personalSelected.collectAsState()
        // Next is enabled for "Personal" only once the confirmation box is ticked, and for
        // "Business" only when every purpose error value is null. For example, errors {purpose:
        // null, description: some id} keep it disabled. Any other type leaves it disabled.
        val enableNextButton =
            if (currentPurposeType == "Personal" && personalSelected) true
            else currentPurposeType == "Business" && purposeErrors.all { it.value == null }

        // Drop focus from the text fields whenever the visible page changes
        LaunchedEffect(currentPurposeType) {
            // Clearing focus hides the keyboard left over from a business text field after the
            // user swipes or taps to the other page.
            focusManager.clearFocus()
        }
        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .background(ColorPalette.background)
        ) {
            // The three references are linked so the tab row sits at the top, the button at the
            // bottom, and the pager fills the space between them.
            val (pages, tabGroup, nextButton) = createRefs()
            val loading by viewState.loading.collectAsState()
            // The tab row is added only once purposes are loaded. Its selectedIndex follows
            // pagerState.currentPage, so swiping also moves the highlighted tab.
            if (tabItems.isNotEmpty()) {
                TabRow(
                    modifier = Modifier
                        .padding(start = spacing.medium, end = spacing.medium)
                        .constrainAs(tabGroup) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            width = Dimension.fillToConstraints
                        },
                    selectedIndex = pagerState.currentPage,
                    tabItems = tabItems,
                    onTabSelected = { index ->
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    }
                )
            }
            HorizontalPager(
                modifier = Modifier
                    .constrainAs(pages) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(tabGroup.bottom)
                        bottom.linkTo(nextButton.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { index ->
                val type = purposes[index]
                // Only the exact "Personal" type shows the personal page; every other type shows
                // the business page.
                if (type == "Personal") {
                    PersonalPage()
                } else {
                    BusinessPage()
                }
            }
            CdgZigButton(
                modifier = Modifier
                    .constrainAs(nextButton) {
                        start.linkTo(parent.start, spacing.medium)
                        end.linkTo(parent.end, spacing.medium)
                        bottom.linkTo(parent.bottom, spacing.medium)
                        width = Dimension.fillToConstraints
                    },
                text = stringResource(id = R.string.next),
                enabled = enableNextButton && !loading,
                onClick = {
                    viewModel.saveTripTag(currentPurposeType, viewState.tripTagState.value)
                }
            )
        }
    }

    @Composable
    private fun PersonalPage() {
        val viewState = viewModel.formState
        val personalSelected by viewState.personalSelected.collectAsState()
        val spacing = MaterialTheme.spacing
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = spacing.medium)
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .padding(top = spacing.medium)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(spacing.medium))
                    .background(ColorPalette.surface)
            ) {
                val (checkbox, label) = createRefs()
                // The checkbox writes straight into personalSelected, which is the flag Content
                // checks to enable Next on the personal page.
                Checkbox(
                    modifier = Modifier.constrainAs(checkbox) {
                        start.linkTo(parent.start, spacing.medium)
                        top.linkTo(parent.top, spacing.medium)
                        bottom.linkTo(parent.bottom, spacing.medium)
                    },
                    checked = personalSelected,
                    onCheckedChange = { checked ->
                        viewState.personalSelected.value = checked
                    }
                )
                Text(
                    modifier = Modifier.constrainAs(label) {
                        // The label fills the width between the checkbox and the right edge and is
                        // centred on the checkbox, so long text wraps beside it.
                        start.linkTo(checkbox.end, spacing.extraSmall)
                        end.linkTo(parent.end, spacing.medium)
                        centerVerticallyTo(checkbox)
                        width = Dimension.fillToConstraints
                    },
                    text = stringResource(id = R.string.personal_trip_confirmation),
                    style = TypographyTokens.bodyMedium,
                    color = ColorPalette.textPrimary
                )
            }
            Box(
                modifier = Modifier
                    .padding(top = 56.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(spacing.large))
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_personal_trip),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // The text column is laid over the image inside the Box, aligned to the end with
                // fixed top and end insets.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp, end = 36.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = stringResource(id = R.string.entry_point_label_personal),
                        color = ColorPalette.primary,
                        style = TypographyTokens.title
                    )
                    Text(
                        text = stringResource(id = R.string.entry_point_description_personal),
                        modifier = Modifier
                            .padding(top = spacing.extraSmall),
                        color = ColorPalette.textBody,
                        textAlign = TextAlign.End,
                        style = TypographyTokens.bodySmall
                    )
                    Text(
                        text = stringResource(id = R.string.entry_point_note_personal),
                        modifier = Modifier
                            .padding(top = spacing.extraSmall),
                        color = ColorPalette.primary,
                        textDecoration = TextDecoration.Underline,
                        style = TypographyTokens.label
                    )
                }
            }
        }
    }

    @Composable
    private fun BusinessPage() {
        val viewState = viewModel.formState
        val tripTag by viewState.tripTagState.collectAsState()
        val businessFlag by viewState.businessFlag.collectAsState()
        val purposeErrors by viewState.purposeErrors.collectAsState()
        val tripPurposeList by viewState.purposeList.collectAsState()
        // Both field errors are hidden until businessFlag is set, so the form shows no red state
        // before that flag turns on, even when purposeErrors holds entries.
        val tripPurposeError =
            if (businessFlag) purposeErrors[TripTag::purpose] else null
        val tripDescriptionError =
            if (businessFlag) purposeErrors[TripTag::description] else null
        val maxDescriptionCount by viewState.descriptionCount.collectAsState()
        val spacing = MaterialTheme.spacing
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = spacing.medium),
            verticalArrangement = Arrangement.Top
        ) {
            CdgZigTextField(
                modifier = Modifier
                    .padding(top = spacing.medium)
                    .fillMaxWidth(),
                value = tripTag.code,
                label = stringResource(id = R.string.business_trip),
                onValueChange = { code ->
                    viewState.tripTagState.update { it.copy(code = code) }
                }
            )
            Box(
                modifier = Modifier
                    .padding(top = spacing.medium)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(spacing.large))
                    .background(ColorPalette.surface)
                    .border(
                        1.dp,
                        if (tripPurposeError == null) ColorPalette.border else ColorPalette.error,
                        RoundedCornerShape(spacing.large)
                    )
                    .clickable(
                        enabled = tripPurposeList != null,
                        onClick = {
                            showTripPurposeDialog(tripPurposeList, tripTag.purpose)
                        }
                    )
                    .padding(horizontal = spacing.medium, vertical = 12.dp)
            ) {
                Text(
                    text = tripTag.purpose.ifEmpty { stringResource(id = R.string.purpose) },
                    color = if (tripTag.purpose.isEmpty()) ColorPalette.textPlaceholder else ColorPalette.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = TypographyTokens.bodyMedium
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .align(Alignment.CenterEnd),
                    tint = ColorPalette.textSecondary,
                )
            }
            CdgZigMessageBox(
                modifier = Modifier
                    .padding(
                        top = spacing.medium
                    )
                    .fillMaxWidth(),
                value = tripTag.description,
                label = stringResource(id = R.string.enter_here),
                maxCount = maxDescriptionCount,
                isError = tripDescriptionError != null,
                onValueChange = { description ->
                    viewState.tripTagState.update {
                        // Input is cut to maxDescriptionCount characters. For example, with a
                        // limit of 100, pasting 120 characters stores only the first 100, so the
                        // counter never goes past the limit.
                        it.copy(description = description.take(maxDescriptionCount))
                    }
                }
            )
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The error text appears only when a description error is shown, and it is
                // resolved as a string resource id.
                if (tripDescriptionError != null) {
                    Text(
                        text = stringResource(id = tripDescriptionError),
                        modifier = Modifier.padding(top = spacing.extraSmall),
                        color = ColorPalette.error,
                        style = TypographyTokens.caption
                    )
                }
                // The counter is filled with the current length and the limit, and its weight
                // pushes it to the end of the row next to any error text.
                Text(
                    text = stringResource(
                        id = R.string.characters,
                        tripTag.description.length,
                        maxDescriptionCount
                    ),
                    modifier = Modifier
                        .padding(top = spacing.extraSmall)
                        .weight(1f),
                    color = ColorPalette.textPlaceholder,
                    textAlign = TextAlign.End,
                    style = TypographyTokens.caption
                )
            }
            Text(
                text = stringResource(id = R.string.max_number_of_characters),
                modifier = Modifier.padding(
                    vertical = spacing.small
                ),
                color = ColorPalette.textSecondary,
                style = TypographyTokens.caption
            )
        }
    }

    /**
     * The dialog's choice comes back through onTripPurposeSelected.
     */
    private fun showTripPurposeDialog(
        purposeList: List<String>,
        selectedPurpose: String
    ) {
        // The dialog is shown with childFragmentManager and tagged with its class name.
        TripPurposeDialog(purposeList, selectedPurpose).show(childFragmentManager, TripPurposeDialog::class.java.name)
    }

    /**
     * Only the purpose field is replaced; the update reaches BusinessPage through tripTagState,
     * which refreshes the selector text and passes the new value to the next dialog.
     */
    override fun onTripPurposeSelected(purpose: String) {
        viewModel.formState.tripTagState.update { tagUpdate ->
            tagUpdate.copy(purpose = purpose)
        }
    }

    companion object
}
