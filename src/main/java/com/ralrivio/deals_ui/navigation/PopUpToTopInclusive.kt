package com.ralrivio.deals_ui.navigation

import androidx.navigation.PopUpToBuilder as PopUpToOptions

/**
 * Used as a popUpTo option so the target destination itself is popped too.
 */
internal object PopUpToTopInclusive : Function1<PopUpToOptions, Unit> {

    override fun invoke(popUpTo: PopUpToOptions) {
        popUpTo.inclusive = true
    }
}
