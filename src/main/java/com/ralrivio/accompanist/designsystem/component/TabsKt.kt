/*
 * Builds themed Material 3 tab rows in two styles from lists of tile data. CdgZigTabRowV2 is a
 * scrollable row whose selection is set by the caller: each tile goes through CreateTabV2 into
 * CdgZigTabV2, which lays out optional leading, topping and trailing icons around the label, and a
 * click only reports its index through onTabClick. CdgZigTabRowV4 is a full-width pill-shaped row
 * that keeps its own selected index in one remembered MutableState. Each CreateTabV3 reads that
 * state to decide its look, and writes it on click before calling the tile's own onClick.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.utils.StringUtils
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * Turns one V2 tile into a CdgZigTabV2. The test tag is the tile's testIdForTabItem, or if that is
 * null, the result of StringUtils.camelCaseWithAffixes on the tile text. The label is kept to one
 * line, and its style is picked from the selected flag. Each icon slot is wrapped in a composable
 * only when the tile has that icon, so a missing icon stays null and CdgZigTabV2Content leaves out
 * its box and padding.
 */
@Composable
private fun CreateTabV2(
    modifier: Modifier = Modifier,
    tile: CdgZigTabV2TileData,
    selected: Boolean,
    selectedTextStyle: TextStyle = CdgZigTextStyle.labelLarge,
    unselectedTextStyle: TextStyle = CdgZigTextStyle.labelLarge,
    onClick: () -> Unit
) {
    CdgZigTabV2(
        modifier = modifier.testIdTag(tile.testIdForTabItem ?: with(StringUtils) { tile.text.camelCaseWithAffixes() }),
        onClick = onClick,
        selected = selected,
        enabled = tile.enabled,
        text = {
            Text(
                text = tile.text,
                maxLines = 1,
                style = if (selected) selectedTextStyle else unselectedTextStyle
            )
        },
        leadingIcon = tile.leadingIcon?.let {
            // Every icon uses the tile text as its content description, so the icon is announced
            // with the same words as the label.
            @Composable { Icon(imageVector = it, contentDescription = tile.text) }
        },
        toppingIcon = tile.toppingIcon?.let {
            @Composable { Icon(imageVector = it, contentDescription = tile.text) }
        },
        trailingIcon = tile.trailingIcon?.let {
            @Composable { Icon(imageVector = it, contentDescription = tile.text) }
        }
    )
}

/**
 * Wraps a Material 3 Tab with fixed content colors: color02 when selected and color15 when not.
 * The centered labelLargeBold style it provides is only the ambient style, so text that sets its
 * own style, as the Text from CreateTabV2 does, keeps that style. The content lambda is emitted
 * inside a Row, which places the icons side by side with the label column.
 */
@Composable
fun CdgZigTabV2(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    selected: Boolean,
    enabled: Boolean = true,
    text: @Composable () -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    toppingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        text = {
            ProvideTextStyle(
                value = CdgZigTextStyle.labelLargeBold.copy(
                    textAlign = TextAlign.Center
                )
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CdgZigTabV2Content(
                        modifyText = text,
                        leadingIcon = leadingIcon,
                        toppingIcon = toppingIcon,
                        trailingIcon = trailingIcon
                    )
                }
            }
        },
        selectedContentColor = CdgZigColor.color02,
        unselectedContentColor = CdgZigColor.color15,
    )
}

/**
 * Lays out at most three optional icons around the label. A leading box comes first, then a column
 * with the topping icon above the text, then a trailing box. Each icon box caps only the height,
 * at smallIconSpacing, so its width follows the icon.
 */
@Composable
private fun CdgZigTabV2Content(
    modifyText: @Composable () -> Unit,
    leadingIcon: @Composable (() -> Unit)?,
    toppingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
) {
    leadingIcon?.let {
        Box(
            modifier = Modifier.sizeIn(
                maxHeight = CdgZigButtonDefaults.smallIconSpacing
            ),
            contentAlignment = Alignment.TopStart
        ) {
            leadingIcon()
        }
    }
    // Adds small spacing only on a side that has an icon. For example, with a leading icon and no
    // trailing icon, padding is start = small and end = 0.dp.
    Column(
        modifier = Modifier.padding(
            start = if (leadingIcon != null) MaterialTheme.spacing.small else 0.dp,
            end = if (trailingIcon != null) MaterialTheme.spacing.small else 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The topping icon is centered over the text and pushed down by 1.dp, inside the same
        // height cap as the side icons.
        toppingIcon?.let {
            Box(
                modifier = Modifier
                    .sizeIn(
                        maxHeight = CdgZigButtonDefaults.smallIconSpacing
                    )
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 1.dp),
                contentAlignment = Alignment.TopStart
            ) {
                toppingIcon()
            }
        }
        modifyText()
    }
    trailingIcon?.let {
        Box(
            modifier = Modifier.sizeIn(
                maxHeight = CdgZigButtonDefaults.smallIconSpacing
            ),
            contentAlignment = Alignment.TopStart
        ) {
            trailingIcon()
        }
    }
}


/**
 * Connects one V3 tab to the row's shared selection state. Both the selected flag and the text
 * style read selectedIndexState.value, so a single write restyles every tab in the row.
 */
@Composable
private fun CreateTabV3(
    modifier: Modifier = Modifier,
    index: Int,
    selectedIndexState: MutableState<Int>,
    selectedTextStyle: TextStyle,
    unselectedTextStyle: TextStyle,
    tile: CdgZigTabV3TileData
) {
    CdgZigTabV3(
        modifier = modifier,
        onClick = remember(selectedIndexState, index, tile) {
            {
                // The shared state is written before tile.onClick runs, so the new selection is
                // already set when the tile is told. For example, tapping index 1 while the value
                // is 0 sets the value to 1, calls tile.onClick(1), and on recomposition tab 1 is
                // drawn selected and tab 0 is not.
                selectedIndexState.value = index
                tile.onClick(index)
            }
        },
        selected = index == selectedIndexState.value,
        enabled = tile.enabled,
        modifyText = {
            Text(
                text = tile.text,
                maxLines = 1,
                style = if (index == selectedIndexState.value) selectedTextStyle else unselectedTextStyle
            )
        }
    )
}

/**
 * Draws a pill-shaped tab. Modifier order sets the look. The shadow is added only when selected,
 * ahead of the padding. The padding is small on start, top and bottom but not on the end. The
 * 66.dp rounded background comes after the padding, so the filled pill sits inside it. Selected
 * text uses color17, the same color CdgZigTabRowV4 paints behind the row, on a color02 fill.
 */
@Composable
private fun CdgZigTabV3(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    selected: Boolean,
    enabled: Boolean,
    modifyText: @Composable () -> Unit
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier
            .then(
                if (selected) Modifier.rectangleShadow(66.dp, CdgZigShadow.MediumShadow) else Modifier
            )
            .padding(
                start = MaterialTheme.spacing.small,
                top = MaterialTheme.spacing.small,
                bottom = MaterialTheme.spacing.small
            )
            .background(
                if (selected) CdgZigColor.color02 else Color.Transparent,
                RoundedCornerShape(66.dp)
            ),
        enabled = enabled,
        text = {
            ProvideTextStyle(
                value = CdgZigTextStyle.labelLargeBold.copy(
                    textAlign = TextAlign.Center
                )
            ) {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    modifyText()
                }
            }
        },
        selectedContentColor = CdgZigColor.color17,
        unselectedContentColor = CdgZigColor.color10
    )
}

/**
 * V2 Tab Row
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CdgZigTabRowV2(
    tabV2TileList: List<CdgZigTabV2TileData>,
    modifier: Modifier = Modifier,
    tabModifier: Modifier = Modifier,
    selectedTabIndex: Int = 0,
    containerColor: Color = CdgZigColor.color12,
    contentColor: Color = CdgZigColor.color02,
    indicator: (@Composable (tabPositions: List<TabPosition>) -> Unit)? = null,
    selectedTextStyle: TextStyle = CdgZigTextStyle.labelLarge,
    unselectedTextStyle: TextStyle = CdgZigTextStyle.labelLarge,
    onTabClick: (Int) -> Unit
) {

    // Uses no edge padding and no divider. The default indicator is a 2.dp rounded underline at
    // tabPositions[selectedTabIndex], so when no indicator is passed, selectedTabIndex must be a
    // valid index into tabV2TileList.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = 0.dp,
        indicator = indicator ?: { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier
                    .tabIndicatorOffset(tabPositions[selectedTabIndex])
                    .clip(RoundedCornerShape(2.dp)),
                height = 2.dp, color = CdgZigColor.color02
            )
        },
        divider = {}
    ) {
        // Selection here comes only from selectedTabIndex. A click does not change it, so the
        // caller must pass the new index back in for the highlight to move.
        tabV2TileList.forEachIndexed { index, tile ->
            val selected = index == selectedTabIndex
            // The per-tab click lambda is remembered against onTabClick and index, so the same
            // lambda is reused across recompositions until one of them changes.
            val onClick = remember(onTabClick, index) { { onTabClick(index) } }

            CreateTabV2(
                modifier = tabModifier,
                tile = tile,
                selected = selected,
                selectedTextStyle = selectedTextStyle,
                unselectedTextStyle = unselectedTextStyle,
                onClick = onClick
            )
        }
    }
}

/**
 * V4 Tab Row built from V3 tabs
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CdgZigTabRowV4(
    modifier: Modifier = Modifier,
    tabV3TileList: List<CdgZigTabV3TileData>,
    selectedTabIndex: Int = 0,
    selectedTextStyle: TextStyle = CdgZigTextStyle.labelMediumBold,
    unselectedTextStyle: TextStyle = CdgZigTextStyle.labelMedium
) {

    // Falls back to the first tab when the initial index is past the end of the list
    val selectedIndexState = remember {
        // The state is remembered without keys. It is seeded once, and later changes to
        // selectedTabIndex or to the list do not reset it. With three tiles, an index of 5 gives 0
        // (5 <= 2 is false), an index of 2 is kept, and an empty list always gives 0.
        mutableStateOf(
            if (selectedTabIndex <= tabV3TileList.size - 1) selectedTabIndex else 0
        )
    }

    // The fixed TabRow splits the full width equally among the tabs. The row is clipped to a 66.dp
    // pill with a color17 background behind a transparent container. There is no indicator,
    // because each selected tab draws its own filled background.
    TabRow(
        selectedTabIndex = selectedIndexState.value,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(66.dp))
            .background(
                CdgZigColor.color17,
                RoundedCornerShape(66.dp)
            ),
        containerColor = Color.Transparent,
        contentColor = CdgZigColor.color02,
        indicator = {},
        divider = {}
    ) {
        // The caller's modifier is applied to each tab, not to the row, which builds its own
        // modifier.
        tabV3TileList.forEachIndexed { index, tile ->
            CreateTabV3(
                modifier = modifier,
                index = index,
                selectedIndexState = selectedIndexState,
                selectedTextStyle = selectedTextStyle,
                unselectedTextStyle = unselectedTextStyle,
                tile = tile
            )
        }
    }
}
