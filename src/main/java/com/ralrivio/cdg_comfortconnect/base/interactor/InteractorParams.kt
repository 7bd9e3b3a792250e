package com.ralrivio.cdg_comfortconnect.base.interactor

/** What an interactor of this module takes as its input. */
interface InteractorParams
