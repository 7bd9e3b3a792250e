package com.obsatix.comfort.rewards.questdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** Runs [effect] once when it enters the composition, and again only when [key] changes. */
@Composable
fun OneTimeEffect(key: Any?, effect: () -> Unit) {
    LaunchedEffect(key) { effect() }
}
