package app.di

import androidx.core.app.NotificationManagerCompat
import app.di.ActivityComponent.Companion.injectorFactory
import app.help.menu.ApSuggestionManager
import app.help.menu.HelpListViewModel
import app.top.wifi.LocationPermissionDialog
import app.top.wifi.TopPageViewModel
import app.top.wifi.WifiPermissionDialogFragment
import app.travelguide.ui.TravelGuideFragment
import app.viewmodel.ViewModelFactory
import app.viewmodel2.MemberViewModel
import com.fenletia.jfw2.ui.initial.EmailReceiptConfirmActivity
import com.fenletia.jfw2.ui.initial.LocationPermissionActivity
import com.fenletia.jfw2.ui.initial.MovieTutorialActivity
import com.fenletia.jfw2.ui.initial.RegistrationCompleteActivity
import com.fenletia.jfw2.ui.initial.TableOfContentsActivity
import com.fenletia.jfw2.ui.initial.WifiCandidatePermissionConfirmActivity
import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity
import com.fenletia.jfw2.ui.menu.guide.UsersGuideActivity
import com.fenletia.jfw2.ui.menu.help.HelpListActivity
import com.fenletia.jfw2.ui.menu.notification.NotificationSettingActivity
import com.fenletia.jfw2.ui.menu.term.TermOfUseViewModel
import com.fenletia.jfw2.ui.menu.top.MenuTopFragment
import com.fenletia.jfw2.ui.menu.top.TopMenuViewModel
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoActivity
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel
import com.fenletia.jfw2.ui.menu.version.VersionInformationActivity
import com.fenletia.jfw2.ui.splash.SplashActivity
import com.fenletia.jfw2.ui.top.PermissionRequestDialog
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.ui.top.melrilix.MelriLixFragment
import com.fenletia.jfw2.ui.top.melrilix.bottom.MapPinDetailsFragment
import com.fenletia.jfw2.ui.top.melrilix.condition.FilterConditionActivity
import com.fenletia.jfw2.ui.top.other.WiFiServiceDescriptionActivity
import com.fenletia.jfw2.ui.top.recently.RecentlySSIDFragment
import com.fenletia.jfw2.ui.updatedtermsofuse.UpdatedTermsOfUseActivity
import app.agreement.AgreementViewModel
import agreement.EffectQueue
import injection.MembersInjector
import mappindetails.MapPinDetailsViewModel
import multibinding.MultibindingMapBuilder
import servicedescription.PinDetailsKey
import terms.TermsRepository
import ui.terms.PolicyStore
import ui.terms.UpdatedTermsViewModel
import veldano.SettingsRepository
import wifi.PostEndpointDeliverer
import api2.ServiceProvider

/**
 * The screens' injectors over the UI subcomponent: the start, top-page, map and menu screens, each
 * filled with the fields it injects; the screens that take a ViewModelFactory get the one of every
 * screen's view model, as the splash's injector builds it.
 */
fun ActivityComponent.screenInjectorFactories(): Map<Class<*>, Any> {
    val base = baseComponent
    val analytics = { AppComponent.createAnalyticsDispatcher(base) }
    return mapOf(
        SplashActivity::class.java to SessionServiceProviderD(this).get(),
        PermissionRequestDialog::class.java to SessionServiceProviderG(this).get(),
        LocationPermissionDialog::class.java to SessionServiceProviderH(this).get(),
        WifiPermissionDialogFragment::class.java to SessionServiceProviderI(this).get(),
        MenuTopFragment::class.java to SessionServiceProviderA(this).get(),
        LocationPermissionActivity::class.java to LocationPermissionSubcomponentFactory(base, this),
        UpdatedTermsOfUseActivity::class.java to UpdatedTermsSubcomponentFactory(base, this),
        UserAttributeRegistrationActivity::class.java to UserAttributeSubcomponentFactory(base, this),
        UserEmailConfirmationActivity::class.java to UserEmailConfirmationSubcomponentFactory(base, this),
        UserMailAddressRegistrationActivity::class.java to UserTorraZoSubcomponentFactory(base, this),
        MapPinDetailsFragment::class.java to MapPinDetailsSubcomponentFactory(base, this),
        RegistrationCompleteActivity::class.java to injectorFactory<RegistrationCompleteActivity> {
            RegistrationCompleteInjector(base, this).injectMembers(it)
        },
        HelpListActivity::class.java to injectorFactory<HelpListActivity> { HelpListInjector(base, this).injectMembers(it) },
        VersionInformationActivity::class.java to injectorFactory<VersionInformationActivity> {
            VersionInformationActivityInjector(base, this).injectMembers(it)
        },
        EmailReceiptConfirmActivity::class.java to injectorFactory<EmailReceiptConfirmActivity> {
            it.store = apiRepositoryProvider.get()
            it.analyticsDispatcher = analytics()
            it.memberActionCreator = ActivityComponent.createApplicationViewModel(this)
            it.statusActionCreator = ActivityComponent.createStatusActionCreator(this)
        },
        MovieTutorialActivity::class.java to injectorFactory<MovieTutorialActivity> { it.analyticsDispatcher = analytics() },
        UsersGuideActivity::class.java to injectorFactory<UsersGuideActivity> { it.analyticsDispatcher = analytics() },
        TableOfContentsActivity::class.java to injectorFactory<TableOfContentsActivity> { it.analyticsDispatcher = analytics() },
        WifiCandidatePermissionConfirmActivity::class.java to injectorFactory<WifiCandidatePermissionConfirmActivity> {
            it.analyticsDispatcher = analytics()
        },
        UserTermsWebViewActivity::class.java to injectorFactory<UserTermsWebViewActivity> {
            it.userActionCreator = ActivityComponent.createRegistrationViewModel(this)
            it.agreementUpdateTermsOfUseActionCreatable = ActivityComponent.createDateViewModel(this)
            it.store = apiRepositoryProvider.get()
            it.sharedStore = base.sharedStoreProvider.get()
        },
        TopPageActivity::class.java to injectorFactory<TopPageActivity> {
            it.viewModelFactory = screenViewModelFactory()
            it.mainServiceController = base.createMainServiceController()
            it.notifier = base.createNotifier()
            it.analyticsDispatcher = analytics()
        },
        MelriLixFragment::class.java to injectorFactory<MelriLixFragment> {
            it.viewModelFactory = screenViewModelFactory()
            it.analyticsDispatcher = analytics()
        },
        TravelGuideFragment::class.java to injectorFactory<TravelGuideFragment> { it.viewModel = analytics() },
        RecentlySSIDFragment::class.java to injectorFactory<RecentlySSIDFragment> { it.viewModelFactory = screenViewModelFactory() },
        FilterConditionActivity::class.java to injectorFactory<FilterConditionActivity> {
            it.analyticsDispatcher = analytics()
            it.activityStore = apiRepositoryProvider.get()
        },
        WiFiServiceDescriptionActivity::class.java to injectorFactory<WiFiServiceDescriptionActivity> {
            it.viewModelFactory = screenViewModelFactory()
            it.sharedStore = base.sharedStoreProvider.get()
        },
        VeldaNoActivity::class.java to injectorFactory<VeldaNoActivity> { it.viewModelFactory = screenViewModelFactory() },
        NotificationSettingActivity::class.java to injectorFactory<NotificationSettingActivity> {
            it.analyticsDispatcher = analytics()
            it.viewModelFactory = screenViewModelFactory()
            it.notificationManagerCompat = NotificationManagerCompat.from(base.provideApplication())
        }
    )
}

/** The view models of every screen, by class (the map the splash's injector builds). */
fun ActivityComponent.screenViewModelFactory(): ViewModelFactory {
    val base = baseComponent
    val builder = MultibindingMapBuilder.mapOfSize(10)
    builder.put(TopPageViewModel::class.java, PostEndpointDeliverer.create(base.repositoryModule,
        base.analyticsRepositoryProvider, apiRepositoryProvider, registrationUseCaseFactory,
        base.mobileAdsRepositoryModule, base.analyticsModule, base.mapModule, base.locationLogManagerModule,
        base.locationLogManagerFactory))
    builder.put(AgreementViewModel::class.java, EffectQueue.create(base.repositoryModule, apiRepositoryProvider,
        base.analyticsRepositoryProvider, mapUseCaseFactory, registrationUseCaseFactory, wifiStateProvider,
        base.mapModule, base.wifiRepositoryModule, dateRepositoryFactory))
    builder.put(MemberViewModel::class.java, RepositoryFactory(base.repositoryModule, base.analyticsRepositoryProvider,
        base.cloudApAuthModule))
    builder.put(TopMenuViewModel::class.java, MobileAdsProvider.create(apiRepositoryProvider,
        base.analyticsRepositoryProvider, mapUseCaseFactory, base.wifiRepositoryModule, base.deviceInfoModule))
    builder.put(HelpListViewModel::class.java, ApSuggestionManager.create(apiRepositoryProvider,
        base.analyticsRepositoryProvider, wifiStateProvider, mapUseCaseFactory, registrationUseCaseFactory))
    builder.put(PinDetailsKey::class.java, SettingsRepository.createDefault(base.repositoryModule,
        registrationUseCaseFactory, base.analyticsRepositoryProvider, apiRepositoryProvider))
    builder.put(VeldaNoViewModel::class.java, SettingsRepository.create(base.repositoryModule,
        base.analyticsRepositoryProvider, apiRepositoryProvider, registrationUseCaseFactory))
    builder.put(MapPinDetailsViewModel::class.java, ServiceProvider.create(base.accessPointRepositoryProvider))
    builder.put(TermOfUseViewModel::class.java, TermsRepository(apiRepositoryProvider, base.wifiRepositoryModule))
    builder.put(UpdatedTermsViewModel::class.java, PolicyStore(dateRepositoryFactory))
    return ViewModelFactory(builder.build())
}

/** The menu fragment's injector factory: its view models and analytics. */
class MenuTopSubcomponentBuilder(val component: AppComponent, val subcomponent: ActivityComponent) :
    MembersInjector.SubcomponentBuilderInterface {
    override fun build(instance: Any): MembersInjector = object : MembersInjector {
        override fun injectMembers(instance: Any) {
            val fragment = instance as MenuTopFragment
            fragment.viewModelFactory = subcomponent.screenViewModelFactory()
            fragment.analyticsDispatcher = AppComponent.createAnalyticsDispatcher(component)
        }
    }
}

/** The permission request dialog's injector: the app store, the location permission setting's action creator, analytics. */
class TopPageMembersInjector(val component: AppComponent) : MembersInjector {
    override fun injectMembers(instance: Any) {
        val dialog = instance as PermissionRequestDialog
        dialog.sharedStore = component.sharedStoreProvider.get()
        @Suppress("UNCHECKED_CAST")
        dialog.locationPermissionConfigurationActionCreator = component.mobileAdsRepositoryModule.get() as app.action.ListContract
        dialog.analyticsDispatcher = AppComponent.createAnalyticsDispatcher(component)
    }
}

/** The map pin detail sheet's injector: the view models. */
class MapPinDetailsSubcomponent(val component: AppComponent, val subcomponent: ActivityComponent) : MembersInjector {
    override fun injectMembers(instance: Any) {
        (instance as MapPinDetailsFragment).viewModelFactory = subcomponent.screenViewModelFactory()
    }
}
