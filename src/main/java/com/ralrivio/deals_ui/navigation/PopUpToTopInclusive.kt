package com.ralrivio.deals_ui.navigation

import unnamed.PopUpToOptions

/**
 * Used as a popUpTo option so the target destination itself is popped too.
 */
internal object PopUpToTopInclusive : Function1<PopUpToOptions, Unit> {

    override fun invoke(popUpTo: PopUpToOptions) {
        popUpTo.inclusive = true
    }
}
