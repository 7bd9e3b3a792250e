/*
 * Hosts the CdgZigDateTime composable inside a DialogFragment. It passes through the title, two
 * button labels, the outline button's border colour and the optional id tags given to the
 * constructor. The composable reports a boolean choice, which the dialog turns into exactly one of
 * the two callbacks before closing.
 */
package com.ralrivio.payment.ui.manage.cabcharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.ralrivio.accompanist.designsystem.component.CdgZigDateTime
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
class SetDefaultPaymentMethodDialog(
    private val title: String? = null,
    private val titleButtonNormal: String,
    private val titleButtonOutline: String,
    private val colorBorderButtonOutline: Long = ColorPalette.defaultColor(),
    private val idTagTitle: String? = null,
    private val idTagButtonOk: String? = null,
    private val idTagButtonCancel: String? = null,
    private val onConfirmClick: () -> Unit,
    private val onCancelClick: () -> Unit
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns no view when the fragment is not attached to an activity, since the ComposeView
        // needs it as its context.
        return activity?.let {
            ComposeView(it).apply {
                // Disposes the composition when the fragment view's lifecycle is destroyed, not
                // merely when the view detaches from its window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    CdgZigDateTime(
                        title = title,
                        titleButtonNormal = titleButtonNormal,
                        titleButtonOutline = titleButtonOutline,
                        colorBorderButtonOutline = colorBorderButtonOutline,
                        idTagTitle = idTagTitle,
                        idTagButtonOk = idTagButtonOk,
                        idTagButtonCancel = idTagButtonCancel,
                        onChoice = {
                            if (it) onConfirmClick() else onCancelClick()
                            dismiss()
                        }
                    )
                }
            }
        }
    }
}
