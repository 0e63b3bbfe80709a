/*
 * Connects the personal-details signup layout to a PersonalDetailsViewModel and a
 * PersonalDetailsListener. The constructor maps the layout's views into an array, casts them into
 * the inherited fields, creates five numbered click listeners and sets dirtyFlags to 0x4 so the
 * first pass attaches them. Setters and view-model notifications OR bits into dirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits under the lock, copies
 * view-model values into the text fields and checkbox, and attaches listeners once. Clicks return
 * through onItemClick by number and go to the handler, while checkbox toggles are written back
 * into the view model.
 */
package africa.roam.jobs.signup;

import africa.roam.jobs.ui.profile2.PersonalDetailsViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import africa.roam.jobs.generated.callback.OnClickListener;
import africa.roam.jobs.ui.listener.PersonalDetailsListener;

import com.brightermonday.R;

/**
 * Implementing OnClickListener.Listener lets every numbered click listener created in the
 * constructor report back to onItemClick on this object.
 */
public class SignupPersonalBinding extends AbstractSignupPersonalBinding implements OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view resource ids to slots in the bindings array; slots 0 to 7 are not listed here and
     * are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 8 to 24 are filled here, matching the array size of 25 given to mapBindings;
        // adding a view means extending both.
        sViewsWithIds.put(R.id.app_bar_layout, 8);
        sViewsWithIds.put(R.id.collapsing_toolbar, 9);
        sViewsWithIds.put(R.id.toolbar_signup, 10);
        sViewsWithIds.put(R.id.sign_up_container, 11);
        sViewsWithIds.put(R.id.signup_email_input, 12);
        sViewsWithIds.put(R.id.signup_email, 13);
        sViewsWithIds.put(R.id.signup_password_input, 14);
        sViewsWithIds.put(R.id.signup_password, 15);
        sViewsWithIds.put(R.id.signup_first_name_input, 16);
        sViewsWithIds.put(R.id.signup_firstName, 17);
        sViewsWithIds.put(R.id.signup_last_name_input, 18);
        sViewsWithIds.put(R.id.signup_lastName, 19);
        sViewsWithIds.put(R.id.signup_location_input, 20);
        sViewsWithIds.put(R.id.signup_mobileNumber_input, 21);
        sViewsWithIds.put(R.id.signup_birthday_input, 22);
        sViewsWithIds.put(R.id.signup_gender_input, 23);
        sViewsWithIds.put(R.id.signup_slider_progress, 24);
    }

    // 0x1: view model changed, 0x2: handler changed, 0x4: listeners not yet attached
    private long dirtyFlags = -1;

    /**
     * mapBindings walks root and returns an Object[25] whose index n holds the view for slot n,
     * which the private constructor then casts.
     */
    public SignupPersonalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * The cast list must follow the parent constructor's parameter order; for example bindings[5]
     * becomes birthdayEditText and bindings[22] its birthdayInputLayout. The 1 passed up is the
     * single observed object, the view model, tracked as local field 0.
     */
    private SignupPersonalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppBarLayout) bindings[8],
                (EditText) bindings[5],
                (CollapsingToolbarLayout) bindings[9],
                (EditText) bindings[6],
                (EditText) bindings[3],
                (EditText) bindings[4],
                (LinearLayout) bindings[11],
                (Button) bindings[7],
                (TextInputLayout) bindings[22],
                (EditText) bindings[13],
                (TextInputLayout) bindings[12],
                (EditText) bindings[17],
                (TextInputLayout) bindings[16],
                (TextInputLayout) bindings[23],
                (EditText) bindings[19],
                (TextInputLayout) bindings[18],
                (TextInputLayout) bindings[20],
                (TextInputLayout) bindings[21],
                (CheckBox) bindings[2],
                (EditText) bindings[15],
                (TextInputLayout) bindings[14],
                (ProgressBar) bindings[24],
                (Toolbar) bindings[10]);
        // Clears the tag on each view from slots 0 to 7 once it has been found, leaving the view's
        // tag free for other use.
        this.birthdayEditText.setTag(null);
        this.genderEditText.setTag(null);
        this.locationEditText.setTag(null);
        // The root coordinator and the subtitle are kept only in this class, since the parent has
        // no field for them.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.mobileNumberEditText.setTag(null);
        this.nextButton.setTag(null);
        this.checkBox.setTag(null);
        // Marks root as belonging to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Each listener carries the number onItemClick switches on: 1 location, 2 phone number, 3
        // birthday, 4 gender, 5 next button.
        this.nextClickListener = new OnClickListener(this, 5);
        this.phoneNumberClickListener = new OnClickListener(this, 2);
        this.genderClickListener = new OnClickListener(this, 4);
        this.birthdayClickListener = new OnClickListener(this, 3);
        this.locationClickListener = new OnClickListener(this, 1);
        // Must come last: it replaces the initial -1 with 0x4 and requests a rebind, so listeners
        // are attached only after every field above is assigned.
        initDirtyFlags();
    }

    /**
     * Only local field 0, the view model registered in setViewModel, is observed; any other id
     * returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((PersonalDetailsViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A notification with field id 0 sets the view-model bit 0x1 and returns true so the base
     * class schedules a rebind; other field ids return false and leave the views as they are.
     */
    private boolean onViewModelChanged(PersonalDetailsViewModel viewModel, int fieldId) {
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
    public void setViewModel(PersonalDetailsViewModel viewModel) {
        // Registration comes first so a previous model stops reporting to this binding before the
        // new one is stored; passing null just unregisters.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that its view-model property changed, then asks
        // for a rebind that refreshes every bound field.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, which matches neither the 0x5 nor the 0x4 mask in executeBindings, so a
     * handler change alone updates no view; the new handler applies from the next click, since
     * onItemClick reads the field then.
     */
    @Override
    public void setHandler(PersonalDetailsListener handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Overwrites dirtyFlags with exactly 0x4, dropping earlier bits; because 0x4 also falls in the
     * 0x5 mask, the next pass both attaches listeners and fills the fields.
     */
    public void initDirtyFlags() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the handler bit 0x2 that executeBindings acts on with
     * no view change.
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
     * Which blocks run depends on the snapshot: 0x5 after construction plus setViewModel runs all
     * three; 0x1 from a view-model notification refreshes values only; 0x2 from setHandler alone
     * runs none.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a setter running on another thread
        // mid-pass leaves its bit for the next pass instead of having it cleared unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PersonalDetailsViewModel viewModel = this.viewModel;
        String locationName = null;
        String firstName = null;
        String subtitleTextResources0 = null;
        boolean termsAccepted = false;
        String formattedDateOfBirth = null;
        String genderName = null;

        if ((dirtyFlags & 0x5) != 0L) {

                // With no view model every value keeps its default, so the text fields are cleared
                // and the checkbox is unchecked.
                if (viewModel != null) {
                    // read viewModel.genderName
                    genderName = viewModel.getGenderName();
                    // read viewModel.locationName
                    locationName = viewModel.getLocationName();
                    // read viewModel.firstName
                    firstName = viewModel.getFirstName();
                    // read viewModel.avatarUrl
                    subtitleTextResources0 = viewModel.getAvatarUrl();
                    // read viewModel.termsAccepted
                    termsAccepted = viewModel.getTermsAccepted();
                    // read viewModel.formattedDateOfBirth
                    formattedDateOfBirth = viewModel.getFormattedDateOfBirth();

                }

            // Runs even without a view model, formatting the signup_sub_title string with a null
            // argument in that case.
            subtitleTextResources0 = this.subtitleText.getResources().getString(R.string.signup_sub_title, subtitleTextResources0);
        }
        // Bit 0x4 is set only by initDirtyFlags, so these listeners are attached once after
        // construction rather than on every pass.
        if ((dirtyFlags & 0x4L) != 0L) {

            this.birthdayEditText.setOnClickListener(this.birthdayClickListener);
            this.genderEditText.setOnClickListener(this.genderClickListener);
            this.locationEditText.setOnClickListener(this.locationClickListener);
            this.mobileNumberEditText.setOnClickListener(this.phoneNumberClickListener);
            this.nextButton.setOnClickListener(this.nextClickListener);
            // Attaches checkedListener so that user toggles flow back into the view model.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
        // Same mask as the read above, so views are written only in a pass that has just read
        // fresh values.
        if ((dirtyFlags & 0x5L) != 0L) {

            TextViewBindingAdapter.setText(this.birthdayEditText, formattedDateOfBirth);
            TextViewBindingAdapter.setText(this.genderEditText, genderName);
            TextViewBindingAdapter.setText(this.locationEditText, locationName);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextResources0);
            TextViewBindingAdapter.setText(this.mobileNumberEditText, firstName);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, termsAccepted);
        }
    }


    /**
     * Copies the checkbox state into viewModel.setTermsAccepted whenever it changes; with no view
     * model set, the toggle stays only in the view.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.termsAccepted
            //         is viewModel.setTermsAccepted((boolean) callbackArg_0)
            boolean callbackArg_0 = SignupPersonalBinding.this.checkBox.isChecked();
            africa.roam.jobs.ui.profile2.PersonalDetailsViewModel viewModel = SignupPersonalBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setTermsAccepted(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Views reached only through this class, taken from slots 0 and 1 of the bindings array.
     */
    private final CoordinatorLayout coordinatorLayout;
    private final TextView subtitleText;

    /**
     * Kept as fields so the same listener objects are reused when attached in executeBindings.
     */
    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener phoneNumberClickListener;
    private final View.OnClickListener genderClickListener;
    private final View.OnClickListener birthdayClickListener;
    private final View.OnClickListener locationClickListener;

    /**
     * Dispatches by the number given to each listener in the constructor; each branch reads
     * this.handler at click time and does nothing if it is null. An unmatched number passes
     * through the switch with no effect.
     */
    @Override
    public final void onItemClick(int i, View view) {
        switch (i) {
            case 5:
                // handler
                PersonalDetailsListener handler = this.handler;
                // viewModel
                PersonalDetailsViewModel viewModel = this.viewModel;
                // handler != null

                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // The next button is the only click that also passes the view model, which may
                    // be null if setViewModel was never called.
                    handler.onChangeItem(view, viewModel);
                }
                break;
            // Number 2 belongs to mobileNumberEditText.
            case 2:
                // handler
                PersonalDetailsListener handler1 = this.handler;
                // handler != null

                boolean handlerJavaLangObjectNull1 = false;

                handlerJavaLangObjectNull1 = (handler1) != (null);
                if (handlerJavaLangObjectNull1) {


                    handler1.onChangePhoneNumber(view);
                }
                break;
            // Number 4 belongs to genderEditText.
            case 4:
                // handler
                PersonalDetailsListener handler2 = this.handler;
                // handler != null

                boolean handlerJavaLangObjectNull2 = false;

                handlerJavaLangObjectNull2 = (handler2) != (null);
                if (handlerJavaLangObjectNull2) {


                    handler2.onChangeGender(view);
                }
                break;
            // Number 3 belongs to birthdayEditText.
            case 3:
                // handler
                PersonalDetailsListener handler3 = this.handler;
                // handler != null

                boolean handlerJavaLangObjectNull3 = false;

                handlerJavaLangObjectNull3 = (handler3) != (null);
                if (handlerJavaLangObjectNull3) {


                    handler3.onChangeBirthday(view);
                }
                break;
            // Number 1 belongs to locationEditText.
            case 1:
                // handler
                PersonalDetailsListener handler4 = this.handler;
                // handler != null

                boolean handlerJavaLangObjectNull4 = false;

                handlerJavaLangObjectNull4 = (handler4) != (null);
                if (handlerJavaLangObjectNull4) {


                    handler4.onChangeLocation(view);
                }
                break;
        }
    }
}
