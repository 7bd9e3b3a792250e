package com.ralrivio.marketplace.ui.home.reservations

import android.os.Bundle

/**
 * The fragment's navigation arguments; throws if none were supplied.
 */
public val BookTableFragment.navArgs: Bundle
    get() = arguments ?: throw IllegalStateException("Fragment $this has null arguments")
