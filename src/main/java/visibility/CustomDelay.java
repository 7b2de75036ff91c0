/*
 * Visibility mode with a caller-chosen delay in seconds and code 3. Instances are value objects:
 * equality and hash depend only on seconds.
 */
package visibility;

import display.VisibilityMode;

/**
 * Delay visibility based on a custom delay
 */
public final class CustomDelay extends VisibilityMode {

  public final double seconds;

  public CustomDelay(double seconds) {
    this.seconds = seconds;
  }

  @Override
  public double getDelay() {
    return seconds;
  }

  @Override
  public int getCode() {
    return 3;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CustomDelay)) return false;
    CustomDelay that = (CustomDelay) other;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
    // consistent with Double.hashCode.
    return Double.compare(this.seconds, that.seconds) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(seconds);
  }

  @Override
  public String toString() {
    return "Custom(time=" + seconds + ")";
  }
}
