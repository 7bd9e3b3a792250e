/*
 * Holds eight shared composable lambdas that supply fixed content for the web view UI. They cover
 * centred retry and close labels that take a RowScope, an oops heading and a request-timeout
 * message styled from the theme typography, stay and leave labels using the design system button
 * style, a refresh drawable with a tap-to-refresh description string, and an empty slot. Each
 * lambda first checks the changed flags and whether the composer is skipping. Otherwise it draws
 * its content between a trace start and a trace end, and both trace calls run only while tracing
 * is in progress. The lambdas read nothing beyond resources, theme values and colour tokens, so
 * each can be created once and reused.
 */
package com.obsatix.comfort.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.material3.TextKt as TextKt3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.ColorValues
import unnamed.PainterResources
import unnamed.StringResourceLookup
import unnamed.TextAlignment
import unnamed.ThemeValues

/**
 * The object is public, unlike the two internal singleton objects, so code outside the module can
 * also read these fields.
 */
object ComposableSingletonsComposeWebViewKt {
	/**
	 * Label for a retry action. The RowScope parameter is accepted but never read, which lets this
	 * lambda fill a content slot whose lambda receives a RowScope.
	 */
	@JvmField
	val retryButtonContent: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
		134094751,
		false
	) { rowScope: RowScope, composer: Composer, changed: Int ->
		// Skip the group when the inputs are unchanged and the composer allows skipping
		if ((changed and 0x51) == 16 && composer.skipping) {
		    // Skipping keeps the label already on screen, and the string lookup below does not run
		    // again.
		    composer.skipToGroupEnd()
		} else {
		    if (isTraceInProgress()) {
		        // The trace key matches the composableLambdaInstance key, so trace output for this
		        // label can be matched to its lambda.
		        traceEventStart(
		            134094751, changed, -1,
		            "com.obsatix.comfort.webview.ComposableSingletons\$ComposeWebViewKt.lambda-1.<anonymous> (ComposeWebView.kt:120)"
		        )
		    }
		    // The text comes from R.string.cta_retry through stringResource, and
		    // TextAlignment.box(center()) supplies centred alignment. Every other argument is left
		    // at null, zero or false.
		    TextKt.c(
		        StringResourceLookup.stringResource(R.string.cta_retry, composer, 0), null, 0L, 0L, null, null, null, 0L, null,
		        TextAlignment.box(TextAlignment.Companion.center()), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558
		    )
		    if (isTraceInProgress()) {
		        traceEventEnd()
		    }
		}
	} as Function3<RowScope, Composer, Int, Unit>

	/**
	 * Same shape as the retry label, but it shows R.string.cta_close under its own key,
	 * -113873443.
	 */
	@JvmField
	val closeButtonContent: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
		-113873443,
		false
	) { rowScope: RowScope, composer: Composer, changed: Int ->
		if ((changed and 0x51) == 16 && composer.skipping) {
		    composer.skipToGroupEnd()
		} else {
		    if (isTraceInProgress()) {
		        traceEventStart(
		            -113873443, changed, -1,
		            "com.obsatix.comfort.webview.ComposableSingletons\$ComposeWebViewKt.lambda-2.<anonymous> (ComposeWebView.kt:135)"
		        )
		    }
		    TextKt.c(
		        StringResourceLookup.stringResource(R.string.cta_close, composer, 0), null, 0L, 0L, null, null, null, 0L, null,
		        TextAlignment.box(TextAlignment.Companion.center()), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558
		    )
		    if (isTraceInProgress()) {
		        traceEventEnd()
		    }
		}
	} as Function3<RowScope, Composer, Int, Unit>

	/**
	 * Oops heading. Unlike the centred labels above, it passes a modifier from SizeKt.n and a
	 * style that TextStyle.c builds from the theme title style and ColorValues.textColor().
	 */
	@JvmField
	val oopsTextContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1310108948,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1310108948, changed, -1,
                    "com.obsatix.comfort.webview.ComposableSingletons\$ComposeWebViewKt.lambda-3.<anonymous> (ComposeWebView.kt:94)"
                )
            }
            // The typography is read from ThemeValues through the composer, so the style follows
            // the theme in effect where this lambda is composed.
            TextKt.c(
                StringResourceLookup.stringResource(R.string.label_oops, composer, 0),
                SizeKt.n(Modifier.Companion, 0f, 1, null), 0L, 0L,
                null, null, null, 0L, null, TextAlignment.box(TextAlignment.Companion.center()), 0L, 0, false, 0, 0, null,
                TextStyle.c(
                    ThemeValues.INSTANCE.typography(composer, 8).titleStyle(),
                    ColorValues.textColor(),
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    4194302,
                    null
                ),
                composer, 48, 0, 65020
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

	/**
	 * Request-timeout message. It uses the same centred text as the oops heading, but passes no
	 * modifier and starts from the theme body style instead of the title style.
	 */
	@JvmField
	val requestTimeoutContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        713390603,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    713390603, changed, -1,
                    "com.obsatix.comfort.webview.ComposableSingletons\$ComposeWebViewKt.lambda-4.<anonymous> (ComposeWebView.kt:102)"
                )
            }
            // The text comes from R.string.request_timeout. The style is built the same way as the
            // heading's, so both messages share ColorValues.textColor().
            TextKt.c(
                StringResourceLookup.stringResource(R.string.request_timeout, composer, 0), null, 0L, 0L, null, null, null, 0L,
                null, TextAlignment.box(TextAlignment.Companion.center()), 0L, 0, false, 0, 0, null,
                TextStyle.c(
                    ThemeValues.INSTANCE.typography(composer, 8).bodyStyle(),
                    ColorValues.textColor(),
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    4194302,
                    null
                ),
                composer, 0, 0, 65022
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

	/**
	 * Stay label, drawn with the material3 text function (TextKt3) and
	 * AppTypography.buttonTextStyle(). The retry and close labels instead use the material text
	 * function (TextKt) with centred alignment.
	 */
	@JvmField
	val stayButtonContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        654145301,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    654145301, changed, -1,
                    "com.obsatix.comfort.webview.ComposableSingletons\$ComposeWebViewKt.lambda-5.<anonymous> (ComposeWebView.kt:256)"
                )
            }
            // No colour is passed here (0L), so the text's look comes from the button text style.
            TextKt3.c(
                StringResourceLookup.stringResource(R.string.stay_button_content, composer, 0), null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null, AppTypography.buttonTextStyle(), composer, 0, 196608, 32766
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

	/**
	 * Leave label. It matches the stay label except for its string resource and key, so both
	 * labels get the same button styling.
	 */
	@JvmField
	val leaveButtonContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        761177878,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    761177878, changed, -1,
                    "com.obsatix.comfort.webview.ComposableSingletons\$ComposeWebViewKt.lambda-6.<anonymous> (ComposeWebView.kt:270)"
                )
            }
            TextKt3.c(
                StringResourceLookup.stringResource(R.string.leave_button_content, composer, 0), null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null, AppTypography.buttonTextStyle(), composer, 0, 196608, 32766
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

	/**
	 * Refresh icon. The ic_refresh painter goes to IconKt.b with the str_tap_refresh string as its
	 * second argument, in the position where the OTP back icon passes null. It also passes
	 * AppColors.refreshIconColor() and no modifier.
	 */
	@JvmField
	val refreshIconContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2136338913,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2136338913, changed, -1,
                    "com.obsatix.comfort.webview.ComposableSingletons\$ComposeWebViewKt.lambda-7.<anonymous> (ComposeWebView.kt:356)"
                )
            }
            IconKt.b(
                PainterResources.painterResource(R.drawable.ic_refresh, composer, 0),
                StringResourceLookup.stringResource(R.string.str_tap_refresh, composer, 0),
                null, AppColors.refreshIconColor(), composer, 3080, 4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

	/**
	 * Empty content. Apart from the skip check and the trace events it emits nothing, so it can
	 * fill a required content slot without adding any UI.
	 */
	@JvmField
	val emptyContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1506960258,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1506960258, changed, -1,
                    "com.obsatix.comfort.webview.ComposableSingletons\$ComposeWebViewKt.lambda-8.<anonymous> (ComposeWebView.kt:376)"
                )
            }
            // The trace end follows the trace start immediately because there is no content to
            // draw between them.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>
}
