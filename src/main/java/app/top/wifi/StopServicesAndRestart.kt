/*
 * Stops the app's main, network suggestion and Passpoint services, then restarts the UI at
 * TableOfContentsActivity and finishes the top page. The services are stopped through the service
 * controller's context, and each stopService result is logged; that result is true only when a
 * running service was stopped.
 */
package app.top.wifi

import android.content.Intent
import logging.Logger
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.service.NetworkSuggestionSettingService
import com.fenletia.jfw2.service.PasspointService
import com.fenletia.jfw2.ui.initial.TableOfContentsActivity
import com.fenletia.jfw2.ui.top.TopPageActivity

internal class StopServicesAndRestart(
    private val activity: TopPageActivity
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val context = activity.mainServiceController.context

        context.stopService(Intent(context, MainService::class.java))
            .let { result -> Logger.log("Main Service stop success : $result") }
        context.stopService(Intent(context, NetworkSuggestionSettingService::class.java))
            .let { result -> Logger.log("NetworkSuggestionSettingService stop success : $result") }
        context.stopService(Intent(context, PasspointService::class.java))
            .let { result -> Logger.log("PasspointService stop success : $result") }
        // CLEAR_TASK with NEW_TASK empties the current task first, so Back cannot return to the
        // finished top page.
        val intent = Intent(activity, TableOfContentsActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
