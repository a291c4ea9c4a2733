/*
 * Handles the daily alarm broadcast. It checks that the application object is an `e` and passes
 * the receiver and application to `b.t`. It then reports the alarm to the ActionCreator and arms
 * the next one through DailyAlarmManager. The injected lateinit fields are read only after that
 * call.
 */
package com.fenletia.jfw2.receiver

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.main.core.alarm.DailyAlarmManager
import app.main.core.flux.action.ActionCreator
import app.main.core.settings.SettingsStore

import d.b.a.b

import javax.inject.Inject

import r0.a.e

/**
 * 毎日定時実行用
 */
class DailyAlarmBroadcastReceiver : BroadcastReceiver(){
    @Inject
    lateinit var dailyAlarmManager: DailyAlarmManager

    @Inject
    lateinit var actionCreator: ActionCreator

    @Inject
    lateinit var settingsStore: SettingsStore

    override fun onReceive(context: Context, intent: Intent) {
        val application = context.applicationContext as Application
        // Any other application type throws a RuntimeException naming both classes, so the alarm
        // is neither handled nor set again.
        if (application !is e) {
            throw RuntimeException(String.format("%s does not implement %s", application.javaClass.canonicalName, e::class
                    .java
                    .canonicalName))
        }
        b.t(this, application)

        actionCreator.onDailyAlarm()

        // daily setting
        dailyAlarmManager.setAlarm(context)
    }
}
