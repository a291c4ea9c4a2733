package com.fenletia.jfw2.ui.top

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.binding.FilterConditionActivityBinding
import app.binding.FilterConditionBindingImpl
import app.config.SupportMovieData
import app.top.wifi.TopPageEvents
import ch.FilterConditionViewModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.fenletia.jw2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wifi.SsidListCellItem

@RunWith(RobolectricTestRunner::class)
class SsidListBindingTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @After
    fun shutDownFresco() {
        // The image pipeline is process-wide; later tests start without it.
        Fresco.shutDown()
    }

    @Test
    fun ssidSwitchCellShowsItsSsidAndSwitchAndReportsToggles() {
        Fresco.initialize(context, null, null, false)
        val toggles = mutableListOf<Pair<Int, Boolean>>()
        val events = object : TopPageEvents {
            override fun onPermissionGranted() = Unit
            override fun onPermissionDenied() = Unit
            override fun onDismissed() = Unit
            override fun onSuggestionChanged(position: Int, enabled: Boolean) { toggles += position to enabled }
            override fun onOpenSettings() = Unit
            override fun onReload() = Unit
            override fun onTabSelected(index: Int) = Unit
            override fun onTabUnselected(index: Int) = Unit
            override fun onTabScrolled(index: Int) = Unit
        }
        val holder = SSIDListViewType.of(R.id.view_type_SSID_switch_cell)
            .createViewHolder(inflater, FrameLayout(context), false) as SSIDListViewHolder.SSIDCellViewHolder
        val item = SSIDListItem.SSIDSwitchItem(SsidListCellItem("FREE_Wi-Fi_Station", 12, true, null, null, false))

        holder.bind(4, item, events, true, false, SupportMovieData("", ""))

        assertEquals("FREE_Wi-Fi_Station", holder.binding.titleView.text.toString())
        assertTrue(holder.binding.switchView.isChecked)
        assertEquals(View.VISIBLE, holder.binding.switchView.visibility)
        // No support-movie period: the more button stays enabled and shown; the unwatched badge shows.
        assertEquals(View.VISIBLE, holder.binding.moreButton.visibility)
        assertEquals(View.VISIBLE, holder.binding.iconView.visibility)
        assertEquals(View.GONE, holder.binding.closeButton.visibility)

        holder.binding.switchView.performClick()
        assertEquals(listOf(4 to false), toggles)
    }

    @Test
    fun filterConditionLayoutInflatesThroughTheMapperAndFollowsItsViewModel() {
        val binding = DataBindingUtil.inflate<FilterConditionActivityBinding>(
            inflater, R.layout.activity_filter_condition, null, false)
        assertTrue(binding is FilterConditionBindingImpl)
        val viewModel = FilterConditionViewModel()
        viewModel.region03Checked.set(true)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        assertTrue(binding.region03CheckBox.isChecked)
        assertFalse(binding.industry01CheckBox.isChecked)

        viewModel.industry01Checked.set(true)
        viewModel.region03Checked.set(false)
        binding.executePendingBindings()
        assertTrue(binding.industry01CheckBox.isChecked)
        assertFalse(binding.region03CheckBox.isChecked)
    }
}
