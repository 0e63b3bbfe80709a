package africa.roam.jobs.o;

import africa.roam.jobs.model.User;
import africa.roam.jobs.model.profile.DateOfBirth;
import africa.roam.jobs.ui.profile.DatePickerFragment;
import africa.roam.jobs.ui.profile.SingleChoiceDialog;

import android.support.v4.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date of birth text and the personal-details pickers of the account settings screen. The
 * pickers report to the hosting activity: gender and nationality with request codes 11 and 22.
 */
public class DateFormatter {

    /**
     * "07 March 1990" for year 1990, month 3 (1-based), day 7; "" when any part is missing.
     */
    public static String formatDateOfBirth(DateOfBirth dateOfBirth) {
        if (dateOfBirth == null || dateOfBirth.year == null || dateOfBirth.month == null || dateOfBirth.day == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(dateOfBirth.year, dateOfBirth.month - 1, dateOfBirth.day);
        return new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(calendar.getTime());
    }

    public static void showDatePicker(FragmentManager manager, User user) {
        DateOfBirth dateOfBirth = user.getDateOfBirth();
        DatePickerFragment.showWithMaxDate(manager, null,
                dateOfBirth.year != null ? dateOfBirth.year : -1,
                dateOfBirth.month != null ? dateOfBirth.month : -1,
                dateOfBirth.day != null ? dateOfBirth.day : -1,
                0, "", false, DatePickerFragment.minAllowedDateMillis(), null);
    }

    public static void showGenderPicker(FragmentManager manager, String selectedGender) {
        SingleChoiceDialog.show(manager, null, 11, selectedGender, 0, "");
    }

    public static void showNationalityPicker(FragmentManager manager, String selectedNationality) {
        SingleChoiceDialog.show(manager, null, 22, selectedNationality, 0, "");
    }
}
