package app.coroutines.job

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.EMPTY_ACTIVE
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.NodeList
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class JobHandleNode: LockFreeLinkedListNode(), DisposableHandle, Incomplete, (Throwable?) -> Unit {

    /** The Job to which we're attached */
    lateinit var job: JobSupport

    // A single node has no list of its own
    override val list: NodeList? get() = null

    override val isActive: Boolean
        get() = true

    open val parent: Job
        get() = job

    abstract fun onCancellation(cause: Throwable?)

    // Detaches this node from its job
    override fun dispose() {
        job.run {
            while (true) {
                // The state is re-read on every pass. Only a failed CAS loops again; every other
                // branch returns.
                val state = this.state
                when (state) {
                    is JobHandleNode -> {
                        if (state !== this@JobHandleNode) return // Another node is the state -> ignore
                        // This node is the job's only handler, so the job is reset to the empty
                        // active state.
                        if (stateUpdater.compareAndSet(this, state, EMPTY_ACTIVE)) return@run Unit
                        // And try again if CAS failed
                    }
                    is Incomplete -> {
                        // With several handlers this node sits in the job's list and unlinks
                        // itself. A state without a list holds nothing to remove.
                        if (state.list != null) {
                            remove()
                        }
                        return
                    }
                    else -> return // it is complete -- nothing to do
                }
            }
        }
    }

    override fun toString(): String =
        "${this.javaClass.simpleName}@${hexAddress}[job@${job.hexAddress}]"
}
