/*
 * Holds typed references to the views of the employment-details signup screen together with the
 * view model and listener bound to it. A concrete subclass finds the views under the root and
 * passes them up through the constructor. It fills the two protected slots through its
 * implementations of the abstract setters. Widgets sit in public final fields so screen code can
 * reach them directly.
 */
package africa.roam.jobs.signup;

import africa.roam.jobs.ui.profile2.EmploymentDetailsViewModel;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import africa.roam.jobs.ui.listener.JobDetailsListener;

/**
 * Each public view field is set once in the constructor and never reassigned; subclasses must
 * implement both setters.
 */
public abstract class AbstractSignupProfessionalBinding extends ViewDataBinding {

    public final TextView privacyPolicyText;

    public final CheckBox checkBox;

    public final TextView cvServicesDescriptionText;

    public final TextView cvServicesTitleText;

    public final TextInputEditText nationalityEditText;

    public final TextInputLayout nationalityInputLayout;

    public final TextView termsAndConditionsText;

    public final AppBarLayout appBarLayout;

    public final EditText availabilityEditText;

    public final EditText experienceEditText;

    public final EditText jobFunctionEditText;

    public final EditText qualificationEditText;

    public final Button submitButton;

    public final TextInputLayout availabilityInputLayout;

    public final TextInputLayout experienceInputLayout;

    public final TextInputLayout jobFunctionInputLayout;

    public final ProgressBar progressBar;

    public final TextInputLayout qualificationInputLayout;

    public final Toolbar toolbar;

    public final TextView tsAndCsTitleText;

    /**
     * Bound employment data; null until setViewModel runs, and the shown subclass checks for null
     * before reading it.
     */
    protected EmploymentDetailsViewModel viewModel;

    /**
     * Receiver of field and submit clicks; while it is null the shown subclass drops clicks
     * without effect.
     */
    protected JobDetailsListener handler;

    /**
     * Passes the binding component, root and observed-object count (1 in the shown subclass) to
     * ViewDataBinding, then stores each view exactly as given. No argument is checked for null, so
     * the caller must pass views already located under _root. Argument order matters because many
     * views share a type and a swapped pair still compiles.
     */
    protected AbstractSignupProfessionalBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView privacyPolicyText, CheckBox checkBox, TextView cvServicesDescriptionText, TextView cvServicesTitleText, TextInputEditText nationalityEditText, TextInputLayout nationalityInputLayout, TextView termsAndConditionsText, AppBarLayout appBarLayout, EditText availabilityEditText, EditText experienceEditText, EditText jobFunctionEditText, EditText qualificationEditText, Button submitButton, TextInputLayout availabilityInputLayout, TextInputLayout experienceInputLayout, TextInputLayout jobFunctionInputLayout, ProgressBar progressBar, TextInputLayout qualificationInputLayout, Toolbar toolbar, TextView tsAndCsTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.privacyPolicyText = privacyPolicyText;
        this.checkBox = checkBox;
        this.cvServicesDescriptionText = cvServicesDescriptionText;
        this.cvServicesTitleText = cvServicesTitleText;
        this.nationalityEditText = nationalityEditText;
        this.nationalityInputLayout = nationalityInputLayout;
        this.termsAndConditionsText = termsAndConditionsText;
        this.appBarLayout = appBarLayout;
        this.availabilityEditText = availabilityEditText;
        this.experienceEditText = experienceEditText;
        this.jobFunctionEditText = jobFunctionEditText;
        this.qualificationEditText = qualificationEditText;
        this.submitButton = submitButton;
        this.availabilityInputLayout = availabilityInputLayout;
        this.experienceInputLayout = experienceInputLayout;
        this.jobFunctionInputLayout = jobFunctionInputLayout;
        this.progressBar = progressBar;
        this.qualificationInputLayout = qualificationInputLayout;
        this.toolbar = toolbar;
        this.tsAndCsTitleText = tsAndCsTitleText;
    }

    /**
     * Implementations store the model, start observing it and request a rebind so the text fields
     * refresh from it.
     */
    public abstract void setViewModel(EmploymentDetailsViewModel viewModel);

    /**
     * Implementations store the listener that the numbered click callbacks forward to.
     */
    public abstract void setHandler(JobDetailsListener handler);
}
