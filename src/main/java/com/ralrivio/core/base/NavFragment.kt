/*
 * Base fragment whose subclasses must supply a navigator and an optional navigation map.
 */
package com.ralrivio.core.base

import androidx.annotation.LayoutRes

abstract class NavFragment < NM, NV >(@LayoutRes layoutRes: Int) : CoreFragment(layoutRes) {

    abstract fun navigator(): NV
    abstract fun navMap(): NM?
}
