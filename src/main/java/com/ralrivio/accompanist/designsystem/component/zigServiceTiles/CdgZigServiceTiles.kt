/*
 * Renders a grid of service tiles. Each tile is an image with an optional "New" badge and a title
 * of up to two lines, and a tile may span several columns and rows. CdgZigServiceTiles fits the
 * services to the grid and finds each tile's cell. It then measures every title with
 * rememberTitleLineCounts, so that each row is tall enough for the tallest title among the tiles
 * whose bottom row it is. Row heights become pixel offsets, and a custom Layout places the Boxes
 * that AllServices emits, pairing them with tiles by list position, so both must walk the fitted
 * tile list in the same order. ServiceTile draws one tile, greys its image and disables its clicks
 * when it cannot be clicked in the current mode, and passes the tile's action and enable flag to
 * the caller's callback.
 */
package com.ralrivio.accompanist.designsystem.component.zigServiceTiles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.ralrivio.accompanist.designsystem.component.CdgZigBadgeTypes
import com.ralrivio.accompanist.designsystem.component.badges
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.onTargetPositioned
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import kotlin.math.roundToInt

// Padding around each tile inside its grid cell
private val tilePadding = 0.dp

/**
 * The badge is offset by the negative of this value, which lifts it above the icon's top edge.
 */
private val defaultCdgZigServiceBadgeOffset = Dp(8f)

/**
 * Measures how many lines each tile title takes (at most 2) for the width its column span gives.
 */
@Composable
private fun rememberTitleLineCounts(
    tiles: List<CdgZigUIServiceTile>,
    cellWidth: Dp,
    horizontalGap: Dp,
): Map<CdgZigUIServiceTile, Int> {
    // The measurer is remembered across recompositions, so the measuring done inside the remember
    // block below reuses it.
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val cellWidthPx = with(density) { cellWidth.toPx() }
    val horizontalGapPx = with(density) { horizontalGap.toPx() }
    val tilePaddingPx = with(density) { tilePadding.toPx() }

    // The keys are pixel values, so a change in width, gap or density triggers a fresh
    // measurement, while other recompositions reuse the stored counts.
    return remember(tiles, cellWidthPx, horizontalGapPx) {
        // A title may use the width of its spanned cells plus the gaps between them, less the
        // padding on both sides. For example, a 2-column tile with 100 px cells and a 40 px gap
        // gets 2*100 + 1*40 - 0 = 240 px, and the result is clamped at 0 so it never goes
        // negative.
        tiles.associateWith { tile ->
            val maxWidth = (tile.columnSpan * cellWidthPx + (tile.columnSpan - 1) * horizontalGapPx - 2 * tilePaddingPx)
                .coerceAtLeast(0f)
                .roundToInt()
            // Literal "\n" sequences are turned into breaks, and the same style and two-line cap
            // are used as the Text in ServiceTile, so the count matches what is drawn. A title
            // that would need more lines counts as 2.
            textMeasurer.measure(
                text = AnnotatedString(tile.title.replace("\\n", "\n")),
                style = CdgZigTextStyle.labelMedium,
                maxLines = 2,
                constraints = Constraints(maxWidth = maxWidth),
            ).lineCount
        }
    }
}

/**
 * Nothing is drawn when no tile gets a location. onServiceClick receives the tapped tile's action,
 * which may be null, and its enable flag.
 */
@Composable
fun CdgZigServiceTiles(
    modifier: Modifier = Modifier,
    services: List<CdgZigUIServiceTile>,
    onServiceClick: (CdgZigUIServiceAction?, Boolean) -> Unit,        // single callback with two args
    columns: Int = 4,
    rows: Int = 2,
    verticalGap: Dp = 16.dp,
    horizontalGap: Dp = 16.dp,
    edgePadding: Dp = 12.dp,
    placeholderRes: Painter? = null,
    errorRes: Painter? = null,
    mode: CdgZigUiServiceMode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL,
    selectedServiceKey: String? = null,
    onSelectedServiceFrameChanged: ((Rect) -> Unit)? = null,
) {
    // Every later step uses this fitted list rather than services directly, and it is recomputed
    // only when the services or the grid size change.
    val gridTiles = remember(services, columns, rows) {
        fitTilesToGrid(services, columns, rows)
    }
    val tileLocations = remember(gridTiles, columns) {
        computeTileLocations(gridTiles, columns)
    }
    // An empty location map would make the maxOf and last() calls below throw, so the function
    // returns before reaching them.
    if (tileLocations.isEmpty()) return

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(6.dp)
    ) {
        val density = LocalDensity.current
        // The cell width comes from the width left inside the 6 dp padding, together with the
        // column count, gap and edge padding.
        val cellW = cellWidth(maxWidth, columns, horizontalGap, edgePadding)
        val titleLines = rememberTitleLineCounts(tiles = gridTiles, cellWidth = cellW, horizontalGap = horizontalGap)

        // Each row is as tall as the cell plus the tallest title ending in that row
        val rowHeights = remember(tileLocations, titleLines, cellW, density) {
            // The row count is the furthest row any tile reaches. A tile at row 1 spanning 2 rows
            // gives 1 + 2 = 3 rows.
            val maxRow = tileLocations.entries.maxOf { it.value.row + it.key.rowSpan }
            // Every row starts at one title line, so a row that is no tile's bottom row still
            // reserves one line.
            val requiredTitleLinesByRow = IntArray(maxRow) { 1 }
            // Title lines are charged to each tile's bottom row. For example, a tile at row 0 with
            // rowSpan 2 and a two-line title raises row 1 to 2 lines, while row 0 stays at 1.
            tileLocations.forEach { (service, location) ->
                val bottomRow = location.row + service.rowSpan - 1
                // A tile missing from the count map is treated as one line.
                val lines = titleLines[service] ?: 1
                requiredTitleLinesByRow[bottomRow] = maxOf(requiredTitleLinesByRow[bottomRow], lines)
            }

            // Each row's height is one cell width for the icon area plus the title height for the
            // row's line count.
            List(maxRow) { row ->
                titleHeight(requiredTitleLinesByRow[row], density) + cellW
            }
        }

        // Row tops in px and the total height of the grid
        val (_, rowOffsetsPx, requiredHeight) = remember(rowHeights, verticalGap, density) {
            val rowHeightsPx = rowHeights.map { with(density) { it.toPx() } }
            val verticalGapPx = with(density) { verticalGap.toPx() }

            // Each offset is a row's top edge, and gaps are added only between rows, never after
            // the last one. For example, heights of 120 and 150 px with a 40 px gap give tops of 0
            // and 160.
            val offsets = buildList {
                var y = 0f
                rowHeightsPx.forEachIndexed { index, heightPx ->
                    add(y)
                    y += heightPx
                    if (index < rowHeightsPx.lastIndex) {
                        y += verticalGapPx
                    }
                }
            }
            // In that example the total is 160 + 150 = 310 px, converted back to dp to fix the
            // Layout's height.
            val totalHeight = with(density) { (offsets.last() + rowHeightsPx.last()).toDp() }
            // The first element, the row heights in pixels, is discarded by the destructuring
            // above.
            Triple(rowHeightsPx, offsets, totalHeight)
        }

        val cellWidthPx = with(density) { cellW.toPx() }
        val horizontalGapPx = with(density) { horizontalGap.toPx() }
        val edgePaddingPx = with(density) { edgePadding.toPx() }

        Layout(
            content = {
                AllServices(
                    tiles = gridTiles,
                    locations = tileLocations,
                    rowHeights = rowHeights,
                    verticalGap = verticalGap,
                    horizontalGap = horizontalGap,
                    cellWidth = cellW,
                    columns = columns,
                    onServiceClick = onServiceClick,
                    placeholderRes = placeholderRes,
                    errorRes = errorRes,
                    mode = mode,
                    selectedServiceKey = selectedServiceKey,
                    onSelectedServiceFrameChanged = onSelectedServiceFrameChanged,
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(requiredHeight),
        ) { measurables, constraints ->
            val tileConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            // The minimum constraints are dropped so each tile keeps the width and height set
            // inside AllServices instead of being stretched to the grid's size.
            val placeables = measurables.map { it.measure(tileConstraints) }

            // The layout takes the full incoming size, whose height the height modifier fixes at
            // the computed grid height.
            layout(constraints.maxWidth, constraints.maxHeight) {
                // placeables[index] relies on AllServices having emitted one child per tile, in
                // gridTiles order.
                gridTiles.forEachIndexed { index, service ->
                    val location = tileLocations[service]
                    if (location != null) {
                        // For example, column 2 with 100 px cells, 40 px gaps and 30 px edge
                        // padding gives x = 2*140 + 30 = 310. Both coordinates are truncated to
                        // whole pixels.
                        val x = location.col * (cellWidthPx + horizontalGapPx) + edgePaddingPx
                        // Only the top row's offset is used; a multi-row tile reaches down through
                        // its own height modifier.
                        val y = rowOffsetsPx[location.row]

                        placeables[index].place(x.toInt(), y.toInt())
                    }
                }
            }
        }
    }
}

/**
 * Emits one sized tile per placed service, in the order of [tiles].
 */
@Composable
private fun AllServices(
    tiles: List<CdgZigUIServiceTile>,
    locations: Map<CdgZigUIServiceTile, TileLocation>,
    rowHeights: List<Dp>,
    verticalGap: Dp,
    horizontalGap: Dp,
    cellWidth: Dp,
    columns: Int,
    onServiceClick: (CdgZigUIServiceAction?, Boolean) -> Unit,
    placeholderRes: Painter?,
    errorRes: Painter?,
    mode: CdgZigUiServiceMode,
    selectedServiceKey: String?,
    onSelectedServiceFrameChanged: ((Rect) -> Unit)?,
) {
    // The icon area's height is one cell width less the padding on both sides, whatever the tile's
    // span.
    val iconHeight = cellWidth - tilePadding * 2
    tiles.forEach { service ->
        val location = locations[service]
        if (location != null) {
            // Keying by service.key keeps each tile's remembered state, such as its interaction
            // source, attached to that service when the list changes order.
            key(service.key) {
                // A tile reports its on-screen frame only if its key matches the selected key and
                // a listener was given; every other tile gets a plain Modifier.
                val shouldHaveHighlight =
                    selectedServiceKey != null && service.key == selectedServiceKey && onSelectedServiceFrameChanged != null
                val highlightModifier = if (shouldHaveHighlight) {
                    Modifier.onTargetPositioned { rect ->
                        onSelectedServiceFrameChanged?.invoke(rect)
                    }
                } else {
                    Modifier
                }
                // The height covers all spanned rows plus the gaps between them, and the width
                // covers all spanned columns plus their gaps.
                val tileHeight = spanHeight(rowHeights, location.row, service.rowSpan, verticalGap)
                val tileWidth = spanWidth(cellWidth, horizontalGap, service.columnSpan)
                // The outer Box fixes the width, and the padding, height, test tag and highlight
                // are applied to the tile inside it.
                Box(modifier = Modifier.width(tileWidth)) {
                    ServiceTile(
                        tile = service,
                        iconHeight = iconHeight,
                        modifier = Modifier
                            .padding(tilePadding)
                            .height(tileHeight)
                            // Apply Test Tags for UI Automation
                            .testIdTag(tileTestTag(service))
                            .then(highlightModifier),
                        onClick = onServiceClick,
                        placeholderRes = placeholderRes,
                        errorRes = errorRes,
                        mode = mode,
                    )
                }
            }
        }
    }
}

@Composable
private fun ServiceTile(
    tile: CdgZigUIServiceTile,
    iconHeight: Dp,
    modifier: Modifier = Modifier,
    onClick: (CdgZigUIServiceAction?, Boolean) -> Unit,
    placeholderRes: Painter? = null,
    errorRes: Painter? = null,
    mode: CdgZigUiServiceMode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL
) {
    // Clickability depends on both the tile's enable flag and the mode, and the same value drives
    // the grey filter and both clickable modifiers.
    val isEnabledClick = isClickEnabled(tile.enable, mode)
    val colorsByState = tileColors(tile, mode)
    // Null means no frame; only the image is shown
    val backgroundShape = tileShape(tile, mode)
    val colorFilter =
        if (isEnabledClick) null
        else ColorFilter.colorMatrix(
            ColorMatrix().apply {
                setToSaturation(0f) // greyed out when not clickable
            }
        )
    val haptic = LocalHapticFeedback.current

    // The icon and the title share this handler. The haptic pulse fires first, then the callback
    // receives the tile's enable flag as it is, not isEnabledClick.
    val handleClick = {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        onClick(tile.action, tile.enable)
    }

    // Shared by the icon and the title so both show the same press state
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Wrapping Box so the badge can sit over the icon's corner
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The clip and background are added only when tileShape returns a shape. The clip
            // comes before clickable so the ripple stays inside the shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(iconHeight)
                    .then(
                        if (backgroundShape != null) {
                            Modifier
                                .clip(backgroundShape)
                                .background(colorsByState.backgroundColor, backgroundShape)
                        } else {
                            Modifier
                        }
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = CdgZigColor.rippleColor),
                        enabled = isEnabledClick,
                        onClick = handleClick
                    )
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Coil loads imageUrl and shows the given placeholder and error painters while
                    // loading or on failure; Fit keeps the image's aspect ratio inside the icon
                    // area.
                    AsyncImage(
                        model = tile.imageUrl,
                        contentDescription = tile.title,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = placeholderRes,
                        error = errorRes,
                        contentScale = ContentScale.Fit,
                        colorFilter = colorFilter // grey / color
                    )
                }
            }

            // The badge is declared after the icon, so it is drawn on top of it.
            if (tile.isNew) {
                NewBadge(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(y = -defaultCdgZigServiceBadgeOffset)
                )
            }
        }

        // The title shares the icon's interaction source but has no indication of its own, so
        // pressing the title shows the ripple on the icon.
        Text(
            text = tile.title.replace("\\n", "\n"), // the data may carry a literal "\n"; show it as a line break
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TitleTopPadding)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isEnabledClick,
                    onClick = handleClick
                )
                .testIdTag(titleTestTag(tile)),
            color = colorsByState.textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = CdgZigTextStyle.labelMedium,
        )
    }
}

/**
 * Red "New" badge shown on a tile's top end corner.
 */
@Composable
private fun NewBadge(modifier: Modifier = Modifier) {
    // The badge type is passed as the ordinal of the RED entry.
    badges(
        modifier,
        CdgZigBadgeTypes.RED.ordinal,
        text = "New"
    )
}
