package app.di

import dagger.android.AndroidInjector

import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import openchat.model.ChatModelImpl

class UserMailAddressActivityMembersInjector(
  val component: AppComponent,
    val activityComponent: ActivityComponent
) : AndroidInjector<Any> {
  override fun b(instance: Any) {
    // Throws ClassCastException unless given a UserMailAddressRegistrationActivity.
    val userMailAddressRegistrationActivity = instance as UserMailAddressRegistrationActivity

    userMailAddressRegistrationActivity.analyticsDispatcher = AppComponent.createDeviceInfoManager(component)

    // The main dispatcher comes from the base component and the push repository from the activity
    // component.
    userMailAddressRegistrationActivity.twitterAuthActionCreator = ChatModelImpl(
      activityComponent.baseComponent.mainDispatcherProvider.get(),
      activityComponent.pushRepositoryProvider.get()
    )

    userMailAddressRegistrationActivity.userActionCreator = ActivityComponent.createRegistrationViewModel(activityComponent)

    userMailAddressRegistrationActivity.store = activityComponent.apiRepositoryProvider.get()

    // sharedStore is resolved from the app component, not from the activity component.
    userMailAddressRegistrationActivity.sharedStore = component.analyticsRepositoryProvider.get()
  }
}
