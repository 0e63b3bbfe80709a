/*
 * Callbacks for editing personal details: one takes the view plus its PersonalDetailsViewModel,
 * and the rest take just the view for one field.
 */
package africa.roam.jobs.ui.listener;

import africa.roam.jobs.ui.profile2.PersonalDetailsViewModel;

import android.view.View;

public interface PersonalDetailsListener {

    void onChangeItem(View view, PersonalDetailsViewModel item);

    void onChangeBirthday(View view);

    void onChangeLocation(View view);

    void onChangePhoneNumber(View view);

    void onChangeGender(View view);
}
