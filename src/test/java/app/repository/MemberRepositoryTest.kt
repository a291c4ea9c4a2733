package app.repository

import androidx.test.core.app.ApplicationProvider
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.realm.RealmProvider
import member.MemberInformation
import option.None
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberRepositoryTest {
    private val repository = MemberRepositoryImpl(RealmProvider(ApplicationProvider.getApplicationContext()))

    @Test
    fun savedMemberReplacesTheOneBeforeIt() {
        assertEquals(None, repository.observeMembers().blockingGet())
        repository.saveMember(MemberInformation("app-1", MemberStatusType.TEMPORARY, "m1", "p1", listOf(RegionType.ZENKOKU))).blockingGet()
        val regular = MemberInformation("app-2", MemberStatusType.REGULAR, "m2", "p2", RegionType.entries.take(2))
        repository.saveMember(regular).blockingGet()

        val member = repository.observeMembers().blockingGet().valueOrNull!!
        assertEquals(regular, member)
        assertTrue(member.isRegular)
        assertEquals(RegionType.entries.take(2), repository.observeRegions().blockingGet())
    }
}
