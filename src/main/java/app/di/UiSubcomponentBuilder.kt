package app.di

import app.di2.JapanFreeWifiComponentBase
import com.fenletia.jfw2.JapanFreeWifiApplication
import dagger.android.AndroidInjector

/**
 * Builds the UI subcomponent for the Application it is created with; the Application builds one
 * at start and again each time its last activity is gone.
 */
class UiSubcomponentBuilder(private val component: AppComponent) : JapanFreeWifiComponentBase() {
    private lateinit var application: JapanFreeWifiApplication

    override fun seedInstance(instance: JapanFreeWifiApplication) {
        application = instance
    }

    override fun build(): AndroidInjector<JapanFreeWifiApplication> = ActivityComponent(component, application)
}
