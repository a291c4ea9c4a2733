/*
 * Defines the closed set of RecyclerView view holders for the SSID list screen, each pairing one
 * generated data-binding class with the kind of row it draws. Every subclass inflates its own
 * binding in a secondary constructor from the given inflater, parent and attachToRoot flag and
 * hands it to DataBindingViewHolder, so the binding exists before any bind call. Most subclasses
 * then offer a bind method that copies counts, text, flags and a TopPageEvents or TabEventListener
 * handler into binding variables and ends with binding.h(). Because the hierarchy is sealed, a
 * when over SSIDListViewHolder within this module can be checked for exhaustiveness.
 */
package com.fenletia.jfw2.ui.top

import adtemplate.TemplateStyles
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.fenletia.jfw2.ui.recyclerview.DataBindingViewHolder
import com.fenletia.jw2.R
import app.config.SupportMovieData
import app.binding.AbstractAdBinding
import app.binding.AbstractTextImageBinding
import app.binding.AbstractTitleBinding
import app.binding.ActionBarBaseBinding
import app.binding.AdBinding
import app.binding.ImageTextBinding
import app.binding.MapPinBinding
import app.binding.RefineBinding
import app.binding.StatusBindingBase
import app.binding.TextItemBinding
import app.binding.TopSettingsBindingBase
import app.binding.TripleTextBinding
import app.top.wifi.TabEventListener
import app.top.wifi.TopPageEvents
import app.wifi.spot.MapPinItem

/**
 * The type parameter fixes which binding class the inherited binding property returns, so each
 * subclass reaches its own layout variables without casting.
 */
sealed class SSIDListViewHolder<T : ViewDataBinding>(binding: T) :
    DataBindingViewHolder<T>(binding) {
    class RecentlySSIDHeaderCellViewHolder : SSIDListViewHolder<StatusBindingBase> {
        constructor(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) : super(
            StatusBindingBase.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )

        /**
         * Every numeric input except successCount is turned into a string before reaching the
         * layout, so the layout only receives text for those slots.
         */
        fun bind(
            connectedCount: Int,
            totalSSIDCount: Int,
            transactionSum: Int,
            isEnabled: Boolean,
            successCount: Int
        ) {
            binding.detail = connectedCount.toString()
            binding.footer = totalSSIDCount.toString()
            binding.title = transactionSum.toString()
            binding.enabledFlag = isEnabled
            binding.statusCode = successCount
            // successCount feeds two variables, e.g. 80 becomes statusCode 80 as an Int and
            // subtitle "80%" as text; no clamping to 0..100 is done here.
            binding.subtitle = "${successCount}%"

            binding.h()
        }
    }

    class VeldaNoHeaderCellViewHolder : SSIDListViewHolder<TripleTextBinding> {
        constructor(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) : super(
            TripleTextBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )

        fun bind(
            availableCount: Int,
            connectCount: Int,
            date: String
        ) {
            // The slot order differs from the parameter order: availableCount goes to thirdText,
            // connectCount to firstText and date to secondText.
            binding.thirdText = availableCount.toString()
            binding.firstText = connectCount.toString()
            binding.secondText = date
            binding.h()
        }
    }

    class NativeAdCellViewHolder :
        SSIDListViewHolder<AdBinding> {
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) : super(
            AdBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )

        fun bind(nativeAd: NativeAd?) {
            // A null ad returns before touching the view, so a recycled holder keeps showing
            // whatever ad it was last bound to.
            if (nativeAd == null) {
                return
            }
            binding.adView.let { templateView ->
                val background = ColorDrawable(templateView.context.getColor(R.color.nativeAdYellow))
                val styles: TemplateStyles = TemplateStyles()
                    .also {
                        it.backgroundDrawable = background
                        it.textColor = R.color.black
                    }
                // The styled TemplateView is looked up by id inside adView, and the same ad is
                // then also given to adView itself.
                val view = templateView.findViewById<TemplateView>(R.id.nativeAdView)
                view.setStyles(styles)
                view.setNativeAd(nativeAd)
                templateView.setNativeAd(nativeAd)
            }
        }
    }

    class RecentlySSIDMonthCellViewHolder :
        SSIDListViewHolder<ActionBarBaseBinding> {
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) : super(
            ActionBarBaseBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )

        /**
         * The three flags are stored as given and the presenter becomes the binding's handler;
         * which previous, next or today controls are active is decided by the caller.
         */
        fun bind(title: String, presenter: TopPageEvents, previousFlag: Boolean, nextFlag: Boolean, todayFlag: Boolean) {
            binding.text = title
            binding.previousFlag = previousFlag
            binding.nextFlag = nextFlag
            binding.todayFlag = todayFlag
            binding.handler = presenter
            binding.h()
        }
    }

    class SSIDRefineConditionsCellViewHolder :
        SSIDListViewHolder<RefineBinding> {
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) : super(
            RefineBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )

        fun bind(
            presenter: TopPageEvents
        ) {
            // The presenter is the only value this row receives, stored as refineOption.
            binding.refineOption = presenter
            binding.h()
        }
    }

    class SSIDHelpCellViewHolder :
        SSIDListViewHolder<ImageTextBinding> {
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) : super(
            ImageTextBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )

        fun bind(
            refineText: String,
            presenter: TopPageEvents,
            visibleButton: Boolean = false
        ) {
            binding.let {
                // The refine text and the presenter are the only values written; the row's other
                // content comes from the layout.
                it.text = refineText
                it.refineOption = presenter
                it.h()
            }
        }
    }

    class SSIDMoreCellViewHolder :
        SSIDListViewHolder<TextItemBinding> {
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) : super(
            TextItemBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )

        fun bind(titleText: String, presenter: TopPageEvents) {
            // The presenter is stored as item, so the row's action goes to the same TopPageEvents
            // object as the other rows.
            binding.text = titleText
            binding.item = presenter
            binding.h()
        }
    }

    class SSIDCellViewHolder :
        SSIDListViewHolder<TopSettingsBindingBase> {
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) : super(
            TopSettingsBindingBase.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )

        fun bind(
            displayCount: Int,
            item: SSIDListItem.SSIDSwitchItem,
            presenter: TopPageEvents,
            showItem: Boolean,
            isFinal: Boolean,
            history: SupportMovieData?
        ) {
            // The list item is stored as itemListener, while its checked state is written straight
            // to the switch view so the switch matches item.checked when bind runs.
            binding.count = displayCount
            binding.itemListener = item
            binding.switchView.isChecked = item.checked
            binding.handler = presenter
            binding.expandedFlag = showItem
            binding.showDivider = isFinal
            // A null history gives true (null == true is false, negated to true); enabled becomes
            // false only when history exists and canSelectMovie returns true.
            binding.enabledFlag = (history?.canSelectMovie() == true).not()
            // The badge shows while the item is not yet watched, e.g. watchedFlag false gives
            // showBadge true.
            binding.showBadge = item.watchedFlag.not()
            binding.h()
            // One of two image resources is chosen for moreButton; a null history or isAfterStart
            // returning false takes the else branch.
            if (history?.isAfterStart(item.date) == true) {
                binding.moreButton.setImageResource(2131231110)
            } else {
                binding.moreButton.setImageResource(2131231109)
            }
        }
    }

    class SSIDIndexCellViewHolder :
        SSIDListViewHolder<AbstractTitleBinding> {
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) : super(
            AbstractTitleBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )

        fun bind(item: SSIDListItem.PlaceholderItem) {
            throw NullPointerException()
        }
    }

    class RectangleAdCellViewHolder :
        SSIDListViewHolder<AbstractAdBinding> {
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) : super(
            AbstractAdBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        ) {
            // The ad request is built and loaded inside the constructor, so each holder instance
            // loads once and rebinding a recycled holder does not request again.
            binding.adView.let {
                val request = AdRequest.Builder().build()
                it.loadAd(request)
            }
        }
    }

    class MapSSIDCellViewHolder :
        SSIDListViewHolder<MapPinBinding> {
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) : super(
            MapPinBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )

        fun bind(position: Int, item: MapPinItem, presenter: TabEventListener) {
            // The adapter position is stored as index alongside the selection handler, and only
            // the pin's segment description is shown from the item.
            binding.index = position
            binding.pinDescription = item.segment.description
            binding.selection = presenter
            binding.h()
        }
    }

    /**
     * No bind method exists, so everything this row shows comes from the inflated layout.
     */
    class MapSSIDCellEmptyViewHolder :
        SSIDListViewHolder<AbstractTextImageBinding> {
        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean
        ) : super(
            AbstractTextImageBinding.inflate(
                inflater,
                parent,
                attachToRoot
            )
        )
    }
}
