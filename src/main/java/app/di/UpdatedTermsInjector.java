/*
 * Builds ten view-model providers from both components at construction and, on each injectMembers
 * call, gives an UpdatedTermsOfUseActivity a new ViewModelFactory over a fresh map of them. It
 * also sets the activity's viewModel directly to a new UpdatedTermsViewModel around the
 * DateRefreshEffect from ActivityComponent.createDateViewModel, which is why the
 * ActivityComponent, unlike the AppComponent, is kept in a field. The map's UpdatedTermsViewModel
 * entry is badgeProvider, which is a separate path from that direct assignment.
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
import com.fenletia.jfw2.ui.updatedtermsofuse.UpdatedTermsOfUseActivity;
import app.dashboard.AppDataSource;
import app.dispatch.DateRefreshEffect;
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

public final class UpdatedTermsInjector implements MembersInjector {

    /**
     * Read at each injection to create the DateRefreshEffect; the AppComponent is used only inside
     * the constructor.
     */
    public final ActivityComponent subcomponent;

    /**
     * The provider fields are public and mutable; each goes into the map under one class key, and
     * a replacement takes effect at the next injection.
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

    public UpdatedTermsInjector(AppComponent component, ActivityComponent activityComponent) {
        this.subcomponent = activityComponent;

        // Arguments are positional and mix both components, so they must follow each create
        // signature's order.
        wifiScanUseCase = PostEndpointDeliverer.create(component.repositoryModule, component.analyticsRepositoryProvider, activityComponent.apiRepositoryProvider, activityComponent.registrationUseCaseFactory, component.mobileAdsRepositoryModule, component.analyticsModule, component.mapModule, component.locationLogManagerModule, component.locationLogManagerFactory);
        mapUseCase = EffectQueue.create(component.repositoryModule, activityComponent.apiRepositoryProvider, component.analyticsRepositoryProvider, activityComponent.mapUseCaseFactory, activityComponent.registrationUseCaseFactory, activityComponent.wifiStateProvider, component.mapModule, component.wifiRepositoryModule, activityComponent.dateRepositoryFactory);
        // The locals let RepositoryFactory and MobileAdsProvider receive the same
        // analyticsRepositoryProvider reference.
        ApplicationProvider applicationProvider = component.repositoryModule;
        Provider<AdsScreenState> adsScreenStateProvider = component.analyticsRepositoryProvider;
        CloudApAuthModule cloudApAuthModule = component.cloudApAuthModule;
        dialogRouter = new RepositoryFactory(applicationProvider, adsScreenStateProvider, cloudApAuthModule);
        menuRouter = MobileAdsProvider.create(activityComponent.apiRepositoryProvider, adsScreenStateProvider, activityComponent.mapUseCaseFactory, component.wifiRepositoryModule, component.deviceInfoModule);
        networkAdapter = ApSuggestionManager.create(activityComponent.apiRepositoryProvider, component.analyticsRepositoryProvider, activityComponent.wifiStateProvider, activityComponent.mapUseCaseFactory, activityComponent.registrationUseCaseFactory);
        // The same four dependencies go in in different argument orders; spotSearcher ends up
        // under PinDetailsKey and ssidSearcher under VeldaNoViewModel.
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
        // A wrong type throws ClassCastException before any field is assigned.
        UpdatedTermsOfUseActivity instance = (UpdatedTermsOfUseActivity) o;
        // The 10 equals the ten put calls below.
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
        // The map and factory are new on every call, while their provider values are the shared
        // ones from the constructor.
        MultibindingMapBuilder viewModelProviders = builder.build();
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewModelProviders);
        instance.viewModelFactory = viewModelFactory;
        // This runs after viewModelFactory is set, so if createDateViewModel throws, the activity
        // keeps the new factory but gets no viewModel.
        DateRefreshEffect dateViewModel = ActivityComponent.createDateViewModel(subcomponent);
        // A new UpdatedTermsViewModel is made on each injection, independent of badgeProvider in
        // the map.
        UpdatedTermsViewModel updatedTermsViewModel = new UpdatedTermsViewModel(dateViewModel);
        instance.viewModel = updatedTermsViewModel;
    }
}
