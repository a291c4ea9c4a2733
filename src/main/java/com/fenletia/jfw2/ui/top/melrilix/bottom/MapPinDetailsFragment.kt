/*
 * A bottom sheet dialog that shows the map pin descriptions passed in its arguments as snapping
 * cards in one row, with blank spacers at both ends. The factory methods pack the list and a dummy
 * flag into arguments. onCreate reads them and obtains the view model, and onCreateDialog builds
 * the list and subscribes to view model states that can dismiss the sheet. Card actions return
 * through the adapter's listener interface. SSID selection and closing go to a DetailsHost found
 * among the parent fragment, the target fragment and the activity, while connect requests go to
 * the view model. Each lifecycle callback pushes its event into lifecycleSubject, which ends the
 * state subscription.
 */
package com.fenletia.jfw2.ui.top.melrilix.bottom

import io.reactivex.rxkotlin.addTo

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenletia.jfw2.model.map.MapPinDescription
import com.fenletia.jw2.R
import app.binding.RecyclerBindingBase
import javax.inject.Inject
import mappindetails.MapPinDetailsViewModel
import app.viewmodel.ViewModelFactory

/**
 * マップピン詳細のボトムシートフラグメント。
 */
class MapPinDetailsFragment : BottomSheetDialogFragment(), MapPinDetailsAdapter.MapPinActionListener {

    /**
     * SSID の選択と詳細の終了を受け取るホスト。
     */
    interface DetailsHost {
        fun onSsidSelected(ssid: String)
        fun onDetailsClosed()
    }

    companion object {
        /**
         * The string form of a resource id, so every show call uses the same tag.
         */
        val DIALOG_TAG_DEFAULT = R.id.dialog_tag_bottom_sheet_default.toString()

        /**
         * 表示用インスタンスの生成。
         */
        fun createInstance(item: ArrayList<MapPinDescription>, targetFragment: Fragment, targetCode: Int): MapPinDetailsFragment {
            return MapPinDetailsFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read back in onCreate.
                    putParcelableArrayList("detail_item", item)
                    putBoolean("is_dummy", false)
                }
                // The target fragment is a host candidate in findDetailsHost only when there is no
                // parent fragment.
                setTargetFragment(targetFragment, targetCode)
            }.apply {
                // The style must be set before the dialog is created, so it is applied at
                // construction.
                setStyle(STYLE_NORMAL, R.style.AppTheme_MapPinDetailsFragment)
            }
        }

        /**
         * ダミーインスタンスの生成。
         */
        fun createDummyInstance(context: Context): MapPinDetailsFragment {
            val dynamicType = context.getString(R.string.sample_store_name)
            val useLimit = context.getString(R.string.sample_use_limit)
            // A sample description with zero coordinates. The dummy flag set below makes
            // onCreateDialog give the adapter a null listener, so this card's actions do nothing.
            val mapPinDescription = MapPinDescription(
                    "SAMPLE_Free_Wi",
                    dynamicType,
                    0.0,
                    0.0,
                    "", 1, 1,
                    useLimit, 0.0)
            return MapPinDetailsFragment().apply {
                val item = arrayListOf(mapPinDescription)
                arguments = Bundle().apply {
                    putParcelableArrayList("detail_item", item)
                    putBoolean("is_dummy", true)
                }
            }.apply {
                setStyle(STYLE_NORMAL, R.style.AppTheme_MapPinDetailsFragment)
            }
        }
    }

    /**
     * Filled in onCreate from arguments. It falls back to an empty list when the key is missing.
     */
    lateinit var detailItem: ArrayList<MapPinDescription>

    /**
     * When true, the adapter gets no listener, and its presenter drops every card action.
     */
    @JvmField
    var isDummy = false

    lateinit var binding: RecyclerBindingBase
    /**
     * Assigned from detailItem in onCreateDialog; onDestroy checks it for emptiness.
     */
    lateinit var mapPinDescription: ArrayList<MapPinDescription>
    lateinit var recyclerViewLayoutManager: LinearLayoutManager
    lateinit var recyclerViewAdapter: MapPinDetailsAdapter

    @field:[Inject]
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: MapPinDetailsViewModel

    /**
     * A BehaviorSubject replays the latest event to a new subscriber, so bindFragment sees the
     * current lifecycle state even when it subscribes late.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()

    /**
     * Holds the state subscription made in onCreateDialog; disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
        arguments?.run {
            detailItem = getParcelableArrayList("detail_item") ?: arrayListOf()
            isDummy = getBoolean("is_dummy")
        }
        // Injection must run before the ViewModelProvider call below, which uses the injected
        // factory.
        AndroidSupportInjection.inject(this)
        // The URL subscription is added to the view model's own disposables, so it lives as long
        // as the view model rather than this fragment. termsUrl keeps the latest URL.
        ViewModelProvider(this, viewModelFactory).get(MapPinDetailsViewModel::class.java).let {
            viewModel = it
            (it.internetTerms.internetTermsUrl.subscribe { url ->
                it.termsUrl = url
            }).addTo(it.disposables)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Inflated with no parent; setContentView attaches the root to the dialog at the end.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fragment_map_pin_details, null, false)
        binding.let {
            mapPinDescription = detailItem
            // Tapping outside the sheet cancels it.
            dialog.setCanceledOnTouchOutside(true)
            with(context) {
                if (this != null) {
                    recyclerViewLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    // Dummy instances pass a null listener.
                    recyclerViewAdapter = MapPinDetailsAdapter(this, if (!isDummy) this@MapPinDetailsFragment else null)
                    with(it.recyclerView) {
                        layoutManager = this@MapPinDetailsFragment.recyclerViewLayoutManager
                        adapter = this@MapPinDetailsFragment.recyclerViewAdapter
                        // This replaces the LinearLayoutManager set two lines above, so the list
                        // lays out as a single horizontal row.
                        layoutManager = GridLayoutManager(this.context, 1, LinearLayoutManager.HORIZONTAL, false)
                        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                        // Snaps to one card at a time after a fling.
                        PagerSnapHelper().attachToRecyclerView(this)
                    }

                    // For example, two descriptions give [Blank, Cell, Cell, Blank]. An empty list
                    // leaves just the two spacers.
                    recyclerViewAdapter.items = arrayListOf<MapPinDetailsAdapter.ListItem>().apply {
                        val blank = MapPinDetailsAdapter.BlankItem
                        add(blank)
                        addAll(mapPinDescription.map { MapPinDetailsAdapter.CellItem(it) })
                        add(blank)
                    }
                }
            }
        }

        // bindFragment ends this subscription on the lifecycle event that matches its start.
        viewModel.let {
            // ライフサイクルに合わせて購読を終了する
            (it.stateObservable
                    .compose(RxLifecycleAndroid.bindFragment(lifecycleSubject))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (it) {
                            is MapPinDetailsViewModel.Action.DismissState -> {
                                // Only DismissState closes the sheet; any other state is ignored.
                                dismiss()
                            }
                        }
                    }).addTo(disposables)
        }

        dialog.setContentView(binding.root)
        return dialog
    }

    /**
     * On SSID select.
     */
    override fun onSsidClick(ssid: String) {

        // The host is looked up on every click. Nothing happens if no host is found.
        findDetailsHost()?.onSsidSelected(ssid)
    }

    /**
     * Open map.
     */
    override fun openMap(latitude: Double, longitude: Double) {
        // Returns without acting while detached, when context is null.
        val packageManager: PackageManager = this.context?.packageManager ?: return

        // The coordinates serve as both the centre and the query. For example, 35.0 and 139.0 give
        // "geo:35.0,139.0?q=35.0,139.0".
        Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
                .let {
                    Intent(Intent.ACTION_VIEW, it).apply {
                        setPackage("com.google.android.apps.maps")
                    }
        }.run {
            // resolveActivity returns null when the named package cannot handle the intent, so
            // nothing is started.
            if (resolveActivity(packageManager) != null) {
                startActivity(this)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends DESTROY through the subject so lifecycle-bound subscriptions end.
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        // 表示項目がない場合はホストへ通知しない
        mapPinDescription.firstOrNull() ?: return
        findDetailsHost()?.onDetailsClosed()

        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onStop() {
        super.onStop()
        lifecycleSubject.onNext(FragmentEvent.STOP)
    }

    override fun closeDialog() {
        // Dismisses the dialog window directly. It does nothing if no dialog exists.
        dialog?.dismiss()
    }

    override fun requestConnect(ssid: String) {
        // Pushes the SSID into the view model's relay.
        viewModel.connectRelay.let {
            it.accept(ssid)
        }
    }

    private fun findDetailsHost(): DetailsHost? {
        // The parent fragment takes precedence. The target fragment is checked only when there is
        // no parent, so a parent that is not a DetailsHost leads straight to the activity check.
        var hitch: Any? = parentFragment ?: targetFragment
        if (hitch != null && hitch is DetailsHost) {
            return hitch
        }
        hitch = activity
        if (hitch != null && hitch is DetailsHost) {
            return hitch
        }
        return null
    }

    fun show(manager: FragmentManager) {
        // Always shows under DIALOG_TAG_DEFAULT.
        super.show(manager, DIALOG_TAG_DEFAULT)
    }
}
