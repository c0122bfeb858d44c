/*
 * Callback interface that hands a FlowStatus value to its implementer.
 */
package app.ads

import flowstatus.FlowStatus

interface FlowStatusListener {
    fun onFlowStatusFOListener(status: FlowStatus)
}
