/*
 * Collects optional user attributes through six spinners: gender, year of birth, number of visits,
 * visit purpose, companions and length of stay. onCreate builds each option list and hands it to a
 * setup object that runs as a global layout listener. It also hides the four travel spinners and
 * their titles when the first locale is Japanese. onStop copies the selections from the adapters
 * into a view model, and after state restoration a one-shot layout listener puts the saved gender
 * choice back on its spinner. An analytics subscription lasts until onDestroy.
 */
package com.fenletia.jfw2.ui.initial.user

import io.reactivex.rxkotlin.addTo

import io.reactivex.disposables.CompositeDisposable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Spinner
import android.text.TextUtils.concat
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.AbstractTravelFormBinding as TravelFormBinding
import app.clicklistener.DispatchingClickListener
import com.fenletia.jw2.R
import dagger.android.AndroidInjection
import app.dispatch.DateRefreshable
import app.location.event.AnalyticsEvent
import app.location.event.LocationEventSource
import java.time.LocalDate
import javax.inject.Inject
import app.torrazo.CompanionSpinnerSetup
import app.torrazo.GenderSpinnerSetup
import app.torrazo.SpinnerSelectionViewModel
import app.torrazo.StaySpinnerSetup
import app.torrazo.VisitCountSpinnerSetup
import app.torrazo.VisitPurposeSpinnerSetup
import app.torrazo.YearOfBirthSpinnerSetup
import app.signup.SignUpView
import spinner.AttributeSpinnerAdapter
import app.support.setStatusBarColorPrimary

class UserAttributeRegistrationActivity : AppCompatActivity() {

    /**
     * First access inflates the layout, so it happens after super.onCreate and injection in
     * onCreate.
     */
    private val binding: TravelFormBinding by lazy {
        DataBindingUtil.setContentView<TravelFormBinding>(
            this,
            R.layout.activity_user_attribute_registration
        )
    }

    @Inject
    lateinit var analyticsDispatcher: LocationEventSource

    @Inject
    lateinit var preferenceStore: SignUpView

    @Inject
    lateinit var sessionStore: DateRefreshable

    /**
     * Same instance as binding.viewModel. It keeps selections across activity recreation and is
     * read by onStop and the gender layout listener.
     */
    lateinit var viewModel: SpinnerSelectionViewModel

    /**
     * The adapters must be assigned before onStop or the gender listener runs, since both read
     * them and an unassigned lateinit throws.
     */
    lateinit var genderSpinnerAdapter: AttributeSpinnerAdapter

    lateinit var yearOfBirthSpinnerAdapter: AttributeSpinnerAdapter

    lateinit var numberOfVisitSpinnerAdapter: AttributeSpinnerAdapter

    lateinit var purposeOfVisitSpinnerAdapter: AttributeSpinnerAdapter

    lateinit var withWhomSpinnerAdapter: AttributeSpinnerAdapter

    lateinit var lengthOfStaySpinnerAdapter: AttributeSpinnerAdapter

    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)

        setStatusBarColorPrimary(this)

        setSupportActionBar(binding.appBarBinding.toolbar)

        // NewInstanceFactory creates the view model through its no-argument constructor. The
        // provider returns the same instance while this activity's store lives, including after a
        // rotation.
        binding.viewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[SpinnerSelectionViewModel::class.java]


        // If the binding has no view model, onCreate ends here with no title, spinners or
        // listeners set.
        viewModel = binding.viewModel ?: return
        setTitle(R.string.registration_consent_title)

        val genderSpinnerSetup = GenderSpinnerSetup(binding.genderSpinner, this)
        // The setup runs on a global layout pass, once the spinner has been laid out.
        binding.genderSpinner.viewTreeObserver.addOnGlobalLayoutListener(genderSpinnerSetup)

        //Generating Year list for spinner
        val year = LocalDate.now().year
        // Years run from the current one down to 1921, followed by a before-1920 label and a final
        // extra option. If the current year is 1921 + n, the list holds n + 1 years and n + 3
        // items in all.
        year.downTo(1921).map {
            it.toString()
        }.toMutableList().apply {
            addAll(
                listOf(
                    getString(R.string.registration_consent_year_of_birth_before_1920, "1920"),
                    getString(R.string.registration_consent_year_of_birth_00)
                )
            )
        }.apply {
            // Inside apply, plain this is the list, so the activity is named explicitly and the
            // list is passed as the third argument.
            val yearOfBirthSpinnerSetup =
                YearOfBirthSpinnerSetup(binding.yearOfBirthSpinner, this@UserAttributeRegistrationActivity, this)
            binding.yearOfBirthSpinner.viewTreeObserver.addOnGlobalLayoutListener(
                yearOfBirthSpinnerSetup
            )
        }

        // Nine options in the order shown, with the _00 entry last. The sixth string receives 6 as
        // its format argument.
        val countConsents = arrayOf(
            getString(R.string.registration_consent_visit_numbers_01),
            getString(R.string.registration_consent_visit_numbers_02),
            getString(R.string.registration_consent_visit_numbers_03),
            getString(R.string.registration_consent_visit_numbers_04),
            getString(R.string.registration_consent_visit_numbers_05),
            getString(R.string.registration_consent_visit_numbers_06, "6"),
            getString(R.string.registration_consent_visit_numbers_07),
            getString(R.string.registration_consent_visit_numbers_08),
            getString(R.string.registration_consent_visit_numbers_00)
        )
        // The array is spread into a list, and the other three travel spinners are built the same
        // way below.
        val numberOfVisitSpinnerSetup =
            VisitCountSpinnerSetup(
                binding.numberOfVisitSpinner,
                this,
                listOf(*countConsents)
            )
        binding.numberOfVisitSpinner.viewTreeObserver.addOnGlobalLayoutListener(
            numberOfVisitSpinnerSetup
        )

        val purposeConsents = arrayOf(
            getString(R.string.registration_consent_visit_purpose_01),
            getString(R.string.registration_consent_visit_purpose_02),
            getString(R.string.registration_consent_visit_purpose_03),
            getString(R.string.registration_consent_visit_purpose_04),
            getString(R.string.registration_consent_visit_purpose_00)
        )
        val purposeOfVisitSpinnerSetup =
            VisitPurposeSpinnerSetup(
                binding.purposeOfVisitSpinner,
                this,
                listOf(*purposeConsents)
            )
        binding.purposeOfVisitSpinner.viewTreeObserver.addOnGlobalLayoutListener(
            purposeOfVisitSpinnerSetup
        )

        val companionConsents = arrayOf(
            getString(R.string.registration_consent_visit_with_whom_01),
            getString(R.string.registration_consent_visit_with_whom_02),
            getString(R.string.registration_consent_visit_with_whom_03),
            getString(R.string.registration_consent_visit_with_whom_04),
            getString(R.string.registration_consent_visit_with_whom_00)
        )
        val withWhomSpinnerSetup =
            CompanionSpinnerSetup(
                binding.withWhomSpinner,
                this,
                listOf(*companionConsents)
            )
        binding.withWhomSpinner.viewTreeObserver.addOnGlobalLayoutListener(withWhomSpinnerSetup)

        val stayConsents = arrayOf(
            getString(R.string.registration_consent_visit_stay_terms_01),
            getString(R.string.registration_consent_visit_stay_terms_02),
            getString(R.string.registration_consent_visit_stay_terms_03),
            getString(R.string.registration_consent_visit_stay_terms_00)
        )
        val lengthOfStaySpinnerSetup =
            StaySpinnerSetup(
                binding.lengthOfStaySpinner,
                this,
                listOf(*stayConsents)
            )
        binding.lengthOfStaySpinner.viewTreeObserver.addOnGlobalLayoutListener(
            lengthOfStaySpinnerSetup
        )
        // Only the first locale of the configuration decides which section shows.
        val locale =
            this.resources.configuration.locales.get(0)

        // Each section title is two lines: its heading, then the optional note.
        binding.beUsingServiceTitle.text = concat(
            getString(R.string.registration_consent_using_the_service), "\n",
            getString(R.string.registration_consent_optional)
        )
        binding.travelPlansTitle.text = concat(
            getString(R.string.registration_consent_kindly_provide_details), "\n",
            getString(R.string.registration_consent_optional)
        )

        // Both branches set every affected view, so the outcome never depends on the layout's
        // default visibility.
        when (locale.language) {
            "ja" -> {
                binding.otherLanguageLayout.visibility = View.GONE

                binding.travelPlansTitle.visibility = View.GONE
                binding.numberOfVisitTitle.visibility = View.GONE
                binding.numberOfVisitSpinner.visibility = View.GONE
                binding.purposeOfVisitTitle.visibility = View.GONE
                binding.purposeOfVisitSpinner.visibility = View.GONE
                binding.withWhomTitle.visibility = View.GONE
                binding.withWhomSpinner.visibility = View.GONE
                binding.lengthOfStayTitle.visibility = View.GONE
                binding.lengthOfStaySpinner.visibility = View.GONE
            }
            else -> {
                binding.otherLanguageLayout.visibility = View.VISIBLE

                binding.travelPlansTitle.visibility = View.VISIBLE
                binding.numberOfVisitTitle.visibility = View.VISIBLE
                binding.numberOfVisitSpinner.visibility = View.VISIBLE
                binding.purposeOfVisitTitle.visibility = View.VISIBLE
                binding.purposeOfVisitSpinner.visibility = View.VISIBLE
                binding.withWhomTitle.visibility = View.VISIBLE
                binding.withWhomSpinner.visibility = View.VISIBLE
                binding.lengthOfStayTitle.visibility = View.VISIBLE
                binding.lengthOfStaySpinner.visibility = View.VISIBLE
            }
        }
        binding.nextPageButton.setOnClickListener(DispatchingClickListener(this, 2))

        //Analytics Collection
        analyticsDispatcher.observeLocationEvents(AnalyticsEvent.USER_ATTRIBUTE_REGISTRATION).addTo(disposables)
    }

    /**
     * One-shot listener: on its first layout callback it removes itself and selects the gender
     * position stored in the view model. It flags the adapter as changed when that position
     * differs from the adapter's default.
     */
    class GenderSpinnerLayoutListener(
        private val view: View,
        private val activity: UserAttributeRegistrationActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first keeps later layout passes from resetting a choice the
            // user makes afterwards.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            (view as Spinner).run {
                activity.genderSpinnerAdapter.run {
                    val selectedValue = activity.viewModel.genderSelection.position
                    spinner.setSelection(selectedValue)
                    // With a saved position of 2 and a default of 0, for example, the selection
                    // counts as changed. Equal positions leave the flag as it was.
                    if (selectedValue != defaultPosition) {
                        selectionChanged = true
                    }
                }
            }
        }
    }

    /**
     * Runs after onStart when saved state exists, so the gender choice saved into the view model
     * at the last onStop is applied on the next layout.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding.genderSpinner.run {
            viewTreeObserver.addOnGlobalLayoutListener(
                GenderSpinnerLayoutListener(
                    this,
                    this@UserAttributeRegistrationActivity
                )
            )
        }
    }

    /**
     * Copies the six adapters' selected ids into the view model so a recreated activity can
     * restore them. onCreate must have assigned viewModel, or this lateinit read throws.
     */
    override fun onStop() {
        super.onStop()
        viewModel.run {
            val genderSelectedId = genderSpinnerAdapter.selectedId()
            genderSelection.setPosition(genderSelectedId)

            val yearSelectedId = yearOfBirthSpinnerAdapter.selectedId()
            yearOfBirthSelection.setPosition(yearSelectedId)

            val visitSelectedId = numberOfVisitSpinnerAdapter.selectedId()
            numberOfVisitSelection.setPosition(visitSelectedId)

            val purposeSelectedId = purposeOfVisitSpinnerAdapter.selectedId()
            purposeOfVisitSelection.setPosition(purposeSelectedId)

            val companionSelectedId = withWhomSpinnerAdapter.selectedId()
            withWhomSelection.setPosition(companionSelectedId)

            val staySelectedId = lengthOfStaySpinnerAdapter.selectedId()
            lengthOfStaySelection.setPosition(staySelectedId)
        }
    }

    override fun onDestroy() {
        // Ends the analytics subscription before the base class tears down.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * A plain intent with no flags, so this screen is pushed onto the caller's task.
         */
        fun createIntent(context: Context): Intent {
            return Intent(
                context,
                UserAttributeRegistrationActivity::class.java
            )
        }
    }
}
