package com.fenletia.jfw2.ui.top.other

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ads.AdsScreenState
import app.clicklistener.DispatchingClickListener
import app.clicklistener.GuideClickListener
import app.viewmodel.ViewModelFactory
import app.wifi.ui.ResumeObservingActivity
import com.fenletia.jw2.R
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import servicedescription.BuildWifiStatus
import servicedescription.LogRemoveFailure
import servicedescription.PinDetailsKey
import servicedescription.ServiceToggleListener
import servicedescription.ShowRemoveFailureDialog
import servicedescription.StoreWifiState
import wifi.SsidServiceDescription
import javax.inject.Inject

/**
 * Describes one managed SSID (opened from the top page, the map or the all-SSID list): its service,
 * the auto-connect switch, the provider's page and terms.
 */
class WiFiServiceDescriptionActivity : ResumeObservingActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var sharedStore: AdsScreenState

    lateinit var viewModel: PinDetailsKey

    /** The SSID shown; the list or map screen hands it over through the shared store. */
    lateinit var wifiServiceDescriptionItem: SsidServiceDescription

    /** Whether the Internet is reachable, and the SSID connected now ("" for none). */
    var statePair: Pair<Boolean, String> = Pair(false, "")

    private lateinit var autoConnectSwitch: CompoundButton

    @JvmName("serviceDescriptionItem")
    fun getWifiServiceDescriptionItem(): SsidServiceDescription = wifiServiceDescriptionItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_wi_fi_service_description)
        viewModel = ViewModelProvider(this, viewModelFactory)[PinDetailsKey::class.java]
        // Without a handed-over description there is nothing to show.
        wifiServiceDescriptionItem = viewModel.serviceDescription.value ?: return finish()

        findViewById<TextView>(R.id.ssidText).text = wifiServiceDescriptionItem.ssid
        findViewById<TextView>(R.id.serviceDescriptionText).text =
            wifiServiceDescriptionItem.ssidMaster.serviceDescriptionPretty()
        autoConnectSwitch = findViewById(R.id.autoConnectSwitch)
        setAutoConnectEnabled(wifiServiceDescriptionItem.SSIDConfig.autoConnectionAvailable)
        updateStatusText()
        autoConnectSwitch.setOnCheckedChangeListener(ServiceToggleListener(this))
        findViewById<TextView>(R.id.prPageButton).setOnClickListener(GuideClickListener(this, 4))
        findViewById<TextView>(R.id.termsButton).setOnClickListener(DispatchingClickListener(this, 5))

        Observable.combineLatest(sharedStore.internetConnectionType, sharedStore.connectedSsid,
            { state, connected -> Pair(state, connected) })
            .map(BuildWifiStatus)
            .subscribe(StoreWifiState(this))
            .addTo(disposables)
        viewModel.updatedSsid.observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShowRemoveFailureDialog(this), LogRemoveFailure)
            .addTo(disposables)
    }

    /** Sets the switch without treating it as the user's change. */
    fun setAutoConnectEnabled(enabled: Boolean) {
        autoConnectSwitch.setOnCheckedChangeListener(null)
        autoConnectSwitch.isChecked = enabled
        autoConnectSwitch.setOnCheckedChangeListener(ServiceToggleListener(this))
    }

    fun updateStatusText() {
        findViewById<TextView>(R.id.autoConnectStatusText).setText(
            if (autoConnectSwitch.isChecked) R.string.service_description_auto_connect_on
            else R.string.service_description_auto_connect_off
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
