/*
 * Holds the RecyclerView view holders for the usage report list, with one nested subclass per cell
 * kind. Each subclass inflates its own generated binding and exposes a bind method that callers
 * use to pass that cell's data. Every bind sets its values and then ends with `o()` on the
 * binding. The chart cell does the real work: it turns the daily items into one stacked BarEntry
 * per day, hands the entries to BarChartDrawer, then sets which legend icons show and are enabled.
 */
package com.fenletia.jfw2.ui.top.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import app.main.core.data.OneDayChartItem
import app.main.core.data.chart.ChartClassification
import app.main.core.databinding.ViewWifiReportAllUseCellBinding
import app.main.core.databinding.ViewWifiReportChartCellBinding
import app.main.core.databinding.ViewWifiReportEachUsageCellBinding
import app.main.core.databinding.ViewWifiReportMonthCellBinding
import app.main.core.databinding.ViewWifiReportSsidCellBinding
import app.main.core.graph.BarChartDrawer
import app.main.core.ui.top.report.WiFiReportListItem
import app.main.core.ui.top.report.WiFiReportPresenter
import app.util.format.text.toUsageText

import com.github.mikephil.charting.data.BarEntry
import com.fenletia.jfw2.ui.recyclerview.DataBindingViewHolder
import com.fenletia.jw2.R

/**
 * Sealed, so the set of cell kinds is fixed and a when over them can be exhaustive. `out T` lets
 * any subclass stand where a WiFiReportListViewHolder<ViewDataBinding> is expected.
 */
sealed class WiFiReportListViewHolder<out T : ViewDataBinding> constructor(binding: T) : DataBindingViewHolder<T>(binding) {

    /**
     * 使用量履歴画面 月切り替えセル
     */
    class WiFiReportMonthCellViewHolder(inflater: LayoutInflater, parent: ViewGroup, root: Boolean) :
            WiFiReportListViewHolder<ViewWifiReportMonthCellBinding>(ViewWifiReportMonthCellBinding.inflate(inflater,
            parent,
            root)) {

        /**
         * The month label and both button-gone flags are set exactly as passed; nothing here
         * checks them against the month shown.
         */
        fun bind(presenter: WiFiReportPresenter, yyyymmText: String, isNextMonthButtonGone: Boolean, isLastMonthButtonGone: Boolean) {
            binding.setPresenter(presenter)
            binding.yyyymmTextView.text = yyyymmText
            binding.setIsNextMonthButtonGone(isNextMonthButtonGone)   // 翌月ボタン表示判定
            binding.setIsLastMonthButtonGone(isLastMonthButtonGone) // 先月ボタン表示判定
            binding.o()
        }
    }

    /**
     * 使用量履歴画面 棒グラフ表示セル
     */
    class WiFiReportChartCellViewHolder(inflater: LayoutInflater, parent: ViewGroup, root: Boolean) :
            WiFiReportListViewHolder<ViewWifiReportChartCellBinding>(ViewWifiReportChartCellBinding.inflate(inflater,
            parent,
            root)) {

        /**
         * Builds one BarEntry per day from 1 to lastDay, each holding managed usage at index 0 and
         * unmanaged usage at index 1. An empty refineCondition means no filter: both values are
         * charted and all three icon flags are set. A non-empty one keeps only the listed
         * classifications and leaves the other slot at 0.
         */
        fun bind(context: Context, oneDayChartItems: List<OneDayChartItem>, presenter: WiFiReportPresenter, refineCondition: List<ChartClassification>) {

            binding.barChartLayout.setPresenter(presenter)

            val chartRenderer = BarChartDrawer()

            val wifiChart = binding.barChartLayout.barChart
            // `now` is the X-axis reference in the unfiltered branch and the fallback in the
            // filtered branch when there are no items.
            val now = y0.b.a.f.V()
            var displaySupportedWifiIcon = false
            var displayUnmanagedWifiIcon = false
            var displayManagedWifiIcon = false

            // X軸に表示する基準日
            var latestXAxis = now

            if (refineCondition.isEmpty()) {
                displaySupportedWifiIcon = true
                displayUnmanagedWifiIcon = true
                displayManagedWifiIcon = true

                // Sorting by date makes last() the newest item. With no items, the `?:` fallback
                // still gives lastDay a value.
                val oneDayChartItemsAll = oneDayChartItems.sortedBy { it.date }

                // 本日の情報取得(最新データ取得日)
                val latestChartItem = oneDayChartItemsAll.takeIf { it.isNotEmpty() }?.last()?.date ?: y0.b.a.f.V()

                // グラフを表示 チャート項目作成
                val dayRecordListA = ArrayList<BarEntry>()

                // 最後尾日付取得
                val lastDay = latestChartItem.S()

                // lastDay bounds the day loop. For example, with lastDay = 5 and items whose
                // date.j is 2 and 4, days 1 to 5 get entries: 2 and 4 carry real values, and 1, 3
                // and 5 get [0, 0]. A lastDay below 1 gives an empty range and no entries.
                if(oneDayChartItemsAll.isNotEmpty()) {

                    for (day in 1..lastDay) {
                        // The list is sorted, so if two items share a j value, firstOrNull picks
                        // the earlier one and the later one is never charted.
                        val orNull = oneDayChartItemsAll.firstOrNull { oneDayChartItem -> oneDayChartItem.date.j == day }

                        val values = if (null != orNull) {
                            // Index order is managed then unmanaged, the same as in the filtered
                            // branch, so both branches produce entries of the same shape.
                            floatArrayOf(orNull.toChartValue(orNull.managedUsage.value).toFloat(), orNull.toChartValue(orNull.unmanagedUsage.value).toFloat())
                        } else {
                            floatArrayOf(0f, 0f) // データがないときの初期値
                        }

                        val dayRecordA = BarEntry(day.toFloat(), values)
                        dayRecordListA.add(dayRecordA)
                    }

                } else {

                    // With no items there is still one [0, 0] entry per day up to lastDay, taken
                    // from the fallback date, so the chart still receives a full run of
                    // zero-height days.
                    for (day in 1..lastDay) {
                        val values = floatArrayOf(0f, 0f)
                        val dayRecordA = BarEntry(day.toFloat(), values)
                        dayRecordListA.add(dayRecordA)
                    }
                }

                chartRenderer.drawBarChart(context, wifiChart, dayRecordListA, latestXAxis)

            } else {

                val oneDayChartItemsAll = oneDayChartItems.sortedBy { it.date }

                // 本日の情報取得(最新データ取得日)
                val latestChartItem = oneDayChartItemsAll.takeIf { it.isNotEmpty() }?.last()?.date ?: y0.b.a.f.V()

                // グラフを表示 チャート項目作成
                val dayRecordListA = ArrayList<BarEntry>()

                // 最後尾日付取得
                val lastDay = latestChartItem.S()

                if(oneDayChartItemsAll.isNotEmpty()) {

                    for (day in 1..lastDay) {
                        val orNull = oneDayChartItemsAll.firstOrNull { oneDayChartItem -> oneDayChartItem.date.j == day }

                        val values = if (null != orNull) {

                            // Starts at [0, 0], so any classification missing from refineCondition
                            // stays zero. A duplicate just writes the same slot again, and
                            // classifications other than MANAGED and UNMANAGED change nothing.
                            val everyRefinedChartItem = floatArrayOf(0f, 0f)

                            refineCondition.forEach { value ->
                                when (value) {
                                    ChartClassification.MANAGED -> everyRefinedChartItem[0] = orNull.toChartFloatValue(orNull.managedUsage.value)
                                    ChartClassification.UNMANAGED -> everyRefinedChartItem[1] = orNull.toChartFloatValue(orNull.unmanagedUsage.value)
                                    else -> {
                                    }
                                }
                            }
                            everyRefinedChartItem

                        } else {
                            floatArrayOf(0f, 0f) // データがないときの初期値
                        }

                        val dayRecordA = BarEntry(day.toFloat(), values)
                        dayRecordListA.add(dayRecordA)
                    }

                } else {
                    for (day in 1..lastDay) {
                        val values = floatArrayOf(0f, 0f)
                        val dayRecordA = BarEntry(day.toFloat(), values)
                        dayRecordListA.add(dayRecordA)
                    }
                }

                // Taken from the last item of the sorted list, the newest one; with no items
                // the axis stays at now.
                val lastItem = oneDayChartItemsAll.lastOrNull()
                latestXAxis = lastItem?.date ?: now
                chartRenderer.drawBarChart(context, wifiChart, dayRecordListA, latestXAxis)

                // Only MANAGED and UNMANAGED turn an icon flag on here: MANAGED sets the
                // supported-Wi-Fi flag and UNMANAGED the unmanaged one.
                refineCondition.forEach { value ->
                    when (value) {
                        ChartClassification.MANAGED -> displaySupportedWifiIcon = true
                        ChartClassification.UNMANAGED -> displayUnmanagedWifiIcon = true
                        else -> {
                        }
                    }
                }
            }

            // The supported and unmanaged flags each feed the binding variable and also set the
            // icon view's isEnabled; the managed flag only feeds the binding.
            binding.barChartLayout.setDisplaySupportedWifiIcon(displaySupportedWifiIcon)
            binding.barChartLayout.supportedWifiIcon.isEnabled= displaySupportedWifiIcon

            binding.barChartLayout.setDisplayUnmanagedWifiIcon(displayUnmanagedWifiIcon)
            binding.barChartLayout.unmanagedWifiIcon.isEnabled= displayUnmanagedWifiIcon

            binding.barChartLayout.setDisplayManagedWifiIcon(displayManagedWifiIcon)

            binding.o()
        }
    }

    /**
     * 使用量 アプリ全体履歴セル
     */
    class WiFiReportAllUseCellViewHolder(inflater: LayoutInflater, parent: ViewGroup, root: Boolean) :
            WiFiReportListViewHolder<ViewWifiReportAllUseCellBinding>(ViewWifiReportAllUseCellBinding.inflate(inflater,
            parent,
            root)) {

        /**
         * usedData is formatted through toUsageText, while lastUpdateDateText is shown exactly as
         * passed.
         */
        fun bind(usedData: Double, lastUpdateDateText: String) {
            binding.gigaTextView.text = usedData.toUsageText()
            binding.lastUpdateText.text = lastUpdateDateText
            binding.o()
        }
    }

    /**
     * 使用量履歴 その他の使用量
     */
    class WiFiReportEachUsageCellViewHolder(inflater: LayoutInflater, parent: ViewGroup, root: Boolean) :
            WiFiReportListViewHolder<ViewWifiReportEachUsageCellBinding>(ViewWifiReportEachUsageCellBinding.inflate(inflater,
            parent,
            root)) {
        /**
         * Presenter and classification are bound only for MANAGED and UNMANAGED. A reused holder
         * bound to another classification keeps whatever those binding variables held from its
         * earlier bind.
         */
        fun bind(presenter: WiFiReportPresenter, chartClassification: ChartClassification, usage: Double) {
            val binding = binding
            binding.run {
                if (chartClassification == ChartClassification.MANAGED || chartClassification == ChartClassification.UNMANAGED) {
                    setPresenter(presenter)
                    setChartClassification(chartClassification)
                }
                classificationIcon.setImageResource(chartClassification.iconResId)
                classificationTextView.setText(chartClassification.nameResId)
                // INVISIBLE rather than GONE, so the button keeps its space in the layout even
                // when details can't be opened.
                detailsOpenImageButton.visibility = if (chartClassification.isDetailsOpenable) View.VISIBLE else View.INVISIBLE
                usageTextView.text = usage.toUsageText()
                o()
            }
        }
    }

    /**
     * 使用量履歴 SSIDごとの使用量
     */
    class WiFiReportSSIDUsageCellViewHolder(inflater: LayoutInflater, parent: ViewGroup, root: Boolean) :
            WiFiReportListViewHolder<ViewWifiReportSsidCellBinding>(ViewWifiReportSsidCellBinding.inflate(inflater,
            parent,
            root)) {
        /**
         * The whole SsidUsage item goes to the layout's binding expressions, and no field is set
         * from code here.
         */
        fun bind(item: WiFiReportListItem.SsidUsage) {
            binding.setItem(item)
            binding.o()
        }
    }

}
