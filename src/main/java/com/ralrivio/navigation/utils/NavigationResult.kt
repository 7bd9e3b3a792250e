package com.ralrivio.navigation.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

/** The value the screen above passed back under [key] to this screen's entry, or null. */
fun <T> Fragment.getNavigationResult(key: String): T? =
    findNavController().currentBackStackEntry?.savedStateHandle?.get<T>(key)

/** The values passed back under [key] to this screen's entry, to observe. */
fun <T> Fragment.getNavigationResultLiveData(key: String): MutableLiveData<T>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)

/** Passes [result] back under [key] to the screen below; nothing when there is none. */
fun <T> Fragment.setNavigationResult(result: T, key: String) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}
