package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ProfileStore;

/**
 * Fills DatePickerFragment's package-private repository field. That field must stay non-private
 * for this class to assign it.
 */
public final class DatePickerFragmentMembersInjector
    implements c.a_2<DatePickerFragment> {
  private final d.a.a_2<ProfileStore> repositoryProvider;

  public DatePickerFragmentMembersInjector(
      d.a.a_2<ProfileStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static c.a_2<DatePickerFragment> create(
      d.a.a_2<ProfileStore> repositoryProvider) {
    return new DatePickerFragmentMembersInjector(repositoryProvider);
  }

  @Override
  public void a(DatePickerFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
