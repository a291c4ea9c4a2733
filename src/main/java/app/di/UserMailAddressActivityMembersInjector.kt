/*
 * Fills the fields of a UserMailAddressRegistrationActivity from two components: the app-wide
 * AppComponent and the ActivityComponent, whose baseComponent supplies the main dispatcher.
 */
package app.di

import injection.MembersInjector

import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import openchat.model.ChatModelImpl

class UserMailAddressActivityMembersInjector(
  val component: AppComponent,
    val activityComponent: ActivityComponent
) : MembersInjector {
  override fun injectMembers(instance: Any) {
    // Any other instance type throws ClassCastException.
    val userMailAddressRegistrationActivity = instance as UserMailAddressRegistrationActivity

    userMailAddressRegistrationActivity.analyticsDispatcher = AppComponent.createDeviceInfoManager(component)

    // Built directly from the main dispatcher and the activity component's push repository.
    userMailAddressRegistrationActivity.twitterAuthActionCreator = ChatModelImpl(
      activityComponent.baseComponent.mainDispatcherProvider.get(),
      activityComponent.pushRepositoryProvider.get()
    )

    userMailAddressRegistrationActivity.userActionCreator = ActivityComponent.createRegistrationViewModel(activityComponent)

    userMailAddressRegistrationActivity.store = activityComponent.apiRepositoryProvider.get()

    // This value comes from the app component, not the activity component.
    userMailAddressRegistrationActivity.sharedStore = component.analyticsRepositoryProvider.get()
  }
}
