package com.fenletia.jfw2.service

import app.config2.AppVersion
import app.content.ContentStore
import app.content.ContentVersion
import app.location.event.AnalyticsDispatcher
import app.location.event.ForegroundServiceErrorEvent
import app.mapdata.MapView2
import app.repository.MemberRepository
import io.reactivex.Single
import member.MemberInformationSpec
import option.Option
import option.toOptional

/*
 * The names MainServiceController reads its collaborators by, joined to their members.
 */

/** The stored member, if any. */
fun MemberRepository.memberInformation(): Single<Option<MemberInformationSpec>> = observeMembers()

/** The stored versions, if any. */
fun ContentStore.versionInfo(): Single<Option<ContentVersion>> = readVersions().map { it.toOptional() }

/** The label the foreground-service error event carries: the map database's version. */
fun MapView2.loadAnalyticsLabel(): Single<String> = getMapState().map { it.toString() }

fun AnalyticsDispatcher.logForegroundServiceError(event: ForegroundServiceErrorEvent, contentVersion: String, label: String) =
    logEvent(event, contentVersion, label)

fun MemberInformationSpec.isRegular(): Boolean = isRegular

fun MemberInformationSpec.getAppId(): String = appId

fun ContentVersion.getContent(): AppVersion = content

fun AppVersion.getVersion(): String = version
