package agreement;

import android.content.Context;

import javax.inject.Provider;

import app.ads.AdsScreenState;
import app.agreement.AgreementViewModel;
import app.dashboard.AppDataSource;
import app.dispatch.DateRefreshable;
import app.mapdata.MapView2;
import app.norlemex.NorleMexHandler;
import app.push.PushView;
import app.update.ConnectionView;
import app.wifi.suggest.TopPageActionCreator;

/**
 * The splash's view-model provider: each get() builds a new AgreementViewModel from its nine
 * bindings, given in the view model's constructor order. The graph passes some bindings as
 * multi-purpose factories, so each value is cast to the type the view model takes.
 */
public final class EffectQueue implements Provider<AgreementViewModel> {

    private final Provider<?> contextProvider;
    private final Provider<?> storeProvider;
    private final Provider<?> sharedStoreProvider;
    private final Provider<?> contentActionCreatorProvider;
    private final Provider<?> topPageActionCreatorProvider;
    private final Provider<?> memberInformationActionCreatorProvider;
    private final Provider<?> mapActionCreatorProvider;
    private final Provider<?> norleMexActionCreatorProvider;
    private final Provider<?> updateTermsOfUseProvider;

    public EffectQueue(Provider<?> contextProvider, Provider<?> storeProvider, Provider<?> sharedStoreProvider,
                       Provider<?> contentActionCreatorProvider, Provider<?> topPageActionCreatorProvider,
                       Provider<?> memberInformationActionCreatorProvider, Provider<?> mapActionCreatorProvider,
                       Provider<?> norleMexActionCreatorProvider, Provider<?> updateTermsOfUseProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.sharedStoreProvider = sharedStoreProvider;
        this.contentActionCreatorProvider = contentActionCreatorProvider;
        this.topPageActionCreatorProvider = topPageActionCreatorProvider;
        this.memberInformationActionCreatorProvider = memberInformationActionCreatorProvider;
        this.mapActionCreatorProvider = mapActionCreatorProvider;
        this.norleMexActionCreatorProvider = norleMexActionCreatorProvider;
        this.updateTermsOfUseProvider = updateTermsOfUseProvider;
    }

    public static EffectQueue create(Provider<?> contextProvider, Provider<?> storeProvider,
                                     Provider<?> sharedStoreProvider, Provider<?> contentActionCreatorProvider,
                                     Provider<?> topPageActionCreatorProvider,
                                     Provider<?> memberInformationActionCreatorProvider,
                                     Provider<?> mapActionCreatorProvider, Provider<?> norleMexActionCreatorProvider,
                                     Provider<?> updateTermsOfUseProvider) {
        return new EffectQueue(contextProvider, storeProvider, sharedStoreProvider, contentActionCreatorProvider,
                topPageActionCreatorProvider, memberInformationActionCreatorProvider, mapActionCreatorProvider,
                norleMexActionCreatorProvider, updateTermsOfUseProvider);
    }

    @Override
    public AgreementViewModel get() {
        return new AgreementViewModel(
                (Context) contextProvider.get(),
                (AppDataSource) storeProvider.get(),
                (AdsScreenState) sharedStoreProvider.get(),
                (ConnectionView) contentActionCreatorProvider.get(),
                (TopPageActionCreator) topPageActionCreatorProvider.get(),
                (PushView) memberInformationActionCreatorProvider.get(),
                (MapView2) mapActionCreatorProvider.get(),
                (NorleMexHandler) norleMexActionCreatorProvider.get(),
                (DateRefreshable) updateTermsOfUseProvider.get());
    }
}
