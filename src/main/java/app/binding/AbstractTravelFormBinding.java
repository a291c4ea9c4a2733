/*
 * Binding type for a travel questionnaire form: an included app bar, six spinners, their titles, a
 * nested layout and a next button. The concrete subclass maps the layout's views and passes them
 * in. The one SpinnerSelectionViewModel variable is set through setViewModel and read back through
 * getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.torrazo.SpinnerSelectionViewModel;

public abstract class AbstractTravelFormBinding extends ViewDataBinding {
    @NonNull
    public final AppBarBinding appBarBinding;
    @NonNull
    public final Spinner genderSpinner;
    @NonNull
    public final Spinner lengthOfStaySpinner;
    @NonNull
    public final TextView lengthOfStayTitle;
    @NonNull
    public final Button nextPageButton;
    @NonNull
    public final Spinner numberOfVisitSpinner;
    @NonNull
    public final TextView numberOfVisitTitle;
    /**
     * Receives the view that the constructor calls otherLanguageQuestionnaire.
     */
    @NonNull
    public final ConstraintLayout otherLanguageLayout;
    @NonNull
    public final Spinner purposeOfVisitSpinner;
    @NonNull
    public final TextView purposeOfVisitTitle;
    @NonNull
    public final TextView beUsingServiceTitle;
    @NonNull
    public final TextView travelPlansTitle;
    @NonNull
    public final Spinner withWhomSpinner;
    @NonNull
    public final TextView withWhomTitle;
    @NonNull
    public final Spinner yearOfBirthSpinner;
    /**
     * Null until setViewModel is called; subclasses assign it there.
     */
    @Nullable
    protected SpinnerSelectionViewModel viewModel;

    /**
     * Several parameter names differ from the fields they fill, for example
     * purposeOfVisitSpinnerTitle goes to purposeOfVisitTitle and textTravelPlansinJapanTitle goes
     * to travelPlansTitle, so match by position when changing this list.
     */
    public AbstractTravelFormBinding(Object _bindingComponent, View _root, AppBarBinding appBarBinding, Spinner genderSpinner, Spinner lengthOfStaySpinner, TextView lengthOfStayTitle, Button nextPageButton, Spinner numberOfVisitSpinner, TextView numberOfVisitTitle, ConstraintLayout otherLanguageQuestionnaire, Spinner purposeOfVisitSpinner, TextView purposeOfVisitSpinnerTitle, TextView textBeUsingServiceTitle, TextView textTravelPlansinJapanTitle, Spinner withWhomSpinner, TextView withWhomSpinnerTitle, Spinner yearOfBirthSpinner) {
        // One local field, for the included app bar binding.
        super(_bindingComponent, _root, 1);
        this.appBarBinding = appBarBinding;
        this.genderSpinner = genderSpinner;
        this.lengthOfStaySpinner = lengthOfStaySpinner;
        this.lengthOfStayTitle = lengthOfStayTitle;
        this.nextPageButton = nextPageButton;
        this.numberOfVisitSpinner = numberOfVisitSpinner;
        this.numberOfVisitTitle = numberOfVisitTitle;
        this.otherLanguageLayout = otherLanguageQuestionnaire;
        this.purposeOfVisitSpinner = purposeOfVisitSpinner;
        this.purposeOfVisitTitle = purposeOfVisitSpinnerTitle;
        this.beUsingServiceTitle = textBeUsingServiceTitle;
        this.travelPlansTitle = textTravelPlansinJapanTitle;
        this.withWhomSpinner = withWhomSpinner;
        this.withWhomTitle = withWhomSpinnerTitle;
        this.yearOfBirthSpinner = yearOfBirthSpinner;
    }

    /**
     * Subclasses decide whether setting the model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable SpinnerSelectionViewModel viewModel);

    /** Read side of setViewModel, so Kotlin callers write viewModel through the setter. */
    public SpinnerSelectionViewModel getViewModel() {
        // Returns null until a model has been set.
        return viewModel;
    }
}
