package com.fenletia.jfw2.ui.top.recently

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.AbstractRecyclerLayoutBinding
import app.top.wifi.TopPageViewModel
import app.viewmodel.ViewModelFactory
import app.wifi.decoration.SsidListDividerDecoration
import com.fenletia.jw2.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function6
import io.reactivex.rxkotlin.addTo
import recent.RecentlySSIDListState
import recent.RecentlySSIDListUpdater
import recent.RecentlySSIDListView
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The top page's tab of recently used SSIDs: the connection history by month, with each SSID's
 * auto-connect switch.
 */
class RecentlySSIDFragment : BaseFragment(), RecentlySSIDListView {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: TopPageViewModel

    lateinit var binding: AbstractRecyclerLayoutBinding

    lateinit var recyclerViewAdapter: RecentlySSIDListAdapter

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Shared with the activity's other tabs.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[TopPageViewModel::class.java]
        viewModel.mainViewRef = WeakReference(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recently_ssid, container, false)
        recyclerViewAdapter = RecentlySSIDListAdapter(requireContext(), viewModel)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerViewAdapter
            addItemDecoration(SsidListDividerDecoration(context))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Observable.combineLatest(viewModel.connectionHistoryUpdate, viewModel.ssidUpdate, viewModel.accessPointUpdate,
            viewModel.internetConnectionUpdate, viewModel.nativeAdListUpdate, viewModel.bottomSheetVisibleNeedUpdate,
            Function6 { histories, masters, used, cells, ads, movie ->
                RecentlySSIDListState(histories, masters, used, cells, ads.component1(), movie)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(RecentlySSIDListUpdater(this))
            .addTo(disposables)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun refresh() {
        recyclerViewAdapter.notifyDataSetChanged()
    }

    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    override fun showEmpty() {
        recyclerViewAdapter.listItems = emptyList()
    }

    /** Location is off: the system's location settings open. */
    override fun showLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    override fun onRefresh() {
        refresh()
    }
}
