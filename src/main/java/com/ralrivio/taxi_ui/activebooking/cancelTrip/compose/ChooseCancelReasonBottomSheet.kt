/*
 * Shows a bottom sheet listing cancellation reasons from the given CancelReasonItem list, with a
 * title and a close icon at the top. Before the Compose view is built, the first reason is marked
 * selected if none is. Tapping a row leaves only that item's isSelected set, hands the whole list
 * to the listener and dismisses the sheet; tapping close calls onClose and dismisses. SheetContent
 * lays out the sheet, ReasonItemContent wires each row's click and renderReasonRow draws a row.
 * They all read and change the same reasonList items through the sheet reference.
 */
package com.ralrivio.taxi_ui.activebooking.cancelTrip.compose

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.base.BaseBottomSheetFragment
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import unnamed.CancelReasonItem
import unnamed.CancelReasonListener
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ThemeTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * The listener is nullable and is set to null in onDestroy, so every callback goes through a safe
 * call and does nothing once the fragment is destroyed.
 */
class ChooseCancelReasonBottomSheet(
    private var listener: CancelReasonListener?,
    private var reasonList: List<CancelReasonItem>
) : BaseBottomSheetFragment() {

    companion object

    /**
     * Holds the sheet reference so the composables can reach its private listener, reasonList and
     * dismiss.
     */
    class SheetContent(private val sheet: ChooseCancelReasonBottomSheet) {

        @Composable
        fun content() {
            // The same medium spacing is used both as the top corner radius and as the inner
            // padding.
            val padding = ThemeTokens.spacing.medium

            // Main container box with rounded top corners
            Box(
                modifier = Modifier
                    .background(
                        ColorPalette.sheetBackground,
                        RoundedCornerShape(topStart = padding, topEnd = padding)
                    )
                    .padding(padding)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Header row with title and close button
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = AppStringIds.choose_cancel_reason_title),
                            style = TypographyTokens.sheetTitle,
                            color = ColorPalette.textPrimary
                        )

                        Icon(
                            painter = painterResource(id = AppDrawableIds.ic_close),
                            contentDescription = null,
                            modifier = Modifier.clickable { closeSheet(sheet) },
                            tint = colorResource(id = AppColorIds.close_icon_tint)
                        )
                    }

                    // Scrollable list of reason items
                    LazyColumn(
                        contentPadding = PaddingValues(
                            top = 24.dp
                        )
                    ) {
                        buildReasonList(sheet, this)
                    }
                }
            }
        }

        /**
         * onClose is called before dismiss, so the listener hears about the close while the sheet
         * is still attached; with no listener the sheet is only dismissed.
         */
        private fun closeSheet(sheet: ChooseCancelReasonBottomSheet) {
            sheet.listener?.onClose()
            sheet.dismiss()
        }

        private fun buildReasonList(sheet: ChooseCancelReasonBottomSheet, lazyListScope: LazyListScope) {
            // Items are built by index over reasonList.size, so an empty list shows just the
            // header row.
            lazyListScope.items(count = sheet.reasonList.size) { index ->
                ReasonItemContent(sheet).itemContent(index)
            }
        }
    }

    private class ReasonItemContent(private val sheet: ChooseCancelReasonBottomSheet) {
        @Composable
        fun itemContent(index: Int) {
            // Each row gets its own click modifier that captures this row's index.
            val itemModifier = Modifier.clickable { onReasonItemClicked(sheet, index) }
            sheet.renderReasonRow(item = sheet.reasonList[index], modifier = itemModifier)
        }

        private fun onReasonItemClicked(sheet: ChooseCancelReasonBottomSheet, index: Int) {
            // Only the clicked reason stays selected
            for ((currentIndex, item) in sheet.reasonList.withIndex()) {
                // Selection is exclusive: with three items and index 1, the flags become false,
                // true, false.
                item.isSelected = currentIndex == index
            }
            // The whole list is passed rather than one item, so the receiver must find the chosen
            // reason by its isSelected flag.
            sheet.listener?.onReasonSelected(sheet.reasonList)
            sheet.dismiss()
        }
    }

    @Composable
    private fun renderReasonRow(item: CancelReasonItem, modifier: Modifier = Modifier) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ThemeTokens.spacing.medium,
                    vertical = 24.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.reason,
                style = TypographyTokens.reasonText,
                color = ColorPalette.textPrimary
            )

            // The icon reflects isSelected as it is read while this row composes.
            Image(
                painter = painterResource(
                    id = if (item.isSelected) AppDrawableIds.ic_reason_selected else AppDrawableIds.ic_reason_unselected
                ),
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
        }
    }

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Finds the first selected item, leaving -1 when no item is selected.
        var selectedIndex = -1
        for ((i, item) in reasonList.withIndex()) {
            if (item.isSelected) {
                selectedIndex = i
                break
            }
        }

        // Preselect the first reason when none is selected yet
        if (selectedIndex == -1) {
            // getOrNull makes an empty list a no-op instead of throwing.
            reasonList.getOrNull(0)?.isSelected = true
        }

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CdgZigTheme {
                    val sheet = SheetContent(this@ChooseCancelReasonBottomSheet)
                    sheet.content()
                }
            }
        }
    }

    override fun onDestroy() {
        // Dropping the listener here means any click handled later reaches no one.
        listener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colour 0 is fully transparent, so the parent container no longer paints behind the
        // sheet's rounded top corners.
        view.parent?.let { parent ->
            (parent as? View)?.setBackgroundColor(0)
        }
    }
}
