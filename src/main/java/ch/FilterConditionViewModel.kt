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

    // The same flags under the names the screen (FilterConditionActivity) and its refine button
    // (ActionClickListener) read: auto-connect ON and OFF, regions 01-06 and industries 01-10 in
    // the order of RegionCategory's and ServiceCategory's name resources.
    // (The binding's first auto-connect box, bookmarkSwitch, is ON; its second is OFF.)
    val autoConnectOn get() = bookmarkChecked
    val autoConnectOff get() = autoConnectChecked
    val onChecked get() = bookmarkChecked
    val offChecked get() = autoConnectChecked
    val region01 get() = region01Checked
    val region02 get() = region02Checked
    val region03 get() = region03Checked
    val region04 get() = region04Checked
    val region05 get() = region05Checked
    val region06 get() = region06Checked
    val hokkaidoTouhoku get() = region01Checked
    val kanto get() = region02Checked
    val chubu get() = region03Checked
    val kansai get() = region04Checked
    val chugokuShikoku get() = region05Checked
    val kyushuOkinawa get() = region06Checked
    val industry01 get() = industry01Checked
    val industry02 get() = industry02Checked
    val industry03 get() = industry03Checked
    val industry04 get() = industry04Checked
    val industry05 get() = industry05Checked
    val industry06 get() = industry06Checked
    val industry07 get() = industry07Checked
    val industry08 get() = industry08Checked
    val industry09 get() = industry09Checked
    val industry10 get() = industry10Checked
    val shopping get() = industry01Checked
    val airport get() = industry02Checked
    val railway get() = industry03Checked
    val bus get() = industry04Checked
    val town get() = industry05Checked
    val cafeRestaurant get() = industry06Checked
    val hotel get() = industry07Checked
    val sport get() = industry08Checked
    val leisure get() = industry09Checked
    val other get() = industry10Checked
}
