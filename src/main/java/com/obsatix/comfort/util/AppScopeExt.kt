/*
 * Exposes one shared AppScope on any Application, created on first access.
 */
@file:JvmName("AppScopeKt")

package com.obsatix.comfort.util

import android.app.Application

private val appScopeDelegate = AppScopeDelegate()

val Application.appScope by appScopeDelegate
