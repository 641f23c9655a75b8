/*
 * Immutable pair of a user-agent string and the dates it was used, with value-based equals,
 * hashCode and toString.
 */
package app.heartbeat;

import java.util.List;

/**
 * Value holder. equals accepts any Firebase HeartBeatResult and compares through its accessors.
 */
public final class HeartBeatResult extends com.google.firebase.heartbeatinfo.HeartBeatResult {
  public final String userAgent;
  public final List<String> usedDates;

  public HeartBeatResult(String userAgent, List<String> usedDates) {
    // Only userAgent is null-checked. usedDates is stored as given, and equals and hashCode both
    // call methods on it.
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    }
    this.userAgent = userAgent;
    this.usedDates = usedDates;
  }

  @Override
  public final List<String> getUsedDates() {
    return this.usedDates;
  }

  @Override
  public final String getUserAgent() {
    return this.userAgent;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof com.google.firebase.heartbeatinfo.HeartBeatResult) {
      com.google.firebase.heartbeatinfo.HeartBeatResult that = (com.google.firebase.heartbeatinfo.HeartBeatResult) o;
      // userAgent goes on the left because the constructor keeps it non-null.
      return this.userAgent.equals(that.getUserAgent()) && this.usedDates.equals(that.getUsedDates());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then multiplies by 1000003 and XORs in each field in turn, so equal userAgent
    // and usedDates always give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.userAgent.hashCode();
    h *= 1000003;
    h ^= this.usedDates.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // The output looks like HeartBeatResult{userAgent=ua, usedDates=[d1, d2]}.
    return "HeartBeatResult{"
            + "userAgent="
            + userAgent
            + ", "
            + "usedDates="
            + usedDates
            + "}";
  }
}
