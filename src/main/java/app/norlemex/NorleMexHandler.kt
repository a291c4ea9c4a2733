package app.norlemex

import appcore.Destroyable
import com.fenletia.jfw2.model.norlemex.UserAttributeSettings

/**
 * Push-tracker operations. Implementers must also support Destroyable teardown.
 */
interface NorleMexHandler : Destroyable {
    fun registerListener(category: UserAttributeSettings)

    fun syncLocaleLanguage()
}
