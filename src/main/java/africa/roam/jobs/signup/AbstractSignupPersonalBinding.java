/*
 * Holds typed references to the views of the personal-details signup screen, plus the view model
 * and listener that drive them. A concrete subclass finds every view under the root and passes
 * them up through the constructor. It also implements the two abstract setters to store a new view
 * model or listener and ask for a rebind. Widgets sit in public final fields so screen code can
 * read or change them directly, while the bound data stays protected.
 */
package africa.roam.jobs.signup;

import africa.roam.jobs.ui.profile2.PersonalDetailsViewModel;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import africa.roam.jobs.ui.listener.PersonalDetailsListener;

/**
 * Subclasses must supply both setters; the view fields below are assigned once in the constructor
 * and never reassigned.
 */
public abstract class AbstractSignupPersonalBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final EditText birthdayEditText;

    public final CollapsingToolbarLayout collapsingToolbarLayout;

    public final EditText genderEditText;

    public final EditText locationEditText;

    public final EditText mobileNumberEditText;

    public final LinearLayout signUpContainer;

    public final Button nextButton;

    public final TextInputLayout birthdayInputLayout;

    public final EditText emailEditText;

    public final TextInputLayout emailInputLayout;

    public final EditText firstNameEditText;

    public final TextInputLayout firstNameInputLayout;

    public final TextInputLayout genderInputLayout;

    public final EditText lastNameEditText;

    public final TextInputLayout lastNameInputLayout;

    public final TextInputLayout locationInputLayout;

    public final TextInputLayout mobileNumberInputLayout;

    public final CheckBox checkBox;

    public final EditText passwordEditText;

    public final TextInputLayout passwordInputLayout;

    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    /**
     * Bound data source, filled by the subclass's setViewModel and null until then, so the shown
     * subclass checks it before reading.
     */
    protected PersonalDetailsViewModel viewModel;

    /**
     * Target for clicks on the screen's fields and button; while it is null the shown subclass
     * ignores clicks.
     */
    protected PersonalDetailsListener handler;

    /**
     * The first three arguments go straight to ViewDataBinding; _localFieldCount is the number of
     * observable objects the subclass tracks, 1 in the shown subclass. Every view argument is
     * stored as given with no null check, so the caller must pass views already found under _root,
     * in this exact order, since several share a type and a swap would still compile.
     */
    protected AbstractSignupPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, EditText birthdayEditText, CollapsingToolbarLayout collapsingToolbarLayout, EditText genderEditText, EditText locationEditText, EditText mobileNumberEditText, LinearLayout signUpContainer, Button nextButton, TextInputLayout birthdayInputLayout, EditText emailEditText, TextInputLayout emailInputLayout, EditText firstNameEditText, TextInputLayout firstNameInputLayout, TextInputLayout genderInputLayout, EditText lastNameEditText, TextInputLayout lastNameInputLayout, TextInputLayout locationInputLayout, TextInputLayout mobileNumberInputLayout, CheckBox checkBox, EditText passwordEditText, TextInputLayout passwordInputLayout, ProgressBar progressBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.birthdayEditText = birthdayEditText;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.genderEditText = genderEditText;
        this.locationEditText = locationEditText;
        this.mobileNumberEditText = mobileNumberEditText;
        this.signUpContainer = signUpContainer;
        this.nextButton = nextButton;
        this.birthdayInputLayout = birthdayInputLayout;
        this.emailEditText = emailEditText;
        this.emailInputLayout = emailInputLayout;
        this.firstNameEditText = firstNameEditText;
        this.firstNameInputLayout = firstNameInputLayout;
        this.genderInputLayout = genderInputLayout;
        this.lastNameEditText = lastNameEditText;
        this.lastNameInputLayout = lastNameInputLayout;
        this.locationInputLayout = locationInputLayout;
        this.mobileNumberInputLayout = mobileNumberInputLayout;
        this.checkBox = checkBox;
        this.passwordEditText = passwordEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the model, observe it for change notifications and request a rebind so
     * the fields show its values.
     */
    public abstract void setViewModel(PersonalDetailsViewModel viewModel);

    /**
     * Implementations store the listener; the shown subclass reads it only at click time, so
     * swapping it changes no view.
     */
    public abstract void setHandler(PersonalDetailsListener handler);
}
