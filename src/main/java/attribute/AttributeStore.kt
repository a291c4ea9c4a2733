package attribute

import app.tracker.data.AttributeCategory
import app.tracker.data.UpdateChecker
import pc.b_2

interface AttributeStore {

    /**
     * Receives new attribute data after every local change and every non-empty server result.
     */
    val attributesLiveData: b_2<UpdateChecker>

    fun setLocalLanguage(localLang: String)

    fun setCategory(category: AttributeCategory)

    fun setMemberId(uuid: String)

    fun refreshAttributes()
}
