/*
 * Two-value outcome of the mods load; CountObserver acts only on FINISHED.
 */
package app.net.request

/**
 * Outcome of the mod list request, posted on MainActivity.modCallbacks.
 */
enum class JobStatus {
    FINISHED,
    ERROR
}
