/*
 * Connects the employment-details signup layout to an EmploymentDetailsViewModel and a
 * JobDetailsListener. The constructor casts the mapped views into the inherited and private
 * fields, creates six numbered click listeners and seeds dirtyFlags with 0x4. setViewModel,
 * setHandler and view-model notifications OR bits into dirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under the lock, writes view-model values into
 * the edit texts, salary text and checkbox, and on the first pass attaches listeners. Clicks are
 * routed by number through onItemClick to the handler, and checkbox toggles are written back into
 * the view model as lookingForJob.
 */
package africa.roam.jobs.signup;

import africa.roam.jobs.ui.profile2.EmploymentDetailsViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import africa.roam.jobs.generated.callback.OnClickListener;
import africa.roam.jobs.ui.listener.JobDetailsListener;

import com.brightermonday.R;

/**
 * Each numbered OnClickListener made in the constructor calls back into onItemClick on this
 * object.
 */
public class SignupProfessionalBinding extends AbstractSignupProfessionalBinding implements OnClickListener.Listener {

    /**
     * No included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Resource id to slot map for slots 9 to 22; slots 0 to 8 are the views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The highest slot, 22, fits the array size of 23 given to mapBindings; a new view needs
        // both updated.
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.toolbar_signup, 10);
        sViewsWithIds.put(R.id.signup_qualification_input, 11);
        sViewsWithIds.put(R.id.signup_job_function_input, 12);
        sViewsWithIds.put(R.id.signup_experience_input, 13);
        sViewsWithIds.put(R.id.signup_availibility_input, 14);
        sViewsWithIds.put(R.id.activity_signup_second_nationality_input, 15);
        sViewsWithIds.put(R.id.signup_add_cv, 16);
        sViewsWithIds.put(R.id.activity_signup_second_cv_services_title, 17);
        sViewsWithIds.put(R.id.activity_signup_second_cv_services_description, 18);
        sViewsWithIds.put(R.id.view_ts_and_cs, 19);
        sViewsWithIds.put(R.id.activity_signup_terms_and_conditions, 20);
        sViewsWithIds.put(R.id.activity_signup_privacy_policy, 21);
        sViewsWithIds.put(R.id.signup_progress, 22);
    }

    // 0x1: view model changed, 0x2: handler changed, 0x4: listeners not yet attached
    private long dirtyFlags = -1;

    /**
     * mapBindings returns an Object[23] indexed by slot, which the private constructor casts into
     * typed fields.
     */
    public SignupProfessionalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * The cast list must follow the parent constructor's parameter order; for example bindings[1]
     * becomes qualificationEditText and bindings[11] its qualificationInputLayout. The inherited
     * submitButton comes from slot 16, mapped from R.id.signup_add_cv, while the submit click
     * listener later goes to submitButton2 from slot 8.
     */
    private SignupProfessionalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextView) bindings[21],
                (CheckBox) bindings[7],
                (TextView) bindings[18],
                (TextView) bindings[17],
                (TextInputEditText) bindings[5],
                (TextInputLayout) bindings[15],
                (TextView) bindings[20],
                (AppBarLayout) bindings[9],
                (EditText) bindings[4],
                (EditText) bindings[3],
                (EditText) bindings[2],
                (EditText) bindings[1],
                (Button) bindings[16],
                (TextInputLayout) bindings[14],
                (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[12],
                (ProgressBar) bindings[22],
                (TextInputLayout) bindings[11],
                (Toolbar) bindings[10],
                (TextView) bindings[19]);
        // Clears the tag on each view from slots 0 to 8 once it has been found.
        this.checkBox.setTag(null);
        this.nationalityEditText.setTag(null);
        this.availabilityEditText.setTag(null);
        this.experienceEditText.setTag(null);
        this.jobFunctionEditText.setTag(null);
        // The root coordinator, salary text and second submit button have no parent field, so this
        // class keeps them privately.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.salaryExpectationText = (TextView) bindings[6];
        this.salaryExpectationText.setTag(null);
        this.submitButton2 = (Button) bindings[8];
        this.submitButton2.setTag(null);
        this.qualificationEditText.setTag(null);
        // Lets the binding be found again from the root view.
        setRootTag(root);
        // Numbers handed to onItemClick: 1 qualification, 2 job function, 3 experience, 4
        // availability, 5 nationality, 6 submit.
        this.submitClickListener = new OnClickListener(this, 6);
        this.availabilityClickListener = new OnClickListener(this, 4);
        this.jobFunctionClickListener = new OnClickListener(this, 2);
        this.nationalityClickListener = new OnClickListener(this, 5);
        this.experienceClickListener = new OnClickListener(this, 3);
        this.qualificationClickListener = new OnClickListener(this, 1);
        // Called last so the first rebind sees every listener and view field assigned; it swaps
        // the initial -1 for 0x4.
        initDirtyFlags();
    }

    /**
     * Only local field 0, the view model, is observed; any other id returns false and schedules
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((EmploymentDetailsViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and returns true so the base class rebinds; other property ids are
     * ignored and return false.
     */
    private boolean onViewModelChanged(EmploymentDetailsViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(EmploymentDetailsViewModel viewModel) {
        // Switches observation to the new model before storing it; null is allowed and clears the
        // fields on the next rebind.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself, then asks for the rebind that rereads every
        // value because bit 0x1 is set.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x2 matches neither mask in executeBindings, so this only changes which handler later
     * clicks reach.
     */
    @Override
    public void setHandler(JobDetailsListener handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Overwrites dirtyFlags with 0x4, so earlier bits are dropped; since 0x4 also falls in the 0x5
     * mask, the next pass both fills values and attaches listeners.
     */
    public void initDirtyFlags() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including 0x2 from setHandler.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Worked case: construction then setViewModel leaves 0x4 | 0x1 = 0x5, running every block; a
     * later model notification leaves 0x1, so values refresh but listeners are not attached again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock so a bit set by a concurrent setter survives for the
        // next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EmploymentDetailsViewModel viewModel = this.viewModel;
        String qualificationName = null;
        String currencyName = null;
        String experienceLengthName = null;
        String availabilityName = null;
        String salaryExpectation = null;
        String currentJobFunctionName = null;
        boolean lookingForJob = false;

        if ((dirtyFlags & 0x5) != 0L) {

            // When no view model is set, every string stays null and lookingForJob stays false, so
            // the fields empty and the box unchecks.
            if (viewModel != null) {
                // read viewModel.qualificationName
                qualificationName = viewModel.getQualificationName();
                // read viewModel.currencyName
                currencyName = viewModel.getCurrencyName();
                // read viewModel.experienceLengthName
                experienceLengthName = viewModel.getExperienceLengthName();
                // read viewModel.availabilityName
                availabilityName = viewModel.getAvailabilityName();
                // read viewModel.salaryExpectation
                salaryExpectation = viewModel.getSalaryExpectation();
                // read viewModel.currentJobFunctionName
                currentJobFunctionName = viewModel.getCurrentJobFunctionName();
                // read viewModel.lookingForJob
                lookingForJob = viewModel.getLookingForJob();

            }
        }
        // Values are written before listeners are attached, so on the first pass setting the
        // checkbox does not run checkedListener and push the value straight back into the model.
        if ((dirtyFlags & 0x5L) != 0L) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, lookingForJob);
            TextViewBindingAdapter.setText(this.nationalityEditText, currencyName);
            TextViewBindingAdapter.setText(this.availabilityEditText, availabilityName);
            TextViewBindingAdapter.setText(this.experienceEditText, experienceLengthName);
            TextViewBindingAdapter.setText(this.jobFunctionEditText, currentJobFunctionName);
            TextViewBindingAdapter.setText(this.salaryExpectationText, salaryExpectation);
            TextViewBindingAdapter.setText(this.qualificationEditText, qualificationName);
        }
        // Runs once after construction, since only initDirtyFlags sets 0x4.
        if ((dirtyFlags & 0x4L) != 0L) {

            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
            this.nationalityEditText.setOnClickListener(this.nationalityClickListener);
            this.availabilityEditText.setOnClickListener(this.availabilityClickListener);
            this.experienceEditText.setOnClickListener(this.experienceClickListener);
            this.jobFunctionEditText.setOnClickListener(this.jobFunctionClickListener);
            // The submit number 6 listener is attached to submitButton2 from slot 8.
            this.submitButton2.setOnClickListener(this.submitClickListener);
            this.qualificationEditText.setOnClickListener(this.qualificationClickListener);
        }
    }


    /**
     * Copies each checkbox change into viewModel.setLookingForJob; with no view model set, the
     * change stays only in the view.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lookingForJob
            //         is viewModel.setLookingForJob((boolean) callbackArg_0)
            boolean callbackArg_0 = SignupProfessionalBinding.this.checkBox.isChecked();
            africa.roam.jobs.ui.profile2.EmploymentDetailsViewModel viewModel = SignupProfessionalBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setLookingForJob(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Views held only by this class, taken from slots 0, 6 and 8.
     */
    private final CoordinatorLayout coordinatorLayout;
    private final TextView salaryExpectationText;
    private final Button submitButton2;

    /**
     * Kept as fields so the same listener objects built in the constructor are the ones attached
     * in executeBindings.
     */
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener availabilityClickListener;
    private final View.OnClickListener jobFunctionClickListener;
    private final View.OnClickListener nationalityClickListener;
    private final View.OnClickListener experienceClickListener;
    private final View.OnClickListener qualificationClickListener;

    /**
     * Reads this.handler at click time, so setHandler takes effect on the next click without a
     * rebind; a null handler or an unmatched number does nothing.
     */
    @Override
    public final void onItemClick(int i, View view) {
        switch (i) {
            // Number 1, qualificationEditText.
            case 1:
                // handler
                JobDetailsListener handler = this.handler;
                // handler != null

                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onChangeQualification(view);
                }
                break;
            // Number 2, jobFunctionEditText.
            case 2:
                // handler
                JobDetailsListener handler1 = this.handler;
                // handler != null

                boolean handlerJavaLangObjectNull1 = false;

                handlerJavaLangObjectNull1 = (handler1) != (null);
                if (handlerJavaLangObjectNull1) {


                    handler1.onChangeCurrentJobFunction(view);
                }
                break;
            // Number 3, experienceEditText.
            case 3:
                // handler
                JobDetailsListener handler2 = this.handler;
                // handler != null

                boolean handlerJavaLangObjectNull2 = false;

                handlerJavaLangObjectNull2 = (handler2) != (null);
                if (handlerJavaLangObjectNull2) {


                    handler2.onChangeExperience(view);
                }
                break;
            // Number 4, availabilityEditText.
            case 4:
                // handler
                JobDetailsListener handler3 = this.handler;
                // handler != null

                boolean handlerJavaLangObjectNull3 = false;

                handlerJavaLangObjectNull3 = (handler3) != (null);
                if (handlerJavaLangObjectNull3) {


                    handler3.onChangeAvailability(view);
                }
                break;
            // Number 5, nationalityEditText.
            case 5:
                // handler
                JobDetailsListener handler4 = this.handler;
                // handler != null

                boolean handlerJavaLangObjectNull4 = false;

                handlerJavaLangObjectNull4 = (handler4) != (null);
                if (handlerJavaLangObjectNull4) {


                    handler4.onChangeNationality(view);
                }
                break;
            // Number 6, submitButton2; the only branch that also passes the view model, which may
            // be null if setViewModel was never called.
            case 6:
                // handler
                JobDetailsListener handler5 = this.handler;
                // viewModel
                EmploymentDetailsViewModel viewModel = this.viewModel;
                // handler != null

                boolean handlerJavaLangObjectNull5 = false;

                handlerJavaLangObjectNull5 = (handler5) != (null);
                if (handlerJavaLangObjectNull5) {


                    handler5.onChangeItem(view, viewModel);
                }
                break;
        }
    }
}
