package com.elrino.firstopen.template1.onboarding.single

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.onboarding2.AutoScrollState

class FOOnboardingSingleViewModel : ViewModel() {

    /**
     * Written by the activity's scroll listener and read by the auto-scroll loop.
     */
    var isUserScrolling: Boolean = false

    /** Set by the progress loop (StateUpdateLoop): whether it has reached the last page. */
    var autoScrolling: Boolean = false
    var autoScrollJob: Job? = null

    /**
     * No replay or buffer: a tick emitted with no collector is dropped, and with one, emit waits
     * until it takes the value.
     */
    private val mutableEvents = MutableSharedFlow<Int>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val events: SharedFlow<Int> = mutableEvents.asSharedFlow()

    /**
     * updateUI overwrites totalScreen with the adapter's size before auto scroll starts.
     */
    val pageState = MutableStateFlow(AutoScrollState(3, 0, 0, 5000L))
    val pageStateFlow: StateFlow<AutoScrollState> = pageState.asStateFlow()

    fun startAutoScroll() {
        // Overwrites autoScrollJob without cancelling it; callers cancel any previous job first.
        autoScrollJob = viewModelScope.launch {
            while (isActive) {
                delay(pageState.value.timePerScreen)
                val state = pageState.value
                // The totalScreen check avoids a modulo by zero; with 3 pages, page 2 wraps to 0.
                if (!isUserScrolling && state.totalScreen > 0) {
                    mutableEvents.emit((state.currentPageIndex + 1) % state.totalScreen)
                }
            }
        }
    }
}
