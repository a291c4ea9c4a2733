package app.di

import app.dashboard.AppDataSource
import app.di2.ActionCreatorFactory
import app.di2.ConnectionUseCaseFactory
import app.di2.ContentUseCaseFactory
import app.dispatch.DateRefreshEffect
import app.history.ConnectionHistoryPresenter
import app.lifecycle.ActivityCounter
import app.lifecycle.ActivityCounterFactory
import app.lifecycle.ZeroCountWatcher
import app.injector.MapMembersInjector
import app.menu.history.HistoryViewModel
import app.push.PushPresenter
import app.push.PushView
import app.registration.UserRegistrationRepository
import app.scope.ScopedProvider
import app.signup.SignUpPresenter
import app.signup.SignUpView
import app.status.StatusActionCreator
import app.user.status.UserStatusRepository
import chatsource.ChatSource
import com.fenletia.jfw2.JapanFreeWifiApplication
import com.fenletia.jfw2.receiver.LocationLogAlarmBroadcastReceiver
import com.fenletia.jfw2.receiver.StartServiceAlarmBroadcastReceiver
import com.fenletia.jfw2.repository.term.RealmTermAgreementRepository
import com.fenletia.jfw2.service.MainService
import com.fenletia.jfw2.service.NetworkSuggestionSettingService
import com.fenletia.jfw2.service.PasspointService
import com.fenletia.jfw2.service.PusherFcmListenerService
import com.fenletia.jfw2.service.UpdatingWifiConfigurationsService
import com.fenletia.jfw2.ui.common.RequestingLocationPermissionsFragment
import com.fenletia.jfw2.ui.menu.history.ConnectionHistoryActivity
import com.fenletia.jfw2.ui.menu.term.TermOfUseActivity
import com.fenletia.jfw2.ui.menu.term.TermOfUseViewModel
import app.viewmodel.ViewModelFactory
import core.AppModule
import dagger.android.AndroidInjector
import injection.MembersInjector
import javax.inject.Provider
import multibinding.MultibindingMapBuilder
import terms.TermsRepository

/**
 * The UI subcomponent: the graph of the screens over the app's component. Injecting the
 * Application fills its fields from the app's component and gives it the screens' injectors with
 * the services' ones.
 */
class ActivityComponent(
    @JvmField val baseComponent: AppComponent,
    @JvmField val application: JapanFreeWifiApplication
) : AndroidInjector<JapanFreeWifiApplication> {
    @JvmField
    val self: ActivityComponent = this

    @JvmField
    val appComponent: AppComponent = baseComponent

    @JvmField
    val activityModule: AppModule = baseComponent.appModule

    /** Scoped to this subcomponent: each rebind counts the activities afresh. */
    @JvmField
    val activityCounterProvider: Provider<ActivityCounter> =
        ScopedProvider.of(ActivityCounterFactory(baseComponent.lifecycleProvider))

    /** The screens' store, one per subcomponent; it clears itself when no activity is left. */
    @JvmField
    val apiRepositoryProvider: inject.Provider<AppDataSource> = ScopedProvider.of<AppDataSource>(
        ActionCreatorFactory(activityModule, baseComponent.dispatcherProvider,
            Provider { ZeroCountWatcher(activityCounterProvider.get()) })
    ).let { store -> inject.Provider { store.get() } }

    /** The version screen's name for the screens' store. */
    @JvmField
    val versionInformationRepositoryProvider: inject.Provider<AppDataSource> = apiRepositoryProvider

    /** The top page's action creator (WifiSuggestPresenter), one per screen. */
    @JvmField
    val registrationUseCaseFactory: ConnectionUseCaseFactory = with(baseComponent) {
        ConnectionUseCaseFactory(appModule, applicationProvider, dispatcherProvider, accessPointRepositoryProvider,
            memberInformationRepositoryProvider, userRepositoryProvider, authHistoryRepositoryProvider,
            dateRepositoryProvider, wifiManagerRepositoryProvider, appConfigRepositoryProvider,
            usedAccessPointRepositoryProvider)
    }

    /** The content updater (UpdateCoordinator), one per screen. */
    @JvmField
    val mapUseCaseFactory: ContentUseCaseFactory = with(baseComponent) {
        ContentUseCaseFactory(appModule, applicationProvider, dispatcherProvider, apiRepositoryFactory,
            accessPointRepositoryProvider, authHistoryRepositoryProvider, Provider { createRealmHelper() },
            dateRepositoryProvider, appConfigRepositoryProvider, endpointRepositoryProvider,
            evilTwinsAPConfigurationRepositoryProvider)
    }

    /** The member's action creator (PushPresenter), one per screen. */
    @JvmField
    val wifiStateProvider: Provider<PushView> = Provider {
        PushPresenter(baseComponent.dispatcherProvider.get(), baseComponent.memberInformationRepositoryProvider.get(),
            baseComponent.norleMexRepositoryProvider.get(), application)
    }

    /** Index 1: the agreement's date refresh (DateRefreshEffect) over the date store. */
    @JvmField
    val dateRepositoryFactory: DateRepositoryFactory =
        DateRepositoryFactory(activityModule, baseComponent.dispatcherProvider, baseComponent.dateRepositoryProvider, 1)

    /** The source the open-chat model is built with (it reads nothing from it). */
    @JvmField
    val pushRepositoryProvider: Provider<ChatSource> = Provider { object : ChatSource {} }

    /** The view models of the screens that take a ViewModelFactory, by class. */
    fun viewModelFactory(): ViewModelFactory {
        val builder = MultibindingMapBuilder.mapOfSize(1)
        builder.put(TermOfUseViewModel::class.java, TermsRepository(apiRepositoryProvider, baseComponent.wifiRepositoryModule))
        return ViewModelFactory(builder.build())
    }

    /**
     * The injector factories of the services, receivers and screens, by class: the app's
     * component's six and those of this graph.
     */
    fun injectorFactories(): Map<Class<*>, Any> = mapOf(
        MainService::class.java to baseComponent.mainServiceProvider,
        UpdatingWifiConfigurationsService::class.java to baseComponent.updatingWifiConfigurationsServiceProvider,
        NetworkSuggestionSettingService::class.java to baseComponent.networkSuggestionSettingServiceProvider,
        PasspointService::class.java to baseComponent.passpointServiceProvider,
        StartServiceAlarmBroadcastReceiver::class.java to baseComponent.startServiceAlarmReceiverProvider,
        LocationLogAlarmBroadcastReceiver::class.java to baseComponent.locationLogAlarmReceiverProvider,
        PusherFcmListenerService::class.java to PusherFcmListenerServiceInjectorFactory(baseComponent),
        RequestingLocationPermissionsFragment::class.java to SessionServiceProviderC(this).get(),
        ConnectionHistoryActivity::class.java to injectorFactory<ConnectionHistoryActivity> {
            it.analyticsDispatcher = AppComponent.createAnalyticsDispatcher(baseComponent)
            it.viewModel = HistoryViewModel(apiRepositoryProvider.get(), ConnectionHistoryPresenter(
                baseComponent.dispatcherProvider.get(), baseComponent.authHistoryRepositoryProvider.get(),
                baseComponent.accessPointRepositoryProvider.get()))
        },
        TermOfUseActivity::class.java to injectorFactory<TermOfUseActivity> {
            it.viewModelFactory = viewModelFactory()
            it.analyticsDispatcher = AppComponent.createAnalyticsDispatcher(baseComponent)
        }
    ) + screenInjectorFactories()

    override fun inject(instance: JapanFreeWifiApplication) {
        baseComponent.injectMembers(instance)
        instance.activityCounter = activityCounterProvider.get()
        instance.androidInjector = MapMembersInjector(injectorFactories(), emptyMap())
    }

    /** The push messaging service's injector: its notifier. */
    class PusherFcmListenerServiceInjectorFactory(val component: AppComponent) :
        MembersInjector.SubcomponentBuilderInterface {
        override fun build(instance: Any): MembersInjector = object : MembersInjector {
            override fun injectMembers(instance: Any) {
                (instance as PusherFcmListenerService).notifier = component.createNotifier()
            }
        }
    }

    companion object {
        /** The sign-up action creator of the registration screens, one per screen. */
        @JvmStatic
        fun createRegistrationViewModel(component: ActivityComponent): SignUpView = with(component.baseComponent) {
            SignUpPresenter(dispatcherProvider.get(), UserRegistrationRepository(defaultRetrofitProvider.get()),
                memberInformationRepositoryProvider.get(), RealmTermAgreementRepository(realmProvider.get()),
                dateRepositoryProvider.get(), appConfigRepositoryProvider.get(), norleMexRepositoryProvider.get(),
                provideApplication())
        }

        /** The member's action creator of the e-mail confirmation screens. */
        @JvmStatic
        fun createApplicationViewModel(component: ActivityComponent): PushView = component.wifiStateProvider.get()

        /** The version screen's member action creator. */
        @JvmStatic
        fun createMenuUseCase(component: ActivityComponent): PushPresenter =
            component.wifiStateProvider.get() as PushPresenter

        @JvmStatic
        fun createDateViewModel(component: ActivityComponent): DateRefreshEffect =
            component.dateRepositoryFactory.get() as DateRefreshEffect

        /** The member status action creator (e-mail receipt confirmation) over the status API. */
        @JvmStatic
        fun createStatusActionCreator(component: ActivityComponent): StatusActionCreator =
            StatusActionCreator(component.baseComponent.dispatcherProvider.get(),
                UserStatusRepository(component.baseComponent.defaultRetrofitProvider.get()))

        /** A screen's injector factory that fills the screen's fields with [inject]. */
        inline fun <reified T : Any> injectorFactory(crossinline inject: (T) -> Unit): MembersInjector.SubcomponentBuilderInterface =
            object : MembersInjector.SubcomponentBuilderInterface {
                override fun build(instance: Any): MembersInjector = object : MembersInjector {
                    override fun injectMembers(instance: Any) = inject(instance as T)
                }
            }
    }
}
