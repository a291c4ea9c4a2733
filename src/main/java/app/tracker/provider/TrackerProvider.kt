/*
 * Exposes a tracker as an RxJava Completable, which signals only completion or an error.
 */
package app.tracker.provider

import io.reactivex.Completable

interface TrackerProvider {
    val tracker: Completable
}
