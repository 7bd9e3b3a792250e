/*
 * Reads the stored host once at construction and decides what selecting a host does. The same host
 * emits Navigate. A different host is written to the repository, the database is cleared on the IO
 * dispatcher, and the restart callback fires once that clear has finished and one second has
 * passed.
 */
package com.obsatix.comfort.environmentpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.util.ApiHost
import com.ralrivio.taxi_data.repository.environmentpicker.EnvironmentPickerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EnvironmentPickerViewModel(private val repository: EnvironmentPickerRepository) :
    ViewModel() {

    /**
     * Assigned in init before any selectHost call, so the comparison there never hits an
     * uninitialised value; it is not updated when a new host is applied.
     */
    private lateinit var apiHost: ApiHost
    private var clearJob: Job? = null
    val viewState = MutableLiveData<EnvironmentPickerViewState>()

    init {
        loadInitialState()
    }

    private fun loadInitialState() {
        apiHost = repository.apiHost
        viewState.value = EnvironmentPickerViewState.DataLoaded(apiHost)

    }

    private fun applyApiHost(host: ApiHost) {
        repository.apiHost = host
    }

    private fun clearData() {
        clearJob = viewModelScope.launch(Dispatchers.IO) {
            repository.clearDatabase()
        }
    }

    private fun restartAfterDelay(onRestart: () -> Unit) {
        viewModelScope.launch {
            repository.isRestarted = true
            // Waits for the clear launched just before; if clearJob is null the join is skipped.
            clearJob?.join()
            delay(1000)
            onRestart()
        }
    }

    private fun emitNavigate() {
        viewState.value = EnvironmentPickerViewState.Navigate
    }

    fun selectHost(host: ApiHost, onRestart: () -> Unit) {
        if (host == this.apiHost) {
            emitNavigate()
        } else {
            applyApiHost(host)
            clearData()
            restartAfterDelay(onRestart)
        }
    }
}
