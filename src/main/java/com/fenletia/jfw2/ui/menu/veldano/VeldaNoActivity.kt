package com.fenletia.jfw2.ui.menu.veldano

import android.os.Bundle
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListContentBinding
import app.viewmodel.ViewModelFactory
import app.wifi.decoration.SsidListDividerDecoration
import app.wifi.ui.ResumeObservingActivity
import com.fenletia.jw2.R
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import veldano.ConditionTextUpdater
import veldano.IndexTouchListener
import veldano.RemoveFailureDialogShower
import veldano.RemoveFailureLogger
import veldano.ServiceDescriptionOpener
import veldano.TextViewFilter
import veldano.VeldaNoListUpdater
import wifi.SsidListCellItem
import javax.inject.Inject

/**
 * Every SSID the service manages, A-Z with an index, each with its auto-connect switch, narrowed by
 * the filter conditions.
 */
class VeldaNoActivity : ResumeObservingActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: VeldaNoViewModel

    val binding: ListContentBinding by lazy {
        DataBindingUtil.setContentView<ListContentBinding>(this, R.layout.activity_all_ssid)
    }

    lateinit var recyclerViewLayoutManager: LinearLayoutManager
    lateinit var recyclerViewAdapter: VeldaNoListAdapter

    /** The SSIDs shown, as last received. */
    var listItems: List<SsidListCellItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[VeldaNoViewModel::class.java]

        setSupportActionBar(binding.appBar.toolbar)
        setTitle(R.string.menu_top_supported_wifi_service)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recyclerViewLayoutManager = LinearLayoutManager(this)
        recyclerViewAdapter = VeldaNoListAdapter(this, viewModel)
        binding.recyclerView.apply {
            layoutManager = recyclerViewLayoutManager
            adapter = recyclerViewAdapter
            addItemDecoration(SsidListDividerDecoration(context))
        }
        binding.sectionIndex.rootLayout.children.mapNotNull(TextViewFilter).forEach {
            it.setOnTouchListener(IndexTouchListener(this, it))
        }

        Observable.combineLatest(viewModel.networkListState, viewModel.itemListState,
            { networks, items -> Pair(networks, items) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VeldaNoListUpdater(this)).addTo(disposables)
        Observable.combineLatest(viewModel.queryState, viewModel.progressState,
            { query, progress -> Pair<String, Pair<*, *>>(query, progress) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConditionTextUpdater(this)).addTo(disposables)
        viewModel.errorEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe(RemoveFailureDialogShower(this), RemoveFailureLogger).addTo(disposables)
        viewModel.dialogEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe(ServiceDescriptionOpener(this)).addTo(disposables)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
