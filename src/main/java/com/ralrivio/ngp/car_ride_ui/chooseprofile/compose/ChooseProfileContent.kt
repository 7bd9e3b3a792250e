/*
 * Renders a profile chooser where a tab row and a horizontal pager share one pager state, so
 * tapping a tab scrolls the pager and swiping the pager moves the tab highlight. The trip type
 * list and the current trip tag are collected from flows in the view state, and the tag's type
 * picks the starting page. The page on screen decides which trip type the confirm button acts on,
 * and whether it is enabled depends on either the personal checkbox flow or the trip tag error
 * map. Pressing confirm sets a flag in the view state before handing the selected type to the
 * caller.
 */
package com.ralrivio.ngp.car_ride_ui.chooseprofile.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.component.CdgZigTabV2TileData
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigTabRowV2
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileViewState
import com.ralrivio.ngp.car_ride_ui.util.extensions.isBusinessTrip
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ChooseProfileContent(
    modifier: Modifier = Modifier,
    viewState: ChooseProfileViewState,
    onShowTripPurpose: () -> Unit,
    onConfirm: (String) -> Unit
) {

    val focusManager = LocalFocusManager.current

    val tripTypeList by viewState.tripTypeList.collectAsState()
    val tripTag by viewState.tripTag.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // The starting page is the tag type's position in the list; for example, type "Business" in
    // ["Personal", "Business"] opens page 1.
    val tabListState = rememberPagerState(
        initialPage = tripTypeList.indexOf(tripTag.type),
    )
    // This is read again on every recomposition as the pager moves, so both the button's enabled
    // state and the value passed to onConfirm follow the visible page.
    val selectedTripType = tripTypeList[tabListState.currentPage]

    val spacing = MaterialTheme.spacing

    // Every entry other than "Personal" gets the business label. The tile's own onClick is empty
    // because tab taps are handled through onTabClick on the row.
    val tabTileList = tripTypeList.map {
        CdgZigTabV2TileData(
            text = stringResource(
                id = if (it == "Personal") R.string.choose_profile_personal
                else R.string.choose_profile_business
            ),
            enabled = true,
            onClick = {}
        )
    }

    val tripTagErrorState by viewState.tripTagError.collectAsState()
    val personalChecked by viewState.personalChecked.collectAsState()
    // Personal needs the checkbox ticked; a business trip needs every trip tag field free of errors
    val enableButtonConfirm = (selectedTripType == "Personal" && personalChecked) ||
        (selectedTripType.isBusinessTrip() && tripTagErrorState.entries.all {
            // An empty error map counts as error-free, because all() returns true when there are
            // no entries.
            it.value == null
        })

    // This is keyed on the selected type, so it runs on first composition and again each time the
    // visible page changes, dropping focus from whatever field held it.
    LaunchedEffect(selectedTripType) {
        focusManager.clearFocus()
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(CdgZigColor.color17)
    ) {
        // These refs cover only the tab row and the confirm surface. The pager and divider create
        // their refs just before use.
        val (tbProfile, btnConfirm) = createRefs()

        CdgZigTabRowV2(
            modifier = Modifier.constrainAs(tbProfile) {
                width = Dimension.fillToConstraints
                top.linkTo(parent.top)
            },
            tabV2TileList = tabTileList,
            onTabClick = { index ->
                coroutineScope.launch {
                    // animateScrollToPage suspends, so it is launched in the scope remembered with
                    // this composition rather than called from the click lambda directly.
                    tabListState.animateScrollToPage(index)
                }
            },
            selectedTabIndex = tabListState.currentPage
        )

        val pagerChooseProfile = createRef()
        // The pager is anchored between the tab row's bottom and the confirm surface's top, and
        // fillToConstraints stretches its height to fill that gap.
        HorizontalPager(
            count = tripTypeList.size,
            state = tabListState,
            modifier = Modifier
                .constrainAs(pagerChooseProfile) {
                    width = Dimension.matchParent
                    height = Dimension.fillToConstraints
                    top.linkTo(tbProfile.bottom)
                    bottom.linkTo(btnConfirm.top)
                }
        ) { page ->
            when (tripTypeList[page]) {
                "Personal" -> PersonalPage(
                    viewState.personalChecked.collectAsState()
                ) { isChecked ->
                    viewState.personalChecked.value = isChecked
                }

                "Business" -> BusinessPageV2(viewState, onShowTripPurpose)
            }
        }

        val divider = createRef()
        // A one-dp strip is anchored to the confirm surface's top so it draws as a divider above
        // the button area.
        Spacer(
            modifier = Modifier
                .constrainAs(divider) {
                    width = Dimension.fillToConstraints
                    height = Dimension.value(1.dp)
                    bottom.linkTo(btnConfirm.top)
                }
                .background(CdgZigColor.color13),
        )

        // The surface is pinned to the parent's bottom, with 50 dp of bottom padding and medium
        // spacing on the other sides.
        Surface(
            modifier = Modifier
                .constrainAs(btnConfirm) {
                    width = Dimension.fillToConstraints
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    start = spacing.medium,
                    top = spacing.medium,
                    end = spacing.medium,
                    bottom = 50.dp,
                ),
            color = CdgZigColor.color17,
        ) {
            // alreadyClickedConfirm is set before onConfirm, so the flag is already true while the
            // callback runs.
            filledButtonByType(
                modifier = Modifier.fillMaxWidth(),
                buttonType = ButtonTypes.LIGHT_BLUE,
                enabled = enableButtonConfirm,
                onClick = {
                    viewState.alreadyClickedConfirm.value = true
                    onConfirm(selectedTripType)
                },
                text = {
                    Text(text = stringResource(id = R.string.choose_profile_confirm))
                },
            )
        }
    }
}
