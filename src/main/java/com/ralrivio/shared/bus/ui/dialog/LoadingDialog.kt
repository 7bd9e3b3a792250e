package com.ralrivio.shared.bus.ui.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.window.AndroidDialog_androidKt
import androidx.compose.ui.window.DialogProperties

/**
 * A null composer fails at the !! below with a NullPointerException before any dialog is shown.
 */
fun LoadingDialog(composer: Composer?, changed: Int) {
    val composer = composer!!.j(
        -175152757
    )
    // Unlike the content lambdas, this skip test requires changed to be exactly 0.
    if ((changed == 0 && composer.k())) {
        composer.L()
    } else {
        if (ComposerKt.O()) {
            ComposerKt.Z(
                -175152757,
                changed,
                -1,
                "com.ralrivio.shared.bus.ui.dialog.LoadingDialog (LoadingDialog.kt:17)"
            )
        }
        // Dialog with an empty dismiss callback hosting the loading content
        AndroidDialog_androidKt.a(
            {},
            DialogProperties(
                false,
                false
            ),
            ComposableSingletons.LoadingDialogKt.lambda1,
            composer,
            390,
            0
        )
        if (ComposerKt.O()) {
            ComposerKt.Y()
        }
    }
    // Registers the restart callback that recomposes this dialog
    val endRestartGroup = composer.m()
    if (endRestartGroup != null) {
        endRestartGroup.a(
            object : Function2<Composer, Int, Unit> {
                override operator fun invoke(composer: Composer, changed1: Int) {
                    // changed or 1 keeps the existing bits and sets bit 0, so 0 becomes 1. The
                    // changed == 0 test then fails, and a restart always runs the body.
                    LoadingDialog(composer, changed or 1)
                }
            })
    }
}
