/*
 * Builds a Compose screen with a back-button header, an optional caller-supplied slot, a subtitle
 * or fixed gap, and a list of addresses taken from an AddressListState. PudoScreen lays these out
 * top to bottom in one Column and passes the state and callbacks down without changing them.
 * Header gets its test ids from PudoScreen, while AddressList reads its own from the same
 * LocalScreenTestIds composition local. PudoInputField is a separate public labelled text field
 * that PudoScreen does not call itself. The only state kept here is the remembered FocusRequester;
 * everything else comes from the caller.
 */
package com.ralrivio.shared.bus.ui.screens.pudo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.accompanist.designsystem.theme.zigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.compose.theme.CdgBlack as cdgBlack
import com.ralrivio.core.compose.theme.CdgHeaderBg as cdgHeaderBg
import com.ralrivio.core.compose.theme.CdgStrokeColor as cdgStrokeColor
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorConstants
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.shared.bus.HeaderTestIdSet
import com.ralrivio.shared.bus.LocalBusTestIdSet as LocalScreenTestIds
import com.ralrivio.shared.bus.PudoInputTestIdSet
import com.ralrivio.shared.bus.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * A controlled single-line text field: it shows whatever `input` the caller passes, so typed text
 * only appears once the caller stores the value from onChange and recomposes with it. If the
 * caller ignores onChange, the field keeps showing the old text.
 */
@Composable
fun PudoInputField(
    modifier: Modifier,
    input: String,
    onChange: (String) -> Unit,
    testIdSet: PudoInputTestIdSet,
) {
    // Remembered so the same requester survives recomposition; a fresh one each time would lose
    // its link to the field's focusRequester modifier.
    val focusRequester = remember { FocusRequester() }

    Column(modifier = modifier) {
        InputLabel(
            Modifier.testId(testIdSet.label),
            stringResource(id = R.string.pudo_input_label)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The clickable requests focus through the requester attached further down the modifier
        // chain, so a tap anywhere on the field moves focus into it.
        OutlinedTextField(
            value = input,
            onValueChange = { text -> onChange(text) },
            modifier = Modifier
                .testId(testIdSet.input)
                .fillMaxWidth()
                .clickable { focusRequester.requestFocus() }
                .focusRequester(focusRequester)
                .focusable(),
            enabled = true,
            placeholder = {
                Text(text = stringResource(id = R.string.pudo_input_placeholder))
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = cdgBlack,
                backgroundColor = ColorConstants.fieldBackground,
                cursorColor = ColorPalette.cursor,
                focusedBorderColor = cdgHeaderBg,
                unfocusedBorderColor = cdgStrokeColor,
                disabledLabelColor = ColorConstants.disabledLabel,
            ),
        )
    }
}

/**
 * Lays out a back button and a centred title in one ConstraintLayout. onBackPressed is called
 * directly on tap.
 */
@Composable
private fun Header(
    screenTitle: String,
    onBackPressed: () -> Unit,
    testIdSet: HeaderTestIdSet,
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // The back button's constraint block is empty, so ConstraintLayout places it at the
        // parent's top-start corner by default.
        val (title, backButton) = createRefs()

        IconButton(
            onClick = onBackPressed,
            modifier = Modifier.testId(testIdSet.backButton).constrainAs(backButton) {}
        ) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }

        // Title spans the full width, vertically aligned with the back button
        Text(
            text = screenTitle,
            modifier = Modifier
                .testId(testIdSet.title)
                .fillMaxWidth()
                .constrainAs(title) {
                    // Linking both top and bottom to the button centres the one-line title
                    // vertically against the button's height, while the start and end links to the
                    // parent centre it across the full width.
                    top.linkTo(backButton.top)
                    bottom.linkTo(backButton.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = ColorPalette.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TypographyTokens.headerTitle,
        )
    }
}

/**
 * A loading spinner and the address rows are emitted independently, so both are composed when
 * isLoading is true and addresses are present.
 */
@Composable
private fun AddressList(
    state: AddressListState,
    onClickAddressItem: (AddressDomain) -> Unit,
) {
    val testIdSet = LocalScreenTestIds.current.testIdSetPudo.addressListTestSet
    val addresses = state.addresses

    // Depends only on isLoading and not on whether addresses are present.
    if (state.isLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        if (!addresses.isNullOrEmpty()) {
            LazyColumn {
                // Keys come from favouriteId, so each address in the list must have a different
                // favouriteId; LazyColumn throws on duplicate keys. Keys also let row state follow
                // an address when the list is reordered.
                items(
                    count = addresses.size,
                    key = { index -> addresses[index].favouriteId }
                ) { index ->
                    AddressItem(
                        modifier = Modifier
                            .testId(testIdSet.addressItem)
                            .background(ColorPalette.background)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        addressUiItemData = addresses[index],
                        onClickAddress = onClickAddressItem
                    )
                    // A divider goes only between rows: with three addresses, dividers follow
                    // indexes 0 and 1 but not the last index, 2.
                    if (index != addresses.lastIndex) {
                        Divider(
                            modifier = Modifier
                                .padding(horizontal = SpacingTokens.zigSpacing.medium)
                                .height(0.5.dp)
                                .background(color = ColorPalette.divider)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The screen is stateless: it renders the given AddressListState and title strings, and it reports
 * back presses and address taps through the callbacks.
 */
@Composable
fun PudoScreen(
    onBackPressed: () -> Unit,
    content: (@Composable () -> Unit)? = null,
    state: AddressListState,
    screenTitle: String,
    screenSubTitle: String,
    onClickAddressItem: (AddressDomain) -> Unit,
) {
    val testIdSet = LocalScreenTestIds.current.testIdSetPudo

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().background(ColorPalette.background)
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header
                Header(
                    onBackPressed = onBackPressed,
                    screenTitle = screenTitle,
                    testIdSet = testIdSet.headerTestSet
                )

                // Optional slot between the header and the subtitle. The default null adds
                // nothing.
                content?.invoke()

                // The subtitle appears only when hideGuideText is true. Otherwise a fixed 31dp gap
                // holds that space, so the list does not move right up under the header or slot.
                if (state.hideGuideText) {
                    Text(
                        modifier = Modifier.testId(testIdSet.guideText)
                            .padding(SpacingTokens.zigSpacing.medium),
                        text = screenSubTitle,
                        color = ColorPalette.textSecondary,
                        style = TypographyTokens.bodyRegular12p5,
                    )
                } else {
                    // A fixed height, not derived from the subtitle's measured size.
                    Spacer(modifier = Modifier.height(31.dp))
                }

                // Content
                AddressList(
                    state = state,
                    onClickAddressItem = onClickAddressItem
                )
            }
        }
    }

}
