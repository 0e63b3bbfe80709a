/*
 * Edits the free-text career summary of the user's profile. The Profile is read from the injected
 * ProfileStore in onCreate and shown in a single text field. On save, the text is written into
 * that Profile and posted on the EventBus in a ProfileHolder. The fragment then waits for a
 * ProfileUpdated or ProfileUpdateFailed event, which it receives only while resumed, to close the
 * screen or show a toast.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.JobsApplication;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.event.ProfileHolder;
import africa.roam.jobs.event.ProfileUpdateFailed;
import africa.roam.jobs.event.ProfileUpdated;
import africa.roam.jobs.model.profile.Profile;
import africa.roam.jobs.ui.OverviewActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brightermonday.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CareerSummaryFragment extends BaseEditFragment implements View.OnClickListener {

	/**
	 * Package-private so the Dagger members injector in this package can assign it; it stays null
	 * until onCreate runs the injection.
	 */
	ProfileStore profileRepository;

	private Profile profile;

	private EditText summaryInput;
	private RelativeLayout progressBar;
	private RelativeLayout saveButton;

	public static CareerSummaryFragment newInstance() {
		return new CareerSummaryFragment();
	}

	private void showProgress(boolean show) {
		progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((JobsApplication) getActivity().getApplicationContext()).getComponent()
				.injectCareerSummaryFragment(this);
		// Must come after the injection call above, since that call is what sets
		// profileRepository.
		profile = profileRepository.getProfile();
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_profile_career_summary, container, false);
		saveButton = view.findViewById(R.id.fragment_profile_career_summary_save_button);
		saveButton.setOnClickListener(this);
		summaryInput = view.findViewById(R.id.fragment_profile_career_summary_edit_text);
		progressBar = view.findViewById(R.id.fragment_profile_career_summary_progress_bar);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean hasUnsavedChanges() {
		// Compares the stored summary with the field text; after a save click the profile already
		// holds the text, so this returns false while the save is pending and afterwards.
		return !profile.getProfileSummary().equals(summaryInput.getText().toString());
	}

	@Override
	public void onResume() {
		super.onResume();
		((OverviewActivity) getActivity()).setToolbarTitle(getString(R.string.edit_profile));
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		summaryInput.setText(profile.getProfileSummary());
	}

	@Override
	public void onClick(View v) {
		if (v == saveButton) {
			((OverviewActivity) getActivity()).hideKeyboard();
			showProgress(true);
			// The shared Profile object is changed before the result is known, so after a failure
			// event it still holds the edited text.
			profile.profileSummary = summaryInput.getText().toString();
			org.greenrobot.eventbus.EventBus.getDefault().post(new ProfileHolder(profile));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ProfileUpdated event) {
		showProgress(false);
		getActivity().onBackPressed();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ProfileUpdateFailed event) {
		showProgress(false);
		Toast.makeText(getActivity(), getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
	}
}
