/*
 * Draws a list of service items as a four-column grid of rounded tiles in Jetpack Compose.
 * assignGridPositions packs the items column by column and gives each one a starting row and
 * column. renderServiceTiles sizes the grid from those rows and places one child per item with a
 * custom Layout. renderAllServices emits the children in list order and picks a tile renderer from
 * each item's column and row span. Every tile takes its colours from getTileColors and its
 * clickability from isClickable, and reports a click as the item's title with true.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.material3.MaterialTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners
import com.ralrivio.accompanist.designsystem.utils.StringUtils
import com.ralrivio.accompanist.designsystem.utils.clickableIf
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import unnamed.GridPosition
import unnamed.ServiceItem

/**
 * Title style shared by the double, quadruple and square tiles; the single tile picks its own
 * style from the screen width.
 */
private val titleTextStyle = CdgZigTextStyle.labelMedium.copy(lineHeight = 20.sp)

/**
 * Public entry point: positions the services, sizes the grid and places every tile. If positioning
 * returns an empty map, nothing is drawn at all. That happens for an empty list or for any item
 * whose columnSpan exceeds 4. Placement assumes the children arrive in the same order as services.
 */
@Composable
fun renderServiceTiles(
    modifier: Modifier = Modifier,
    services: List<ServiceItem>,
    onServiceClick: (action: String, fromDispatcher: Boolean) -> Unit,
    placeholder: Painter? = null,
    error: Painter? = null,
    mode: CdgZigUiServiceMode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL,
) {
    // These values match the tiles: each card is 84dp tall inside 6dp of padding on every side, so
    // a tile takes 84 + 12 = 96dp of height, one row of tileHeight plus spacing.
    val spacing = 12.dp
    val tileHeight = 84.dp
    val itemGridPosition = assignGridPositions(services)

    // An empty map means positioning failed or there is nothing to show; returning here also keeps
    // the maxOf calls below from throwing on an empty collection.
    if (itemGridPosition.isEmpty())
        return

    val tileHeightPx = with(LocalDensity.current) { tileHeight.toPx() }
    val density = LocalDensity.current
    // One more than the highest starting row of any item.
    val maxRow = itemGridPosition.values.maxOf { it.row } + 1
    // Items that start on the last starting row; the tallest of them decides how far the grid
    // reaches below that row.
    val rightOverlaps =
        itemGridPosition.keys.filter { (itemGridPosition[it]?.row ?: -1) == maxRow - 1 }
    // Holds a row count: the last starting row index plus the largest rowSpan found there.
    // Example: a 2x2 item and four singles give maxRow 2, and the singles on row 1 have rowSpan 1,
    // so 1 + 1 = 2 rows.
    val maxColumn = rightOverlaps.maxOf { it.rowSpan } + (maxRow - 1)
    // Spacing is added once per row, not once per gap, so each row contributes a full 12dp.
    val spacingHeight = with(density) { (spacing.toPx() * maxColumn).toDp() }
    // Used as the Layout height, for example 3 rows × 84dp + 36dp = 288dp. The 6dp padding applied
    // after it comes out of that height, leaving 276dp for the children.
    val gridWidth = with(density) { (maxColumn * tileHeightPx).toDp() } + spacingHeight
    // Each child is put at its computed cell instead of flowing in a Row or Column, so items of
    // mixed widths and heights can share rows.
    Layout(
        content = {
            renderAllServices(
                services,
                onServiceClick = onServiceClick,
                placeholder,
                error,
                mode,
            )
        },
        modifier = modifier
            .fillMaxWidth()
            .height(gridWidth)
            .padding(6.dp)
    ) { measurables, constraints ->
        val placeables = measurables.map { measurable ->
            measurable.measure(constraints)
        }
        // A column is a quarter of the width; a row is one tile height plus the spacing.
        val columnWidth = constraints.maxWidth / 4
        // rowHeight stays a Float and y is truncated only at placement, while columnWidth uses
        // integer division, so a 1001px width gives 250px columns.
        val rowHeight = tileHeightPx + spacing.toPx()
        // The layout claims all the space the constraints allow; its height was already fixed to
        // gridWidth by the modifier.
        layout(constraints.maxWidth, constraints.maxHeight) {
            // Indexes placeables by the service's list position. This lines up only because
            // renderAllServices emits exactly one child per service, in the same order, even for
            // kinds it draws nothing for.
            services.forEachIndexed { index, service ->
                val position = itemGridPosition[service] ?: return@forEachIndexed
                // Example: an item at row 1, column 2 on a 1000px-wide grid lands at x = 500px and
                // y = one 96dp row converted to pixels.
                placeables[index].place(
                    x = position.column * columnWidth,
                    y = (position.row * rowHeight).toInt()
                )
            }
        }
    }
}

/**
 * Emits one outer Box per service, sized to columnSpan/4 of the width, with the tile for the
 * item's kind inside it. Each tile gets 6dp padding and a test tag from resolveImage. A null
 * onServiceClick leaves tiles clickable, but their clicks do nothing.
 */
@Composable
private fun renderAllServices(
        services: List<ServiceItem>,
        onServiceClick: ((action: String, fromDispatcher: Boolean) -> Unit)? = null,
        placeholder: Painter? = null,
        error: Painter? = null,
        mode: CdgZigUiServiceMode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL,
    ) {
        services.forEach { service ->
            val widthFraction: Float = service.columnSpan.toFloat() / 4
            Box(
                modifier = Modifier.fillMaxWidth(widthFraction),
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        content = {
                    when (classifyService(service)) {
                        // Each branch wraps the nullable callback in a non-null lambda remembered
                        // per callback, so the tile's own remember keys don't change between
                        // recompositions while the callback stays the same.
                        ServiceTypes.HORIZONTAL_DOUBLE -> {
                            val onClick = remember(onServiceClick) {
                                { action: String, status: Boolean ->
                                    onServiceClick?.invoke(
                                        action,
                                        status
                                    )
                                }
                            }
                            renderHorizontalDoubleTile(
                                service,
                                modifier = Modifier
                                    .padding(6.dp)
                                    .testIdTag(resolveImage(service)),
                                onServiceClick = onClick,
                                placeholder = placeholder,
                                error = error,
                                mode = mode,
                            )
                        }

                        // Spans all four columns; its text column is limited to part of the tile
                        // width.
                        ServiceTypes.HORIZONTAL_QUADRUPLE -> {
                            val onClick = remember(onServiceClick) {
                                { action: String, status: Boolean ->
                                    onServiceClick?.invoke(
                                        action,
                                        status
                                    )
                                }
                            }
                            renderHorizontalQuadrupleTile(
                                service,
                                modifier = Modifier
                                    .padding(6.dp)
                                    .testIdTag(resolveImage(service)),
                                onServiceClick = onClick,
                                placeholder = placeholder,
                                error = error,
                                mode = mode,
                            )
                        }

                        // Also receives every span pair classifyService does not recognise,
                        // because its fallback is SINGLE.
                        ServiceTypes.SINGLE -> {
                            val onClick = remember(onServiceClick) {
                                { action: String, status: Boolean ->
                                    onServiceClick?.invoke(
                                        action,
                                        status
                                    )
                                }
                            }
                            renderSingleTile(
                                service,
                                modifier = Modifier
                                    .padding(6.dp)
                                    .testIdTag(resolveImage(service)),
                                onServiceClick = onClick,
                                placeholder = placeholder,
                                error = error,
                                mode = mode,
                            )
                        }

                        // Its columnSpan of 2 makes the outer box half the grid width.
                        ServiceTypes.SQUARE_DOUBLE -> {
                            val onClick = remember(onServiceClick) {
                                { action: String, status: Boolean ->
                                    onServiceClick?.invoke(
                                        action,
                                        status
                                    )
                                }
                            }
                            renderSquareDoubleTile(
                                service,
                                modifier = Modifier
                                    .padding(6.dp)
                                    .testIdTag(resolveImage(service)),
                                onServiceClick = onClick,
                                placeholder = placeholder,
                                error = error,
                                mode = mode,
                            )
                        }

                        else -> {}
                    }
                        }
                    )
                }
            )
        }
    }

/**
 * Two-column, one-row tile: an image on the right at full height, a title of up to two lines and a
 * one-line subtitle on the left. The whole card is the click target when isClickable allows it.
 */
@Composable
private fun renderHorizontalDoubleTile(
    service: ServiceItem,
    modifier: Modifier = Modifier,
    onServiceClick: (action: String, fromDispatcher: Boolean) -> Unit,
    placeholder: Painter? = null,
    error: Painter? = null,
    mode: CdgZigUiServiceMode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL
) {
    // Colours depend on clickability as well as colorType, so in a mode other than
    // ENABLED_CLICK_NORMAL a disabled service switches to the fixed non-clickable pair.
    val colors = getTileColors(service, mode)
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp),
        shape = RoundedCornerShape(MaterialTheme.corner.tileCorner),
        colors = CardDefaults.cardColors(containerColor = colors.background),
    ) {
        val isEnabled = isClickable(service.enabled, mode)
        // Keyed on the callback and the service so a changed title is picked up. The action sent
        // is the title, not an id, and the second argument is always true.
        val onClick = remember(onServiceClick, service) {
            { onServiceClick(service.title, true) }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableIf(isEnabled, onClick = onClick),
        ) {
            // The image is drawn first, so the text column drawn after it in the Box sits on top
            // of it; the 48dp end padding keeps the text clear of the right edge.
            AsyncImage(
                model = service.imageUrl,
                contentDescription = service.subtitle,
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd),
                placeholder = placeholder,
                error = error,
                contentScale = ContentScale.Fit,
                // A tile that can't be clicked shows its image in grey.
                colorFilter = if (isClickable(service.enabled, mode)) {
                    null
                } else {
                    ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                },
            )
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, end = 48.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .align(Alignment.TopStart),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    buildAnnotatedString {
                        withStyle(titleTextStyle.toSpanStyle().copy(color = colors.content)) {
                            // A two-character backslash-n sequence in the data becomes a real line
                            // break, so a title can set its own split within the two-line limit.
                            append(service.title.replace("\\n", "\n"))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testIdTag(resolveTitle(service)),
                    color = colors.content,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = titleTextStyle,
                )
                Text(
                    buildAnnotatedString {
                        withStyle(CdgZigTextStyle.labelSmall.toSpanStyle().copy(color = colors.content)) {
                            // Escaped breaks become real ones here too, but the subtitle shows
                            // only one line, so text after a break is cut off.
                            append(service.subtitle.replace("\\n", "\n"))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testIdTag(resolveSubtitle(service)),
                    color = colors.content,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CdgZigTextStyle.labelSmall,
                )
            }
        }
    }
}

/**
 * Full-width, one-row tile built like the double tile. Its text column is limited to 60% of the
 * width left after its padding, which leaves the right side to the image.
 */
@Composable
private fun renderHorizontalQuadrupleTile(
    service: ServiceItem,
    modifier: Modifier = Modifier,
    onServiceClick: (action: String, fromDispatcher: Boolean) -> Unit,
    placeholder: Painter? = null,
    error: Painter? = null,
    mode: CdgZigUiServiceMode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL,
) {
    val colors = getTileColors(service, mode)
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp),
        shape = RoundedCornerShape(MaterialTheme.corner.tileCorner),
        colors = CardDefaults.cardColors(containerColor = colors.background),
    ) {
        val isEnabled = isClickable(service.enabled, mode)
        // Same click contract as the other tiles: the title as the action and true as the second
        // argument.
        val onClick = remember(onServiceClick, service) {
            { onServiceClick.invoke(service.title, true) }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickableIf(isEnabled, onClick = onClick),
        ) {
            AsyncImage(
                model = service.imageUrl,
                contentDescription = service.subtitle,
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd),
                placeholder = placeholder,
                error = error,
                contentScale = ContentScale.Fit,
                // A tile that can't be clicked shows its image in grey.
                colorFilter = if (isClickable(service.enabled, mode)) {
                    null
                } else {
                    ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                },
            )
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, end = 48.dp, bottom = 12.dp)
                    .fillMaxWidth(0.6f)
                    .align(Alignment.TopStart),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    buildAnnotatedString {
                        withStyle(titleTextStyle.toSpanStyle().copy(color = colors.content)) {
                            append(service.title.replace("\\n", "\n"))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testIdTag(resolveTitle(service)),
                    color = colors.content,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = titleTextStyle,
                )
                Text(
                    buildAnnotatedString {
                        withStyle(CdgZigTextStyle.labelSmall.toSpanStyle().copy(color = colors.content)) {
                            append(service.subtitle.replace("\\n", "\n"))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testIdTag(resolveSubtitle(service)),
                    color = colors.content,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CdgZigTextStyle.labelSmall,
                )
            }
        }
    }
}

/**
 * One-cell tile showing only the title over a bottom-end image. It has no subtitle text, though
 * the subtitle is still the image's content description.
 */
@Composable
private fun renderSingleTile(
    service: ServiceItem,
    modifier: Modifier = Modifier,
    onServiceClick: (action: String, fromDispatcher: Boolean) -> Unit,
    placeholder: Painter? = null,
    error: Painter? = null,
    mode: CdgZigUiServiceMode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL
) {
  val colors = getTileColors(service, mode)
  val configuration = LocalConfiguration.current
  // Screens narrower than 345dp get an 18sp line height; at exactly 345dp and above, plain
  // labelLarge is used.
  val textStyle =
      if (configuration.screenWidthDp >= 345) {
          CdgZigTextStyle.labelLarge
      } else {
          CdgZigTextStyle.labelLarge.copy(lineHeight = 18.sp)
      }
  Card(
      modifier = modifier.fillMaxWidth()
          .height(84.dp),
      shape = RoundedCornerShape(MaterialTheme.corner.tileCorner),
      colors = CardDefaults.cardColors(containerColor = colors.background),
  ) {
      val isEnabled = isClickable(service.enabled, mode)
      val onClick = remember(onServiceClick, service) {
          { onServiceClick.invoke(service.title, true) }
      }
      Box(
          modifier = Modifier
              .fillMaxSize()
              .clickableIf(isEnabled, onClick = onClick),
      ) {
          // Aligned to the bottom-end corner. The title fills the width with only 4dp of end
          // padding, so long titles can run over the image.
          AsyncImage(
              model = service.imageUrl,
              contentDescription = service.subtitle,
              modifier = Modifier
                  .fillMaxHeight()
                  .align(Alignment.BottomEnd),
              placeholder = placeholder,
              error = error,
              contentScale = ContentScale.Fit,
              // A tile that can't be clicked shows its image in grey.
              colorFilter = if (isClickable(service.enabled, mode)) {
                  null
              } else {
                  ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
              },
          )
          Text(
              buildAnnotatedString {
                  withStyle(textStyle.toSpanStyle().copy(color = colors.content)) {
                      append(service.title.replace("\\n", "\n"))
                  }
              },
              modifier = Modifier.fillMaxWidth()
                  .padding(start = 12.dp, top = 8.dp, end = 4.dp)
                  .testIdTag(resolveTitle(service)),
              color = colors.content,
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
              style = textStyle,
          )
      }
  }
}

/**
 * Two-by-two tile: its 180dp card plus 6dp of padding on each side is 192dp, exactly two 96dp grid
 * rows, so it lines up with singles placed beside it. The title and subtitle sit in a 16dp-padded
 * column over a bottom-end image.
 */
@Composable
private fun renderSquareDoubleTile(
    service: ServiceItem,
    modifier: Modifier = Modifier,
    onServiceClick: (action: String, fromDispatcher: Boolean) -> Unit,
    placeholder: Painter? = null,
    error: Painter? = null,
    mode: CdgZigUiServiceMode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL
) {
  val colors = getTileColors(service, mode)
  // Unlike the other tiles, the card has no fillMaxWidth; only its height is fixed.
  Card(
      modifier = modifier.height(180.dp),
      shape = RoundedCornerShape(MaterialTheme.corner.tileCorner),
      colors = CardDefaults.cardColors(containerColor = colors.background),
  ) {
      val isEnabled = isClickable(service.enabled, mode)
      val onClick = remember(onServiceClick, service) {
          { onServiceClick(service.title, true) }
      }
      Box(
          modifier = Modifier.fillMaxSize()
              .clickableIf(isEnabled, onClick = onClick),
      ) {
          AsyncImage(
              model = service.imageUrl,
              contentDescription = service.subtitle,
              modifier = Modifier
                  .fillMaxHeight()
                  .align(Alignment.BottomEnd),
              placeholder = placeholder,
              error = error,
              contentScale = ContentScale.Fit,
              // A tile that can't be clicked shows its image in grey.
              colorFilter = if (isClickable(service.enabled, mode)) {
                  null
              } else {
                  ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
              },
          )
          Column(
              modifier = Modifier.padding(16.dp).fillMaxWidth(),
              verticalArrangement = Arrangement.Center,
          ) {
              Text(
                  buildAnnotatedString {
                      withStyle(titleTextStyle.toSpanStyle().copy(color = colors.content)) {
                          append(service.title.replace("\\n", "\n"))
                      }
                  },
                  modifier = Modifier.testIdTag(resolveTitle(service)),
                  color = colors.content,
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 2,
                  style = titleTextStyle,
              )
              Text(
                  buildAnnotatedString {
                      withStyle(CdgZigTextStyle.labelSmall.toSpanStyle().copy(color = colors.content)) {
                          append(service.subtitle.replace("\\n", "\n"))
                      }
                  },
                  modifier = Modifier.testIdTag(resolveSubtitle(service)),
                  color = colors.content,
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 1,
                  style = CdgZigTextStyle.labelSmall,
              )
          }
      }
  }
}

// Places every service on a four-column grid, giving its row and first column.
// Returns an empty map as soon as a service is wider than the grid.
private fun assignGridPositions(services: List<ServiceItem>): Map<ServiceItem, GridPosition> {
    // gridOccupancy holds, per column, how many rows are filled from the top; an item starts at
    // the first column level with the last column.
    val columns = 4
    val gridOccupancy = MutableList(columns) { 0 }
    val positions = mutableMapOf<ServiceItem, GridPosition>()

    var index = 0

    // index advances only when an item is placed. When the run of free columns is too narrow, the
    // same item is retried after the gap is raised.
    while (index in 0..<services.size) {
        val service = services[index]
        val span = service.columnSpan
        // One too-wide item discards every position already found, so the caller draws nothing.
        if (span > columns) return emptyMap()
        var levelIndex = -1
        // Finds the first column whose height equals the last column's. Column 3 always matches
        // itself, so levelIndex is never left at -1.
        for (i in 0 until columns) {
            if (gridOccupancy[i] == gridOccupancy.last()) {
                levelIndex = i
                break
            }
        }
        var grid = levelIndex

        // Columns from the start column to the right edge, searched for the first one taller than
        // the start.
        val check = gridOccupancy
            .toIntArray()
            .sliceArray(grid until columns)

        // The run ends just before the first taller column. Example: occupancy [1,1,2,1] gives
        // start 0, slice [1,1,2,1], first taller at offset 2, so end2 = 0 + 2 - 1 = 1.
        var end2: Int =
            check.indexOfFirst { num -> num > gridOccupancy[grid] }
                .let { if (it == -1) -1 else grid + it - 1 }
        // With no taller column to the right, the run ends at the last column of the same height.
        // That is always column 3, because the start column has the last column's height.
        if (end2 == -1) {
            end2 = gridOccupancy.indexOfLast { num -> num == gridOccupancy[grid] }
        }

        // The run width is end2 - grid + 1; for example, start 1 and end 3 give 3 columns, enough
        // for any span up to 3.
        if ((end2 - grid) + 1 >= span) {
            val lastColumn = span + grid - 1

            // The row is the start column's current height. Entries are keyed by the item, so
            // items that compare equal share one entry.
            positions[services[index]] = GridPosition(gridOccupancy[grid], grid)

            // Every spanned column grows by rowSpan, so a 2x2 item on [0,0,0,0] leaves [2,2,0,0],
            // and the next single goes to column 2.
            for (i in grid..lastColumn) {
                gridOccupancy[i] += service.rowSpan
            }
            index += 1
        } else {
            // The run is too narrow, so it is raised by one row and the item is retried. Example:
            // a single, then a full-width item. [1,0,0,0] has a 3-column run at columns 1 to 3,
            // which becomes [1,1,1,1]. The item is then placed at row 1, column 0.
            for (i in grid..end2) {
                gridOccupancy[i] += 1
            }
        }
    }
    // Positions are in grid units, rows and columns; the caller's Layout turns them into pixel
    // offsets.
    return positions
}

/**
 * Chooses a renderer from the exact span pair. Any other pair, such as 3x1 or 1x2, falls back to
 * SINGLE and is drawn as an 84dp single tile, while the grid still reserves its full spans.
 */
private fun classifyService(service: ServiceItem): ServiceTypes {
    val columnSpan = service.columnSpan
    val rowSpan = service.rowSpan
    return when {
        columnSpan == 1 && rowSpan == 1 -> ServiceTypes.SINGLE
        columnSpan == 2 && rowSpan == 1 -> ServiceTypes.HORIZONTAL_DOUBLE
        columnSpan == 4 && rowSpan == 1 -> ServiceTypes.HORIZONTAL_QUADRUPLE
        columnSpan == 2 && rowSpan == 2 -> ServiceTypes.SQUARE_DOUBLE
        else -> ServiceTypes.SINGLE
    }
}

/**
 * An explicit id from the item wins; otherwise a tag is built from the title by
 * StringUtils.toIdentifier. This tag goes on the whole tile's modifier, not on the AsyncImage.
 */
private fun resolveImage(service: ServiceItem) =
        service.imageId ?: with(StringUtils) { service.title.toIdentifier("img", "") }

/**
 * The fallback is also built from the title, passing "Subtitle" as the suffix.
 */
private fun resolveSubtitle(service: ServiceItem) =
        service.subtitleId ?: with(StringUtils) { service.title.toIdentifier(suffix = "Subtitle") }

/**
 * The fallback uses toIdentifier with its default arguments.
 */
private fun resolveTitle(service: ServiceItem) =
        service.titleId ?: with(StringUtils) { service.title.toIdentifier() }

/**
 * Clickable tiles take colours from colorType 0 to 3, and any other value gets the same pair as
 * type 1. A tile that is not clickable always gets the color12/color15 pair, which is also type
 * 2's pair.
 */
@Composable
private fun getTileColors(service: ServiceItem, mode: CdgZigUiServiceMode = CdgZigUiServiceMode.ENABLED_CLICK_NORMAL): TileColors {
    return if (isClickable(service.enabled, mode)) {
        when (service.colorType) {
            0 ->
                    TileColors(
                            background = CdgZigColor.color17,
                            content = CdgZigColor.color17,
                    )
            1 ->
                    TileColors(
                            background = CdgZigColor.color17,
                            content = CdgZigColor.color10,
                    )
            2 ->
                    TileColors(
                            background = CdgZigColor.color12,
                            content = CdgZigColor.color15,
                    )
            3 ->
                    TileColors(
                            background = CdgZigColor.color12,
                            content = CdgZigColor.color14,
                    )
            else ->
                    TileColors(
                            background = CdgZigColor.color17,
                            content = CdgZigColor.color10,
                    )
        }
    } else {
        TileColors(
                background = CdgZigColor.color12,
                content = CdgZigColor.color15,
        )
    }
}

/**
 * True when the service is enabled or the mode is ENABLED_CLICK_NORMAL. In the default mode every
 * tile is therefore clickable, coloured by type and not greyed; in any other mode only enabled
 * services are. The same result drives colour, greying and the click handler, so all three agree.
 */
fun isClickable(enable: Boolean, mode: CdgZigUiServiceMode): Boolean =
        enable.or(mode == CdgZigUiServiceMode.ENABLED_CLICK_NORMAL)
