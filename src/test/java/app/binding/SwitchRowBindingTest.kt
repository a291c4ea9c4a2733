package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.test.core.app.ApplicationProvider
import callback.CheckedChangeHandler
import com.fenletia.jw2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchRowBindingTest {

    @Test
    fun menuSwitchCellShowsItsLabelAndStateAndReportsToggles() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.view_menu_switch_cell, null, false)
        val binding = SwitchRowBinding(null, root)
        val toggles = mutableListOf<Pair<Int, Boolean>>()
        binding.setLabel("Connect with OpenRoaming")
        binding.setChecked(true)
        binding.setOnCheckedListener(CheckedChangeHandler(object : CheckedChangeHandler.Listener {
            override fun onCheckedChanged(sourceId: Int, button: CompoundButton, checked: Boolean) {
                toggles += sourceId to checked
            }
        }, 7))
        binding.executePendingBindings()

        assertEquals("Connect with OpenRoaming", binding.labelView.text.toString())
        assertTrue(binding.switchView.isChecked)

        binding.switchView.performClick()
        assertEquals(listOf(7 to false), toggles)
    }
}
