/*
 * Holds one observable selected index per registration spinner. Each starts at -1, a value no
 * adapter position takes.
 */
package app.torrazo

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

class SpinnerSelectionViewModel : ViewModel() {
    init {
        ObservableBoolean(false)
    }

    val genderSelection = ObservableInt(-1)
    val yearOfBirthSelection = ObservableInt(-1)
    val numberOfVisitSelection = ObservableInt(-1)
    val purposeOfVisitSelection = ObservableInt(-1)
    val withWhomSelection = ObservableInt(-1)
    val lengthOfStaySelection = ObservableInt(-1)
}
