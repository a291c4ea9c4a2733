package settings

import androidx.activity.a0_2
import com.fenletia.jfw2.repository.term.RealmTermAgreementRepository
import java.util.concurrent.Callable
import qi.u_2

/**
 * ordinal picks the task, and target must be the matching type or the cast throws
 * ClassCastException.
 */
class SettingsCallable(val target: Any, val ordinal: Int) : Callable<Any> {
    override fun call(): Any {
        when (ordinal) {
            0 -> {
                val target = this.target as SettingsRepositoryImpl
                val userSettings = target.userSettings
                // Only the first call sets installDate, as eight digits in yyyyMMdd form, and
                // emits true; later calls emit false.
                return if (userSettings.installDate == null) {
                    userSettings.installDate = rp.b_2.b("yyyyMMdd").a(target.dataSource.now())
                    u_2.d(true)
                } else {
                    u_2.d(false)
                }
            }
            else -> {
                val target = this.target as RealmTermAgreementRepository
                val termIds = RealmTermAgreementRepository.TERM_IDS
                target.realmProvider.get().use { realm ->
                    realm.J(a0_2())
                }
                gj.b_2(android.support.v4.media.session.a_2())
                return bj.d_2.a
            }
        }
    }
}
