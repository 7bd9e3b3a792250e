package com.ralrivio.evcharging.ui.login

import androidx.annotation.StringRes
import com.ralrivio.evcharging.R

/** The titles of the EV account screens' top bars. */
sealed class Heading(@StringRes val title: Int) {
    object Login : Heading(R.string.login)
}
