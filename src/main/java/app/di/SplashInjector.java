/*
 * Prepares ten view-model providers in its constructor from the AppComponent and ActivityComponent
 * that SplashSubcomponentFactory passes in. On each injectMembers call it places them in a fresh
 * class-keyed map inside a new ViewModelFactory and assigns that to a SplashActivity. Neither
 * component is stored, so injection works only from the field values, and viewModelFactory is the
 * only activity field it sets. The fields are public and mutable, and whatever they hold at
 * injection time goes into the map.
 */
package app.di;

import app.ads.AdsScreenState;
import app.agreement.AgreementViewModel;
import agreement.EffectQueue;
import veldano.SettingsRepository;
import api2.ServiceProvider;
import com.fenletia.jfw2.ui.menu.veldano.VeldaNoViewModel;
import com.fenletia.jfw2.ui.menu.term.TermOfUseViewModel;
import com.fenletia.jfw2.ui.menu.top.TopMenuViewModel;
import com.fenletia.jfw2.ui.splash.SplashActivity;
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

public final class SplashInjector implements MembersInjector {

    /**
     * Each provider field here becomes exactly one map value in injectMembers; adding one needs a
     * matching put, with the 10 in mapOfSize kept equal to the number of puts.
     */
    public PostEndpointDeliverer wifiScanUseCase;

    public EffectQueue mapUseCase;

    public RepositoryFactory dialogRouter;

    public MobileAdsProvider menuRouter;

    public ApSuggestionManager networkAdapter;

    public SettingsRepository spotSearcher;

    public SettingsRepository ssidSearcher;

    public ServiceProvider preferenceStore;

    public TermsRepository termsRepository;

    public PolicyStore badgeProvider;

    /**
     * No reference to either component survives this constructor, so anything needed later must be
     * captured into a field here.
     */
    public SplashInjector(AppComponent component, ActivityComponent activityComponent) {

        // Arguments are positional and interleave members of both components, so their order must
        // follow each create signature.
        wifiScanUseCase = PostEndpointDeliverer.create(component.repositoryModule, component.analyticsRepositoryProvider, activityComponent.apiRepositoryProvider, activityComponent.registrationUseCaseFactory, component.mobileAdsRepositoryModule, component.analyticsModule, component.mapModule, component.locationLogManagerModule, component.locationLogManagerFactory);
        mapUseCase = EffectQueue.create(component.repositoryModule, activityComponent.apiRepositoryProvider, component.analyticsRepositoryProvider, activityComponent.mapUseCaseFactory, activityComponent.registrationUseCaseFactory, activityComponent.wifiStateProvider, component.mapModule, component.wifiRepositoryModule, activityComponent.dateRepositoryFactory);
        // Read once and reused, so RepositoryFactory and MobileAdsProvider receive the same
        // analyticsRepositoryProvider reference.
        ApplicationProvider applicationProvider = component.repositoryModule;
        Provider<AdsScreenState> adsScreenStateProvider = component.analyticsRepositoryProvider;
        CloudApAuthModule cloudApAuthModule = component.cloudApAuthModule;
        dialogRouter = new RepositoryFactory(applicationProvider, adsScreenStateProvider, cloudApAuthModule);
        menuRouter = MobileAdsProvider.create(activityComponent.apiRepositoryProvider, adsScreenStateProvider, activityComponent.mapUseCaseFactory, component.wifiRepositoryModule, component.deviceInfoModule);
        networkAdapter = ApSuggestionManager.create(activityComponent.apiRepositoryProvider, component.analyticsRepositoryProvider, activityComponent.wifiStateProvider, activityComponent.mapUseCaseFactory, activityComponent.registrationUseCaseFactory);
        // createDefault and create get the same four dependencies in different orders, and each
        // result answers a different key in injectMembers.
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
        // A wrong type throws ClassCastException before the map is built.
        SplashActivity instance = (SplashActivity) o;
        // The size of 10 equals the ten put calls that follow.
        MultibindingMapBuilder.Builder builder = MultibindingMapBuilder.mapOfSize(10);
        builder.put(TopPageViewModel.class, wifiScanUseCase);
        builder.put(AgreementViewModel.class, mapUseCase);
        builder.put(MemberViewModel.class, dialogRouter);
        builder.put(TopMenuViewModel.class, menuRouter);
        builder.put(HelpListViewModel.class, networkAdapter);
        // PinDetailsKey maps to the createDefault SettingsRepository, while VeldaNoViewModel maps
        // to the one from create.
        builder.put(PinDetailsKey.class, spotSearcher);
        builder.put(VeldaNoViewModel.class, ssidSearcher);
        builder.put(MapPinDetailsViewModel.class, preferenceStore);
        builder.put(TermOfUseViewModel.class, termsRepository);
        builder.put(UpdatedTermsViewModel.class, badgeProvider);
        // The map and factory are new on each call, but the providers inside them are the ones
        // built once in the constructor and shared across calls.
        MultibindingMapBuilder viewModelProviders = builder.build();
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewModelProviders);
        instance.viewModelFactory = viewModelFactory;
    }
}
