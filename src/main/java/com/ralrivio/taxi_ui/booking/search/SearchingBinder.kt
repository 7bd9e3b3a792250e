/*
 * A shared View-to-binding function that delegates to FragmentSearchingBinding.bind.
 */
package com.ralrivio.taxi_ui.booking.search

import android.view.View
import com.ralrivio.taxi_ui.databinding.FragmentSearchingBinding

internal object SearchingBinder : (View) -> FragmentSearchingBinding by FragmentSearchingBinding::bind
