/*
 * Subscription states with numeric codes 1 to 6; fromValue maps a code back to its state.
 */
package africa.roam.jobs.util;

public enum SubscriptionStatus {
  PENDING(1),
  SUBSCRIBED(2),
  UNSUBSCRIBED(3),
  UNSUBSCRIBED_BOUNCED(4),
  UNSUBSCRIBED_BANNED(5),
  EXPIRED(6);

  private int value;

  SubscriptionStatus(int i) {
    this.value = i;
  }

  /**
   * Codes outside 1 to 6 give EXPIRED, the same as code 6.
   */
  public static SubscriptionStatus fromValue(int status) {
    for (SubscriptionStatus s : SubscriptionStatus.values()) {
      if (s.value == status) {
        return s;
      }
    }
    return EXPIRED;
  }

}
