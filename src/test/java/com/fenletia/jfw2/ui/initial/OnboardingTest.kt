package com.fenletia.jfw2.ui.initial

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.view.View
import api2.ApiClientHolder
import api2.MoshiProvider
import api2.RetrofitFactory
import app.config.Clock
import app.dashboard.DashboardViewModel
import app.dispatch.DateRefreshEffect
import app.flux.FluxAction
import app.lifecycle.ActionBus
import app.lifecycle.ActivityCounter
import app.lifecycle.LifecycleProvider
import app.lifecycle.ZeroCountWatcher
import app.registration.UserRegistrationRepository
import app.repository.MemberRepositoryImpl
import app.signup.SignUpAction
import app.signup.SignUpPresenter
import attribute.AttributeStoreImpl
import backend.BackendServer
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.configuration.SharedPreferenceAppConfigRepository
import com.fenletia.jfw2.repository.term.RealmTermAgreementRepository
import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import com.fenletia.jfw2.ui.initial.user.UserPrivacyDetailsWebviewActivity
import com.fenletia.jfw2.ui.menu.RecordedEvents
import com.fenletia.jw2.R
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.disposables.Disposables
import android.content.Intent
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.ui.top.TopPageActivity
import member.UserInputtedAttribute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import settings.SettingsRepositoryImpl
import store.SharedStore
import java.util.Date

/** The application's part for the registration screens: one action bus, the stores and the sign-up presenter. */
class OnboardingTestApp : Application(), HasAndroidInjector {
    val bus = ActionBus()
    val actions = mutableListOf<FluxAction>()
    val sessions = mutableListOf<String>()
    private val clock = object : Clock {
        override fun now() = Date()
        override fun getSettings(): LocalDate = LocalDate.now()
    }

    override fun onCreate() {
        super.onCreate()
        com.chibatching.kotpref.Kotpref.init(this)
        bus.events.subscribe { actions += it }
    }

    private fun signUp(): SignUpPresenter {
        val realm = RealmProvider(this)
        val retrofit = RetrofitFactory(this, MoshiProvider().moshi.value, ApiClientHolder("test-key").client.value)()
        return SignUpPresenter(bus, UserRegistrationRepository(retrofit), MemberRepositoryImpl(realm), RealmTermAgreementRepository(realm),
            SettingsRepositoryImpl(clock), SharedPreferenceAppConfigRepository(this, getSharedPreferences("app_config", 0)),
            AttributeStoreImpl(), this)
    }

    override fun androidInjector() = AndroidInjector<Any> { target ->
        when (target) {
            is UserAttributeRegistrationActivity -> {
                target.analyticsDispatcher = RecordedEvents()
                target.preferenceStore = signUp()
                target.sessionStore = DateRefreshEffect(bus, SettingsRepositoryImpl(clock))
            }
            is UserMailAddressRegistrationActivity -> {
                target.analyticsDispatcher = RecordedEvents()
                target.attribute = UserInputtedAttribute()
                target.twitterAuthActionCreator = openchat.model.ChatModelImpl(bus, object : chatsource.ChatSource {})
                target.userActionCreator = signUp()
                target.store = DashboardViewModel(bus, ZeroCountWatcher(ActivityCounter(LifecycleProvider())))
                target.sharedStore = SharedStore(bus)
            }
            is RegistrationCompleteActivity -> {
                target.screenAnalyticsDispatcher = RecordedEvents()
                target.analyticsDispatcher = object : app.location.event.EventSender {
                    override fun sendAction(actionCreator: wifi.ConnectedSsid?, eventType: app.location.event.OtherEventType?) = Disposables.empty()
                    override fun sendSessionEvent(ssid: wifi.ConnectedSsid?, reRegistration: String) = Disposables.empty().also { sessions += reRegistration }
                    override fun sendEvent(event: app.location.event.FirebaseAddingNetworkSuggestionEvent?) = Disposables.empty()
                }
                target.sharedStore = SharedStore(bus)
                target.settingsStore = DashboardViewModel(bus, ZeroCountWatcher(ActivityCounter(LifecycleProvider())))
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingTestApp::class)
class OnboardingTest {
    private val backend = BackendServer.start(port = 18080)

    @After
    fun stop() = backend.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun attributeAnswersAreSubmittedThenThePrivacyDetailsOpen() {
        val activity = Robolectric.buildActivity(UserAttributeRegistrationActivity::class.java).setup().get()
        idle()
        activity.findViewById<Spinner>(R.id.genderSpinner).setSelection(0)
        idle()
        activity.findViewById<Button>(R.id.nextPageButton).performClick()
        idle()
        val app = activity.application as OnboardingTestApp
        val submitted = app.actions.filterIsInstance<SignUpAction.DataAction>().single().data!!
        assertTrue(submitted.gender != 99)
        assertEquals(99, submitted.numberOfVisit)
        assertEquals(UserPrivacyDetailsWebviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun mailAddressIsCheckedThenCarriedToTheConfirmation() {
        val controller = Robolectric.buildActivity(UserMailAddressRegistrationActivity::class.java).setup()
        val activity = controller.get()
        val field = activity.binding.emailAddressEditText
        val submit = activity.binding.submitButton
        Thread.sleep(700); idle() // the field's first value (sampled every 600 ms) is skipped
        field.setText("not-an-address")
        Thread.sleep(700); idle()
        assertFalse(submit.isEnabled)
        assertEquals(View.VISIBLE, activity.binding.errorText.visibility)

        field.setText("member@example.com")
        Thread.sleep(700); idle()
        assertTrue(submit.isEnabled)
        submit.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UserEmailConfirmationActivity::class.java.name, next.component!!.className)
        assertEquals("member@example.com", next.getStringExtra("mailAddress"))
    }

    @Test
    fun registrationCompleteSendsItsSessionThenNextOpensTheTopPageTutorial() {
        UserSettings.reRegistration = 1
        val activity = Robolectric.buildActivity(RegistrationCompleteActivity::class.java).setup().get()
        idle()
        val app = activity.application as OnboardingTestApp
        assertEquals(listOf("1"), app.sessions)
        assertEquals(0, UserSettings.reRegistration)
        assertTrue(UserSettings.firstConnect)
        activity.findViewById<Button>(R.id.nextPageButton).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TopPageActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("startTutorial", false))
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
