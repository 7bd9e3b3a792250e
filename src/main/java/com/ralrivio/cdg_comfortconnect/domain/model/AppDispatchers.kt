package com.ralrivio.cdg_comfortconnect.domain.model

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers this module's interactors run on. */
class AppDispatchers(
    val io: CoroutineDispatcher,
    val computation: CoroutineDispatcher,
    val main: CoroutineDispatcher,
)
