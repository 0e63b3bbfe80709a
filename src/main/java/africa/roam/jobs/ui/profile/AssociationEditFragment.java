/*
 * Lets the user add a new association entry or edit an existing one, using two required text
 * fields for the association name and the role. The entry arrives serialized in the fragment
 * arguments, and onCreate decides between edit and add mode from whether it is there.
 * onViewCreated then fills the form; a save click validates the fields, copies the text into the
 * shared Association object and posts it on the EventBus. The outcome comes back as a saved or
 * failed event, which reaches the fragment only while it is resumed, because registration happens
 * in onResume and is undone in onPause.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.event.AssociationList2;
import africa.roam.jobs.bus.event.AssociationsSaveFailed;
import africa.roam.jobs.bus.event.AssociationsSaved;
import africa.roam.jobs.model.profile.Association;
import africa.roam.jobs.ui.OverviewActivity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brightermonday.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssociationEditFragment extends BaseEditFragment implements View.OnClickListener {

	/**
	 * True only when an existing Association was passed in; it picks the toolbar title, hides the
	 * hint, and is inverted into the add flag of the save event.
	 */
	private boolean isEditing = false;

	private Association association;

	private TextView hintView;
	private TextInputEditText associationInput;
	private TextInputEditText roleInput;
	private RelativeLayout progressBar;
	private RelativeLayout saveButton;

	/**
	 * Checks both fields independently so every empty field gets its error at once, and writes
	 * each non-empty value straight into association; with a name but no role, the name is already
	 * copied while false is returned.
	 */
	private boolean validateInputs() {
		boolean valid = true;

		String value = associationInput.getText().toString();
		if (value.isEmpty()) {
			associationInput.setError(getString(R.string.profile_basic_required));
			valid = false;
		} else {
			association.association = associationInput.getText().toString();
		}

		value = roleInput.getText().toString();
		if (value.isEmpty()) {
			roleInput.setError(getString(R.string.profile_basic_required));
			valid = false;
		} else {
			association.role = roleInput.getText().toString();
		}

		return valid;
	}

	/**
	 * With a null argument no arguments bundle is attached, so onCreate builds a blank Association
	 * and the screen opens in add mode.
	 */
	public static AssociationEditFragment newInstance(Association association) {
		AssociationEditFragment fragment = new AssociationEditFragment();
		Bundle arguments = new Bundle();
		if (association != null) {
			arguments.putSerializable("ASSOCIATION", association);
			fragment.setArguments(arguments);
		}
		return fragment;
	}

	private void populateFields() {
		if (isEditing) {
			((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.edit_profile));
			hintView.setVisibility(View.GONE);
		} else {
			((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.add_new_section));
		}

		associationInput.setText(association.association);
		roleInput.setText(association.role);
	}

	private void showProgress(boolean show) {
		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The key check matters because a bundle can exist without the entry; on both paths
		// association ends up non-null, which onViewCreated and hasUnsavedChanges rely on.
		if (getArguments() != null && getArguments().containsKey("ASSOCIATION")) {
			association = (Association) getArguments().getSerializable("ASSOCIATION");
			isEditing = true;
		} else {
			association = new Association("", "");
		}
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_association_add_edit, container, false);
		hintView = view.findViewById(R.id.fragment_association_add_edit_hint);
		progressBar = view.findViewById(R.id.fragment_association_add_edit_progress_bar);
		associationInput = view.findViewById(R.id.fragment_association_add_edit_association);
		roleInput = view.findViewById(R.id.fragment_association_add_edit_role);
		saveButton = view.findViewById(R.id.fragment_association_add_edit_save);
		saveButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean hasUnsavedChanges() {
		// Once dirty is set it stays true until a successful save clears it; otherwise the form
		// text is compared with the stored fields, and the first difference found latches the
		// flag.
		if (!dirty) {
			String value = associationInput.getText().toString();
			if (!value.equals(association.association)) {
				dirty = true;
				return dirty;
			}

			value = roleInput.getText().toString();
			if (!value.equals(association.role)) {
				dirty = true;
				return dirty;
			}
		}

		return dirty;
	}

	@Override
	public void onResume() {
		super.onResume();
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (association != null) {
			populateFields();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == saveButton) {
			if (validateInputs()) {
				// dirty can be cleared here because validateInputs has just copied both texts into
				// association, so form and entry match again.
				dirty = false;
				showProgress(true);
				// The bus event carries a list, so the single entry is wrapped in a one-item list;
				// the flag is true when adding and false when editing.
				ArrayList<Association> associations = new ArrayList<>(1);
				associations.add(association);
				org.greenrobot.eventbus.EventBus.getDefault().post(new AssociationList2(associations, !isEditing));
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AssociationsSaveFailed event) {
		showProgress(false);
		Toast.makeText(getActivity(), getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AssociationsSaved event) {
		showProgress(false);
		getActivity().onBackPressed();
	}
}
