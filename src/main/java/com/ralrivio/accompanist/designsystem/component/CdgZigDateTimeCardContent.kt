/*
 * Builds the date-time card body as a column: a header text in the titleLarge style, an 8 dp
 * spacer, an optional subtitle, at most one content section and a row of filled and outline
 * buttons. All inputs come through the constructor and are read only when the instance is invoked
 * with a scope, a Composer and a flags word. The words changed and changed1 to changed4 are sliced
 * with shifts and masks into the flags argument of each child call. Only the subtitle and the
 * content section depend on the Boolean fields; the header, spacer and button row are emitted on
 * every pass that is not skipped.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection

import com.ralrivio.accompanist.designsystem.utils.ModifierUtilKt

import androidx.compose.ui.Alignment
import androidx.compose.runtime.Applier
import androidx.compose.foundation.layout.ColumnScope
import unnamed.ComposeErrors
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.text.style.TextAlign

/**
 * Card body of the date-time dialog: header text, optional subtitle, at most one content
 * section (text field, image and text, date picker or calendar) and the button row.
 * The `changed*` values are the outer composable's change flags.
 */
internal class CdgZigDateTimeCardContent(
    private val testTag: String?,
    private val text: String,
    private val changed: Int,
    private val showSubtitle: Boolean,
    private val subtitle: String?,
    private val subtitleTextAlign: Int,
    private val changed1: Int,
    private val hideContent: Boolean,
    private val showTextField: Boolean,
    private val textFieldLabel: String,
    private val showImageAndText: Boolean,
    private val imageAndTextTitle: String,
    private val imageAndTextDescription: String,
    private val showDatePicker: Boolean,
    private val picker: TypePicker?,
    private val showCalendar: Boolean,
    private val calendar: ((Int, Int, Int) -> Unit)?,
    private val buttonTitle: String,
    private val outlineButtonTitle: String,
    private val onButtonClick: (Boolean) -> Unit,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val textColor: Long,
    private val primaryTestTag: String,
    private val secondaryTestTag: String,
    private val changed2: Int,
    private val changed3: Int,
    private val changed4: Int,
    // DATE PICKER
    private val year: Int?,
    private val month: Int?,
    private val day: Int?,
    private val hour: Int?,
    private val minute: Int?,
    private val years: Iterable<Int>,
    private val months: List<String>,
    private val weekdays: List<String>,
    private val days: Iterable<Int>,
    private val hours: Iterable<Int>,
    private val minutes: Iterable<Int>,
    private val seconds: Iterable<Int>,
    private val onDateChange: (String, Int, String) -> Unit,
    private val onTimeChange: (String, Int, String, String) -> Unit,
    private val onSelectionChange: (Int, String, String) -> Unit,
    private val onPageChange: (Int, Int) -> Unit,
    private val datePickerTag: String
) : Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // Masking with 0x51 keeps bits 0, 4 and 6. L() replaces the whole body only when the
        // result is exactly 16 and k() returns true. For example, flags 0x10 and 0x12 both give
        // 16, because bit 1 is masked out, so they can skip. Flags 0x11 gives 17 and 0x50 gives
        // 80, so the body runs.
        if ((flags and 0x51) == 16 && composer.k()) {
            composer.L()
        } else {
            // Z here and Y at the end are both guarded by O(), so they bracket the body only when
            // O() is true.
            if (ComposerKt.O()) {
                ComposerKt.Z(-1325551144, flags, -1, "com.ralrivio.accompanist.designsystem.component.CdgZigDateTime.<anonymous>.<anonymous> (CdgZigDateTime.kt:129)")
            }

            val horizontalAlignment = Alignment.a.g()
            val modifierCompanion = Modifier.i1
            // The same SizeKt.n call with 0.0f, 1 and null is applied to Modifier.i1 for the
            // column here, and again for the header and the button row.
            val fillMaxWidth = SizeKt.n(modifierCompanion, 0.0f, 1, null)

            // Column layout node
            composer.A(-483455358)
            // The measure policy is built from Arrangement.a.h() and the alignment before the node
            // calls, then handed over by the first Updater.c call below.
            val measurePolicy: MeasurePolicy = ColumnKt.a(Arrangement.a.h(), horizontalAlignment, composer, 48)
            composer.A(-1323940314)
            // Density, layoutDirection and viewConfiguration are read here so that they can be
            // written onto the node after G() and H().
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
            // The constructor from nodeCompanion.a() is passed to K only when g() is true;
            // otherwise q() is called and the constructor goes unused.
            if (composer.g()) {
                composer.K(constructor)
            } else {
                composer.q()
            }
            composer.H()
            val updater = Updater.a(composer)
            // The four Updater.c calls write measurePolicy, density, layoutDirection and
            // viewConfiguration in that order, each with its own nodeCompanion function, all
            // between H() and c().
            Updater.c(updater, measurePolicy, nodeCompanion.d())
            Updater.c(updater, density, nodeCompanion.b())
            Updater.c(updater, layoutDirection, nodeCompanion.c())
            Updater.c(updater, viewConfiguration, nodeCompanion.f())
            composer.c()
            // The materializer built from fillMaxWidth runs only after c(), with flags 0.
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.A(2058660585)
            composer.A(-1163856341)
            val columnScope = ColumnScopeInstance.a

            // Header text
            val headerStyle = CdgZigTextStyle.titleLarge
            // A null testTag becomes an empty string before testIdTag, so the header always gets
            // the testIdTag modifier.
            val headerModifier = SizeKt.n(ModifierUtilKt.testIdTag(modifierCompanion, testTag ?: ""), 0.0f, 1, null)
            val headerAlign = TextAlign.b.a()
            // The color is fixed at CdgZigColor.color10; textColor only reaches the button row.
            // The flags take bits 7 to 9 of changed into bits 1 to 3 and add 0x180. For example,
            // changed 0x1C0 shifts to 0x7, the mask leaves 0x6, and the result is 0x186.
            TextKt.c(
                text, headerModifier, CdgZigColor.color10, 0L, null, null, null, 0L, null,
                TextAlign.g(headerAlign), 0L, 0, false, 0, null, headerStyle, composer,
                ((changed shr 6) and 0xe) or 0x180, 196608, 32248
            )
            // The 8 dp spacer follows the header even when the subtitle is off.
            SpacerKt.a(SizeKt.o(modifierCompanion, Dp.g(8.0f)), composer, 6)

            composer.A(1361944093)
            // A(1361944093) and the R() after the if run in both cases; only the showSubTitle call
            // depends on showSubtitle, and subtitle is passed even when null.
            if (showSubtitle) {
                showSubTitle(
                    subtitle, CdgZigTextStyle.labelMedium, subtitleTextAlign, null, composer,
                    ((changed shr 9) and 0xe) or 0x30 or ((changed1 shr 15) and 0x380), 8
                )
            }
            composer.R()

            // Only one content section is shown, in this order of priority
            composer.A(1361944369)
            // When hideContent is true, no section call runs, but hideContent still reaches the
            // button row as its eighth argument.
            if (!hideContent) {
                if (showTextField) {
                    composer.A(1361944472)
                    showContentTextField(textFieldLabel, composer, (changed shr 18) and 0xe)
                    composer.R()
                } else if (showImageAndText) {
                    composer.A(1361944560)
                    // One shift by 12 serves both masks: 0x70 picks bits 16 to 18 of changed, and
                    // 0xe picks bits 13 to 15.
                    val shiftedChanged = changed shr 12
                    showContentImageAndText(
                        imageAndTextTitle, imageAndTextDescription, composer,
                        (shiftedChanged and 0x70) or (shiftedChanged and 0xe)
                    )
                    composer.R()
                } else if (showDatePicker) {
                    composer.A(1361944781)
                    // With showDatePicker true but picker null, neither the picker nor its 24 dp
                    // spacer is emitted. The calendar branch is not tried either, because the
                    // else-if chain has already matched.
                    if (picker != null) {
                        val shiftedChanged1 = changed1 shl 12
                        // Each null date or time field is passed as 0. For example, a null hour
                        // with minute 30 arrives as 0 and 30. The second flags word merges slices
                        // of changed1, changed3 and changed4: changed4 1 shifted left by 18 gives
                        // 0x40000, which the 0x1c00000 mask drops, while changed4 0x10 gives
                        // 0x400000 and is kept.
                        CdgZigDatePicker(
                            picker,
                            year ?: 0,
                            month ?: 0,
                            day ?: 0,
                            hour ?: 0,
                            minute ?: 0,
                            years,
                            months,
                            weekdays,
                            days,
                            hours,
                            minutes,
                            seconds,
                            onDateChange,
                            onTimeChange,
                            onSelectionChange,
                            onPageChange,
                            datePickerTag,
                            composer,
                            1226833920,
                            ((changed1 shl 9) and 0x1c00) or 0x248 or ((changed3 shr 15) and 0xe000) or
                                (shiftedChanged1 and 0x70000) or (shiftedChanged1 and 0x380000) or
                                ((changed4 shl 18) and 0x1c00000),
                            0
                        )
                        SpacerKt.a(SizeKt.o(modifierCompanion, Dp.g(24.0f)), composer, 6)
                    }
                    composer.R()
                } else if (showCalendar) {
                    composer.A(1361946103)
                    // A null calendar callback leaves this branch empty; otherwise the callback
                    // goes to CdgZigCalendar with flags 0.
                    if (calendar != null) {
                        CdgZigCalendar(calendar, composer, 0)
                    }
                    composer.R()
                } else {
                    // When no show flag is set, this empty branch still issues its own A and R
                    // with key 1361946151.
                    composer.A(1361946151)
                    composer.R()
                }
            }
            composer.R()

            // Button row
            val buttonModifier = SizeKt.n(modifierCompanion, 0.0f, 1, null)
            val shiftedChanged2 = changed2 shr 9
            // The flags add the constant 6 to slices of changed1 to changed4. For example,
            // changed4 1 shifted left by 27 gives 0x8000000, which the 0x70000000 mask drops,
            // while changed4 2 gives 0x10000000 and is kept.
            showFilledAndOutLineButton(
                buttonModifier, buttonTitle, outlineButtonTitle, onButtonClick, primaryColor, secondaryColor,
                textColor, hideContent, primaryTestTag, secondaryTestTag, composer,
                (shiftedChanged2 and 0x380) or (6 or (shiftedChanged2 and 0x70)) or ((changed3 shr 15) and 0x1c00) or
                    (changed1 and 0xe000) or (changed1 and 0x70000) or (changed1 and 0x380000) or
                    ((changed2 shl 12) and 0x1c00000) or ((changed1 shr 3) and 0xe000000) or
                    ((changed4 shl 27) and 0x70000000),
                0
            )

            // These four R calls match the four A calls issued before the header, with t() between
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
