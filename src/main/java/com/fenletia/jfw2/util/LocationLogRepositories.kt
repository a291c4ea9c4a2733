package com.fenletia.jfw2.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.content.ContentStore
import app.mapdata.MapView2
import app.repository.MemberRepository
import app.support.isLocationServiceEnabled
import io.reactivex.Single

/** Whether the device's positioning (its location service) is on. */
class PositioningRepository(private val context: Context) {
    fun getPositioningSystem(): Single<Boolean> = Single.fromCallable { context.isLocationServiceEnabled }
}

/** Whether the location fix may be precise (fine location granted) rather than approximate. */
class AccuracyRepository(private val context: Context) {
    fun getLocationProviderAccuracy(): Single<Boolean> = Single.fromCallable {
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}

/** What one location log names besides the fix: the member (uuid) and the content and map versions. */
data class LocationLogConfig(val uuid: String?, val contentVersion: String?, val mapVersion: String?) {
    /** Without a regular member there is nothing to send. */
    fun isEmpty(): Boolean = uuid == null
}

/** Builds the LocationLogConfig of the stored member (empty unless regular) and the current versions. */
class LocationLogConfigRepository(
    private val memberRepository: MemberRepository,
    private val versionRepository: ContentStore,
    private val mapActionCreatable: MapView2
) {
    fun getConfig(): Single<LocationLogConfig> = Single.zip(
        memberRepository.observeMembers(),
        versionRepository.observeVersions(),
        mapActionCreatable.getMapState()
    ) { (member), (version), mapVersion ->
        LocationLogConfig(member?.takeIf { it.isRegular }?.appId, version?.content?.version, mapVersion.toString())
    }
}
