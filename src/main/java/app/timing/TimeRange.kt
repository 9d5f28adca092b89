/*
 * Mutable holder of a start, an end and an enabled flag.
 */
package app.timing

class TimeRange(
    var start: Long = 0L,
    var end: Long = 0L,
    var enabled: Boolean = false
)
