/*
 * Contract for writing single attribute values and publishing the current set through a
 * BehaviorRelay, which replays its latest value to new subscribers.
 */
package attribute

import com.jakewharton.rxrelay2.BehaviorRelay

import app.tracker.data.AttributeCategory
import app.tracker.data.UpdateChecker
interface AttributeStore {

    val attributesLiveData: BehaviorRelay<UpdateChecker>

    fun setLocalLanguage(localLang: String)

    fun setCategory(category: AttributeCategory)

    fun setMemberId(uuid: String)

    fun refreshAttributes()
}
