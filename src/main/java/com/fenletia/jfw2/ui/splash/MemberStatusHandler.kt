/*
 * Handles a member status once startup data has loaded: it stores the current app version, syncs
 * the locale language, then picks the next step for that status. For REGULAR members, any dialog
 * shown reports back through SplashActivity's fragment result listeners, which continue the same
 * chain of term checks; otherwise the terms screen opens or the consent check runs.
 */
package com.fenletia.jfw2.ui.splash

import android.content.Intent
import app.support.appVersionName
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.ui.dialog.AppUpdateDialogFragment
import com.fenletia.jfw2.ui.dialog.TermUpdateDialogFragment
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.initial.TableOfContentsActivity

/**
 * Routes startup by member status. UNREGISTERED and TEMPORARY open their screen and
 * finish the splash.
 */
class MemberStatusHandler(
    private val activity: SplashActivity,
    val isAppUpdate: Boolean
) : Function1<MemberStatusType, Unit> {
    override fun invoke(p1: MemberStatusType) {
        // Runs before the branch, so the version is saved for every status.
        UserSettings.currentAppVersion = activity.appVersionName
        activity.viewModel.norleMexActionCreator.syncLocaleLanguage()
        when (p1) {
            MemberStatusType.UNREGISTERED -> {
                activity.startActivity(Intent(activity, TableOfContentsActivity::class.java))
                activity.finish()
            }
            MemberStatusType.REGULAR -> {
                // isAppUpdate comes from the startup stream in SplashActivity; when true, the term
                // checks wait for the app update dialog's result.
                if (isAppUpdate) {
                    //アプリ更新ダイアログ
                    val d = AppUpdateDialogFragment.createDialogFragment(SplashActivity.DIALOG_APP_UPDATE)
                    d.show(activity.supportFragmentManager, SplashActivity.DIALOG_APP_UPDATE)
                } else {
                    //SSID全マスタ更新ダイアログ｜アプリ更新不要の場合、利用規約と同意画面へ
                    if (UserSettings.shouldShowTermUpdateDialog) {
                        val e = TermUpdateDialogFragment.createIDialogFragment(SplashActivity.DIALOG_SSID_MASTER_INCREASE)
                        e.show(activity.supportFragmentManager, SplashActivity.DIALOG_SSID_MASTER_INCREASE)
                    } else {
                        // Stale terms open the terms screen and finish the splash; otherwise
                        // checkConsent may start the main flow.
                        if (!activity.viewModel.isUpdatedTermsOfUse()) {
                            SplashActivity.openTermsOfUse(activity)
                        } else {
                            SplashActivity.checkConsent(activity)
                        }
                    }
                }

            }
            MemberStatusType.TEMPORARY -> {
                activity.startActivity(EmailReceiptConfirmActivity.createIntent(activity, true))
                activity.finish()
            }
        }
    }
}
