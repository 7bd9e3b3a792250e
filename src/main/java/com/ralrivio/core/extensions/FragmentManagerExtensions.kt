package com.ralrivio.core.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The dialogs this manager holds that are showing (the street hail screen opens no second one over them). */
fun FragmentManager.getDialogs(): List<DialogFragment> =
    fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }
