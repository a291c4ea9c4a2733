/*
 * Builds ten view-model providers from the AppComponent and ActivityComponent once, in the
 * constructor. On each injectMembers call it puts them in a fresh class-keyed map, wraps that in a
 * ViewModelFactory, and assigns the factory and three other services to a HelpListActivity. Only
 * the AppComponent is stored; the ActivityComponent is read only during construction, so the ten
 * providers stay tied to the activity component seen then. The provider fields are public and
 * mutable, and the next injection uses whatever they hold.
 */
package app.di;

import app.ads.AdsScreenState;
import app.agreement.AgreementViewModel;
import agreement.EffectQueue;
import veldano.SettingsRepository;
import api2.ServiceProvider;
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel;
import com.fenletia.jfw2.ui.menu.help.HelpListActivity;
import com.fenletia.jfw2.ui.menu.term.TermOfUseViewModel;
import com.fenletia.jfw2.ui.menu.top.TopMenuViewModel;
import app.dashboard.AppDataSource;
import app.help.menu.ApSuggestionManager;
import app.help.menu.HelpListViewModel;
import inject.Provider;
import injection.MembersInjector;
import mappindetails.MapPinDetailsViewModel;
import app.viewmodel2.MemberViewModel;
import multibinding.MultibindingMapBuilder;
import servicedescription.PinDetailsKey;
import terms.TermsRepository;
import ui.terms.PolicyStore;
import ui.terms.UpdatedTermsViewModel;
import app.viewmodel.ViewModelFactory;
import wifi.PostEndpointDeliverer;
import app.top.wifi.TopPageViewModel;

public final class HelpListInjector implements MembersInjector {

    public final AppComponent component;

    public PostEndpointDeliverer wifiScanUseCase;

    public EffectQueue mapUseCase;

    public RepositoryFactory dialogRouter;

    public MobileAdsProvider menuRouter;

    public ApSuggestionManager networkAdapter;

    /**
     * spotSearcher and ssidSearcher share a type but come from createDefault and create, which get
     * the same four dependencies in different argument orders; they are put under PinDetailsKey
     * and VeldaNoViewModel respectively, so swapping them swaps the keys they answer.
     */
    public SettingsRepository spotSearcher;

    public SettingsRepository ssidSearcher;

    public ServiceProvider preferenceStore;

    public TermsRepository termsRepository;

    public PolicyStore badgeProvider;

    public HelpListInjector(AppComponent component, ActivityComponent activityComponent) {
        this.component = component;

        // Arguments are positional and interleave AppComponent and ActivityComponent members; keep
        // their order aligned with each create signature.
        wifiScanUseCase = PostEndpointDeliverer.create(component.repositoryModule, component.analyticsRepositoryProvider, activityComponent.apiRepositoryProvider, activityComponent.registrationUseCaseFactory, component.mobileAdsRepositoryModule, component.analyticsModule, component.mapModule, component.locationLogManagerModule, component.locationLogManagerFactory);
        mapUseCase = EffectQueue.create(component.repositoryModule, activityComponent.apiRepositoryProvider, component.analyticsRepositoryProvider, activityComponent.mapUseCaseFactory, activityComponent.registrationUseCaseFactory, activityComponent.wifiStateProvider, component.mapModule, component.wifiRepositoryModule, activityComponent.dateRepositoryFactory);
        // The locals let RepositoryFactory and MobileAdsProvider receive the same
        // analyticsRepositoryProvider reference, typed as Provider<AdsScreenState>.
        ApplicationProvider applicationProvider = component.repositoryModule;
        Provider<AdsScreenState> adsScreenStateProvider = component.analyticsRepositoryProvider;
        CloudApAuthModule cloudApAuthModule = component.cloudApAuthModule;
        dialogRouter = new RepositoryFactory(applicationProvider, adsScreenStateProvider, cloudApAuthModule);
        menuRouter = MobileAdsProvider.create(activityComponent.apiRepositoryProvider, adsScreenStateProvider, activityComponent.mapUseCaseFactory, component.wifiRepositoryModule, component.deviceInfoModule);
        networkAdapter = ApSuggestionManager.create(activityComponent.apiRepositoryProvider, component.analyticsRepositoryProvider, activityComponent.wifiStateProvider, activityComponent.mapUseCaseFactory, activityComponent.registrationUseCaseFactory);
        spotSearcher = SettingsRepository.createDefault(component.repositoryModule, activityComponent.registrationUseCaseFactory, component.analyticsRepositoryProvider, activityComponent.apiRepositoryProvider);
        ssidSearcher = SettingsRepository.create(component.repositoryModule, component.analyticsRepositoryProvider, activityComponent.apiRepositoryProvider, activityComponent.registrationUseCaseFactory);
        preferenceStore = ServiceProvider.create(component.accessPointRepositoryProvider);
        Provider<AppDataSource> appDataSourceProvider = activityComponent.apiRepositoryProvider;
        WifiRepositoryModule wifiRepositoryModule = component.wifiRepositoryModule;
        termsRepository = new TermsRepository(appDataSourceProvider, wifiRepositoryModule);
        DateRepositoryFactory dateRepositoryFactory = activityComponent.dateRepositoryFactory;
        badgeProvider = new PolicyStore(dateRepositoryFactory);
    }

    @Override
    public final void injectMembers(Object o) {
        // An argument that is not a HelpListActivity throws ClassCastException here, before any
        // field is set.
        HelpListActivity instance = (HelpListActivity) o;
        // analyticsDispatcher comes from a static AppComponent helper that takes the component,
        // while the last two fields use instance methods.
        instance.analyticsDispatcher = AppComponent.createDeviceInfoManager(component);
        // The 10 matches the ten put calls below; each key is a view-model class except
        // PinDetailsKey, whose value is the createDefault repository.
        MultibindingMapBuilder.Builder builder = MultibindingMapBuilder.mapOfSize(10);
        builder.put(TopPageViewModel.class, wifiScanUseCase);
        builder.put(AgreementViewModel.class, mapUseCase);
        builder.put(MemberViewModel.class, dialogRouter);
        builder.put(TopMenuViewModel.class, menuRouter);
        builder.put(HelpListViewModel.class, networkAdapter);
        builder.put(PinDetailsKey.class, spotSearcher);
        builder.put(VeldaNoViewModel.class, ssidSearcher);
        builder.put(MapPinDetailsViewModel.class, preferenceStore);
        builder.put(TermOfUseViewModel.class, termsRepository);
        builder.put(UpdatedTermsViewModel.class, badgeProvider);
        // A new map and ViewModelFactory are made on every call, so injected activities do not
        // share the factory object, though they do share the ten provider instances from the
        // constructor.
        MultibindingMapBuilder viewModelProviders = builder.build();
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewModelProviders);
        instance.viewModelFactory = viewModelFactory;
        instance.otherEventDispatcher = component.createAnalyticsService();
        instance.notificationConfigurationActionCreator = component.createNotificationConfigService();
    }
}
