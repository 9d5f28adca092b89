/*
 * Two-value outcome of the ads load; ListObserver fills or hides the ads strip from it.
 */
package app.net.request

/**
 * Outcome of the ads list request, posted on MainActivity.adCallbacks.
 */
enum class TaskStatus {
    FINISHED,
    ERROR
}
