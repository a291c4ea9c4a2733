/*
 * Turns sign-up screen calls into flux actions that are sent on the shared ActionBus. submit
 * dispatches the entered attributes at once as a DataAction. register chains the steps: server
 * registration, saving the member locally, clearing term agreements, running the tracker, and then
 * dispatching a ResultAction that carries the registration method. Each step starts only after the
 * previous one emits, because they are joined by flatMap. Both methods add their subscriptions to
 * compositeDisposable, so their lifetime is tied to the view model.
 */
package app.signup

import app.flux.FluxAction
import io.reactivex.rxkotlin.addTo

import android.content.Context
import app.lifecycle.ActionBus
import app.registration.RegistrationSource
import app.repository.MemberRepository
import app.settings.SettingsGateway
import app.signup.SignUpAction.ResultAction
import app.support.toMappedResult
import app.tracker.provider.TrackerProvider
import base.BaseViewModel
import android.app.Application
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import jp.valnerio.manager.BbManager
import logging.Logger
import member.Credentials
import member.MemberInformation
import member.RegistrationMethod
import member.UserInputtedAttribute
import member.UserRegistrationRequestBody
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import settings.SettingsRepository
import attribute.AttributeStore
import java.util.Locale

class SignUpPresenter(
  private val dispatcher: ActionBus,
  private val authRepository: RegistrationSource,
  private val accountStore: MemberRepository,
  private val deviceInfo: TrackerProvider,
  private val settings: SettingsRepository,
  private val regionSource: SettingsGateway,
  private val credentialStore: AttributeStore,
  application: Application
) : BaseViewModel(2), SignUpView {

  private val context: Context = application

  override fun getAreaNames() = regionSource.getBackgroundSetting()

  override fun submit(userInputtedAttribute: UserInputtedAttribute?) {
    // The upcast gives the Single the parent action type, so the dispatch method reference fits.
    // The action is dispatched synchronously when it is subscribed.
    val disposable = Single
      .just((SignUpAction.DataAction(userInputtedAttribute) as FluxAction))
      .subscribe(dispatcher::dispatch)
    disposable.addTo(compositeDisposable)
  }

  override fun register(userInputtedAttribute: UserRegistrationRequestBody, regions: List<RegionType>) {
    // Subscribes on the io scheduler, so the later steps run on whatever thread the registration
    // emits on, unless a step switches threads.
    val registered = authRepository
      .register(userInputtedAttribute).subscribeOn(Schedulers.io())
    val memberSaved = registered.flatMap { credentials: Credentials ->
      val areaCodes = regions
      // Mail registrations stay temporary until confirmed
      val status = if (userInputtedAttribute.attributes.registry_method == RegistrationMethod.MAIL)
        // For example, any registry_method other than MAIL gives REGULAR.
        MemberStatusType.TEMPORARY
      else
        MemberStatusType.REGULAR
      val memberInformation = MemberInformation(
        userInputtedAttribute.attributes.uuid,
        status,
        credentials.loginId,
        credentials.password,
        areaCodes
      )
      val appId = memberInformation.appId
      Logger.log("MemberInformation(appId=$appId, status=$status)")
      // The member id is stored before saveMember runs, so it is kept even if saving fails later.
      credentialStore.setMemberId(appId)
      val locale = Locale.getDefault()
      val cachedAppContext = context
      val bbmgr = BbManager.getInstance(cachedAppContext.applicationContext)
      // The extra info pairs appId with a language tag built from the default locale, e.g.
      // Japanese in Japan gives "ja-JP".
      bbmgr.updateExtraInfo(appId, locale.language + '-' + locale.country)
      accountStore.saveMember(memberInformation)
    }
    val agreementsCleared = memberSaved.flatMap { _: Unit -> settings.clearTermAgreements() }
    // The tracker is treated as a Completable. Its completion alone lets the chain continue.
    val trackerDone = agreementsCleared.flatMapCompletable { deviceInfo.tracker }
    // Once the chain completes, it emits the method the user registered with. The ResultAction
    // reports this value.
    val registrationMethod = trackerDone.toSingle { userInputtedAttribute.attributes.registry_method }
    val resultAction: Single<ResultAction> = registrationMethod.toMappedResult().map(::ResultAction)
    // Nothing in the chain runs until this subscribe is called.
    resultAction.subscribe(dispatcher::dispatch).addTo(compositeDisposable)
  }

}
