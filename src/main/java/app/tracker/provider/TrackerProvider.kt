package app.tracker.provider

import analytics.Tracker

/**
 * Lets callers get a Tracker without knowing where it is created.
 */
interface TrackerProvider {
    val tracker: Tracker
}
