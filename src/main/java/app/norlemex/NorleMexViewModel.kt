/*
 * Turns attribute updates from the store into Attributes actions sent on the action bus. Each
 * public method first subscribes for exactly one emission and adds that subscription to the view
 * model's disposables. Only then does it trigger the store, so the triggered update reaches the
 * subscription. registerListener reacts to a category change. syncLocaleLanguage reacts to a
 * refresh and also writes the device locale back to the store when the two differ.
 */
package app.norlemex

import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

import app.lifecycle.ActionBus
import attribute.AttributeStore
import base.BaseViewModel
import app.support.observeOnMainThread
import app.flux.FluxAction
import app.tracker.data.AttributeCategory
import app.tracker.data.UpdateChecker
import com.fenletia.jfw2.model.user.UserLanguageType

class NorleMexViewModel(
    val dispatcher: ActionBus,
    val norleMexRepository: AttributeStore
) : BaseViewModel(2), NorleMexHandler {
    override fun registerListener(category: AttributeCategory) {
        // skip(1) discards the first emission and take(1) completes after the next one, so each
        // call dispatches at most one action.
        val attributesObservable: Observable<NorleMexAction.Attributes> = norleMexRepository.attributesLiveData
            .skip(1L)
            .take(1L)
            .observeOnMainThread()
            .map(
                AttributesFactory
            )
        val dispatchAction: (FluxAction) -> Unit = ActionDispatcherFunction(dispatcher)
        val attributesSubscription = attributesObservable.subscribe(dispatchAction)
        attributesSubscription.addTo(disposables)
        // This is called after subscribing, so the update it triggers reaches the pipeline above.
        norleMexRepository.setCategory(category)
    }

    override fun syncLocaleLanguage() {
        // Skip the value already held, if any, so only the refreshed attributes are taken
        val skipLocale = if (norleMexRepository.attributesLiveData.value != null) 1L else 0L
        val sourceObservable =
            norleMexRepository.attributesLiveData.skip(skipLocale).take(1L)
        // This runs on the main thread before the mapping. setLocalLanguage is called only when
        // the emitted deviceLang differs from the current locale codes.
        val localeObservable = sourceObservable.observeOnMainThread().map { it: UpdateChecker ->
            val localeLanguage = UserLanguageType.getLocaleLanguageCodes()
            if (it.deviceLang != localeLanguage) {
                norleMexRepository.setLocalLanguage(localeLanguage)
            }
            it
        }
        val attributesObservable = localeObservable.map(AttributesMapper)
        val dispatchAction: (FluxAction) -> Unit = ActionDispatcherRef(dispatcher)
        val attributesSubscription = attributesObservable.subscribe(dispatchAction)
        attributesSubscription.addTo(disposables)
        // The refresh is triggered last, so the one-shot subscription is already in place when it
        // runs.
        norleMexRepository.refreshAttributes()
    }

    /**
     * AttributesFactory and AttributesMapper are identical wrappers around the Attributes
     * constructor, and the two dispatcher classes are also alike.
     */
    private object AttributesFactory : Function1<UpdateChecker, NorleMexAction.Attributes> {
        override fun invoke(p1: UpdateChecker): NorleMexAction.Attributes {
            return NorleMexAction.Attributes(p1)
        }
    }

    private class ActionDispatcherFunction(private val receiver: ActionBus) :
        Function1<FluxAction, Unit> {
        override fun invoke(p0: FluxAction) {
            receiver.dispatch(p0)
        }
    }

    private object AttributesMapper : Function1<UpdateChecker, NorleMexAction.Attributes> {
        override fun invoke(p1: UpdateChecker): NorleMexAction.Attributes {
            return NorleMexAction.Attributes(p1)
        }
    }

    private class ActionDispatcherRef(private val receiver: ActionBus) :
        Function1<FluxAction, Unit> {
        override fun invoke(p0: FluxAction) {
            receiver.dispatch(p0)
        }
    }
}
