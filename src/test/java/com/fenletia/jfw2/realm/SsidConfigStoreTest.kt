package com.fenletia.jfw2.realm

import androidx.test.core.app.ApplicationProvider
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import io.realm.Sort
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SsidConfigStoreTest {

    @Test
    fun savedConfigsAreFoundByAutoAuthNewestConnectionFirst() {
        val provider = RealmProvider(ApplicationProvider.getApplicationContext())
        provider.get().use { realm ->
            realm.executeTransaction { r ->
                r.delete(RealmSSIDConfig::class.java)
                r.insertOrUpdate(listOf(
                        RealmSSIDConfig.build(11, true, Date(1_000), null),
                        RealmSSIDConfig.build(12, false, Date(3_000), null),
                        RealmSSIDConfig.build(13, true, Date(2_000), null)))
            }
        }
        val found = provider.getRealm().use { realm ->
            realm.where(RealmSSIDConfig::class.java)
                    .equalTo("isSsidAutoAuth", true)
                    .sort("lastConnectionDate", Sort.DESCENDING)
                    .findAll()
                    .map { it.ssidMasterId }
        }
        assertEquals(listOf(13, 11), found)
    }
}
