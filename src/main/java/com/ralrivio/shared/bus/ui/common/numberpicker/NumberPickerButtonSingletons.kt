/*
 * Holds the number picker's decrease and increase icons as stored lambdas that share one tint and
 * one u93.a_2.a argument.
 */
package com.ralrivio.shared.bus.ui.common.numberpicker

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.shared.bus.R.string as Strings
import unnamed.aq6
import unnamed.e01
import unnamed.ld
import unnamed.u93

/**
 * Internal utility class to cache Compose lambda instances.
 */
internal object NumberPickerButtonSingletons {
    /**
     * Decrease icon; its description string resolves during composition, so it follows the current
     * locale.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            aq6.a(u93.a_2.a),
            contentDescription = stringResource(Strings.decreaseDescription),
            tint = e01.b.h(),
        )
    }

    /**
     * Increase icon, built through ld instead of aq6.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            ld.a(u93.a_2.a),
            contentDescription = stringResource(Strings.increaseDescription),
            tint = e01.b.h(),
        )
    }
}
