package app.beacon.manager

// Invokes the callback handed over by enqueueContentInfo.
internal class ContentInfoEnqueueTask(
    private val callback: () -> Unit,
) {
    /**
     * Runs the callback on whichever thread calls run.
     */
    fun run() {
        callback()
    }
}
