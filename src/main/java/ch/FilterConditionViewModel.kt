package ch

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

/**
 * The filter screen's state: one observable flag per toggle, which the screen's binding mirrors
 * onto its check boxes.
 */
class FilterConditionViewModel : ViewModel() {
    @JvmField val bookmarkChecked = ObservableBoolean()
    @JvmField val autoConnectChecked = ObservableBoolean()
    @JvmField val region01Checked = ObservableBoolean()
    @JvmField val region02Checked = ObservableBoolean()
    @JvmField val region03Checked = ObservableBoolean()
    @JvmField val region04Checked = ObservableBoolean()
    @JvmField val region05Checked = ObservableBoolean()
    @JvmField val region06Checked = ObservableBoolean()
    @JvmField val industry01Checked = ObservableBoolean()
    @JvmField val industry02Checked = ObservableBoolean()
    @JvmField val industry03Checked = ObservableBoolean()
    @JvmField val industry04Checked = ObservableBoolean()
    @JvmField val industry05Checked = ObservableBoolean()
    @JvmField val industry06Checked = ObservableBoolean()
    @JvmField val industry07Checked = ObservableBoolean()
    @JvmField val industry08Checked = ObservableBoolean()
    @JvmField val industry09Checked = ObservableBoolean()
    @JvmField val industry10Checked = ObservableBoolean()
}
