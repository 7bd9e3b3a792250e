package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import android.os.Build

import androidx.activity.OnBackPressedDispatcher

import kotlinx.coroutines.delay

import kotlinx.coroutines.CoroutineScope

// Back action of the toolbar; on API 29 and lower it waits briefly before dispatching.
internal fun delayedBackPressAction(dispatcher: OnBackPressedDispatcher?): suspend CoroutineScope.() -> Unit = {
    if (Build.VERSION.SDK_INT <= 29) {
        // This 300 ms wait only happens on API 29 and lower. With a null dispatcher it still
        // waits, then dispatches nothing.
        delay(300L)
    }
    dispatcher?.f()
}
