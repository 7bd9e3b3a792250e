/*
 * Builds the portable confirm card body as a column holding one showSubTitle call, for the title
 * and subtitle together, followed by the filled and outline button row. Fields come in through the
 * constructor and are read only when the instance is invoked. The words changed and changed1 are
 * split by shifts and masks into the flags of the two child calls. The column setup and closing
 * calls run in the same order as in the date-time card body, and the button row gets a literal
 * true where that body passes hideContent.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection

import androidx.compose.ui.Alignment
import androidx.compose.runtime.Applier
import androidx.compose.foundation.layout.ColumnScope
import unnamed.ComposeErrors
import androidx.compose.runtime.SkippableUpdater

/**
 * Card body of the portable confirm dialog: title with subtitle and the button row.
 * The `changed*` values are the outer composable's change flags.
 */
internal class CdgZigPortableConfirmContent(
    private val title: String,
    private val titleTextAlign: Int,
    private val subtitle: String?,
    private val changed: Int,
    private val changed1: Int,
    private val secondaryButtonTitle: String,
    private val primaryButtonTitle: String,
    private val onClick: (Boolean) -> Unit,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val textColor: Long,
    private val primaryTestTag: String,
    private val secondaryTestTag: String
) : Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // Flags masked with 0x51 must equal 16 and k() must return true for L() to replace the
        // whole body. For example, flags 0x30 masks to 0x10 and may skip, while 0x31 gives 17 and
        // runs.
        if ((flags and 0x51) == 16 && composer.k()) {
            composer.L()
        } else {
            if (ComposerKt.O()) {
                // Z and the closing Y are both guarded by O(); the key here is 818956177.
                ComposerKt.Z(818956177, flags, -1, "com.ralrivio.accompanist.designsystem.component.CdgZigPortableConfirmDialog.<anonymous>.<anonymous> (CdgZigDateTime.kt:395)")
            }

            val horizontalAlignment = Alignment.a.g()
            val modifierCompanion = Modifier.i1
            val fillMaxWidth = SizeKt.n(modifierCompanion, 0.0f, 1, null)

            // Column layout node
            composer.A(-483455358)
            // The measure policy is built before the node calls and is written onto the node by
            // the first Updater.c call.
            val measurePolicy: MeasurePolicy = ColumnKt.a(Arrangement.a.h(), horizontalAlignment, composer, 48)
            composer.A(-1323940314)
            val density = composer.o(CompositionLocalsKt.e())
            val layoutDirection: LayoutDirection = composer.o(CompositionLocalsKt.j())
            val viewConfiguration = composer.o(CompositionLocalsKt.n())
            val nodeCompanion = ComposeUiNode.j1
            val constructor = nodeCompanion.a()
            val materializer = LayoutKt.b(fillMaxWidth)
            if (composer.l() !is Applier<*>) {
                ComposeErrors.c()
            }
            composer.G()
            // The constructor is passed to K only when g() is true; otherwise q() is called
            // instead.
            if (composer.g()) {
                composer.K(constructor)
            } else {
                composer.q()
            }
            composer.H()
            val updater = Updater.a(composer)
            // Measure policy, density, layout direction and view configuration are written in this
            // order, between H() and c().
            Updater.c(updater, measurePolicy, nodeCompanion.d())
            Updater.c(updater, density, nodeCompanion.b())
            Updater.c(updater, layoutDirection, nodeCompanion.c())
            Updater.c(updater, viewConfiguration, nodeCompanion.f())
            composer.c()
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.A(2058660585)
            composer.A(-1163856341)
            val columnScope = ColumnScopeInstance.a

            val titleStyle = CdgZigTextStyle.titleLarge
            val shiftedChanged6 = changed shr 6
            val shiftedChanged18 = changed shr 18
            // The title goes in the first slot and the subtitle in the fourth, so one call renders
            // both. Bits 7 to 9 of changed go to bits 1 to 3, 0x30 is constant, bits 25 to 27 go
            // to bits 7 to 9, and bits 1 to 3 of changed1 go to bits 10 to 12. For example,
            // changed1 0x7 shifts to 0xE00 and is masked to 0xC00.
            showSubTitle(
                title, titleStyle, titleTextAlign, subtitle, composer,
                ((changed1 shl 9) and 0x1c00) or ((shiftedChanged6 and 0xe) or 0x30 or (shiftedChanged18 and 0x380)),
                0
            )

            // Button row, always in the portable form
            val buttonModifier = SizeKt.n(modifierCompanion, 0.0f, 1, null)
            // Beside the reused shifts by 6 and 18, a right shift by 3 maps bits 16 to 18 of
            // changed into bits 13 to 15 through 0xe000. A left shift of changed1 by 21 feeds the
            // 0xe000000 and 0x70000000 masks.
            val shiftedChanged3 = changed shr 3
            val shiftedChanged1 = changed1 shl 21
            // secondaryButtonTitle fills the slot where the date-time card passes buttonTitle, and
            // primaryButtonTitle fills the outline slot. The constant 0xc00006 is merged into the
            // flags.
            showFilledAndOutLineButton(
                buttonModifier, secondaryButtonTitle, primaryButtonTitle, onClick, primaryColor, secondaryColor,
                textColor, true, primaryTestTag, secondaryTestTag, composer,
                (shiftedChanged6 and 0x380) or ((shiftedChanged6 and 0x70) or 0xc00006) or
                    (shiftedChanged18 and 0x1c00) or (0xe000 and shiftedChanged3) or
                    (0x70000 and shiftedChanged3) or (shiftedChanged3 and 0x380000) or
                    (0xe000000 and shiftedChanged1) or (shiftedChanged1 and 0x70000000),
                0
            )

            // These four R calls match the four A calls opened for the column, with t() between
            // the second and third.
            composer.R()
            composer.R()
            composer.t()
            composer.R()
            composer.R()
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        }
    }
}
