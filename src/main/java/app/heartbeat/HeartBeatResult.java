package app.heartbeat;

import java.util.List;

/**
 * Value holder. equals accepts any k_2 and compares through its a() and b() accessors.
 */
public final class HeartBeatResult extends k_2 {
  public final String userAgent;
  public final List<String> usedDates;

  public HeartBeatResult(String userAgent, List<String> usedDates) {
    // Only userAgent is checked; equals and hashCode also dereference usedDates.
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    }
    this.userAgent = userAgent;
    this.usedDates = usedDates;
  }

  @Override
  public final List<String> a() {
    return this.usedDates;
  }

  @Override
  public final String b() {
    return this.userAgent;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof k_2) {
      k_2 that = (k_2) o;
      return this.userAgent.equals(that.b()) && this.usedDates.equals(that.a());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplies by 1000003 and then xors, userAgent first and then usedDates, so field order
    // changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= this.userAgent.hashCode();
    h *= 1000003;
    h ^= this.usedDates.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "HeartBeatResult{"
            + "userAgent="
            + userAgent
            + ", "
            + "usedDates="
            + usedDates
            + "}";
  }
}
