/*
 * Loads onboarding content and button labels from the CMS repository as soon as the view model is
 * created, and exposes them as state flows. Two coroutines collect the repository flows and copy
 * each emission into private model states. uiState and buttonState map those states to UI states,
 * so a later emission replaces the earlier content.
 */
package com.ralrivio.evcharging.ui.registration

import androidx.lifecycle.viewModelScope
import com.ralrivio.evcharging.ui.common.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import com.ralrivio.evcharging_data.cms.getEntries
import com.ralrivio.evcharging_data.cms.getEntry
import com.ralrivio.cms.configuration.data.contentful.CmsRepository

class OnBoardViewModel(private val cmsRepository: CmsRepository) : BaseViewModel() {
    private val onBoardContentState = MutableStateFlow(OnBoardModelState())
    private val labelContentState = MutableStateFlow(LabelModelState())

    /**
     * Eager sharing starts mapping at once in viewModelScope, even with no subscriber, and the
     * seed value maps the initial model, so uiState.value exists before any fetch emits.
     */
    val uiState = onBoardContentState.map { it.toUiState() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            onBoardContentState.value.toUiState()
        )

    val buttonState = labelContentState.map { it.toUiState() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            labelContentState.value.toUiState()
        )

    init {
        viewModelScope.launch {
            Timber.i("Fetching contentful")
            // flowOn moves only the upstream repository work to the IO dispatcher, while collect
            // and the state update run in viewModelScope's context.
            cmsRepository.getEntry("ev-welcome-screen")
                .flowOn(Dispatchers.IO)
                .collect { content ->
                    Timber.i("onboardData :: $content")
                    onBoardContentState.update { old ->
                        return@update old.copy(content = content)
                    }
                }
        }

        // A separate launch lets labels load concurrently, since collecting the welcome-screen
        // flow suspends until that flow completes.
        viewModelScope.launch {
            Timber.i("Fetching labels")
            cmsRepository.getEntries("label-register", "label-login")
                .flowOn(Dispatchers.IO)
                .collect { labels ->
                    Timber.i("onboardData :: $labels")
                    labelContentState.update { old ->
                        return@update old.copy(content = labels)
                    }
                }
        }
    }
}
