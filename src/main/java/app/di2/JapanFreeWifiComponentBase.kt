/*
 * Abstract Dagger AndroidInjector builder base for JapanFreeWifiApplication.
 */
package app.di2

import com.fenletia.jfw2.JapanFreeWifiApplication
import dagger.android.AndroidInjector

abstract class JapanFreeWifiComponentBase : AndroidInjector.Builder<JapanFreeWifiApplication>()
