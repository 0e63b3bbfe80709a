/*
 * Dagger members injector that sets DatePickerFragment's repository field from a ProfileStore
 * provider, calling get once per injectMembers call; create is a static factory equal to the
 * constructor.
 */
package africa.roam.jobs.ui.profile;

import africa.roam.jobs.api.ProfileStore;

public final class DatePickerFragmentMembersInjector
    implements dagger.MembersInjector<DatePickerFragment> {
  private final javax.inject.Provider<ProfileStore> repositoryProvider;

  public DatePickerFragmentMembersInjector(
      javax.inject.Provider<ProfileStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static dagger.MembersInjector<DatePickerFragment> create(
      javax.inject.Provider<ProfileStore> repositoryProvider) {
    return new DatePickerFragmentMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DatePickerFragment instance) {
    // Fails before the provider is touched when handed a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
