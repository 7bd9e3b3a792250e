/*
 * Sets inclusive on a popUpTo builder, so the target entry is popped too.
 */
package com.ralrivio.deals_ui.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToTopInclusive : Function1<PopUpToBuilder, Unit> {

    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
