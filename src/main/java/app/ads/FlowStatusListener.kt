package app.ads

import app.ads.flow.FlowStatus

/**
 * Single callback invoked with each FlowStatus the flow reports.
 */
interface FlowStatusListener {
    fun onFlowStatusFOListener(status: FlowStatus)
}
