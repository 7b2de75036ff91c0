/*
 * Visibility mode with code 0, and getDelay reports zero. Equality depends on type alone, so every
 * instance equals INSTANCE.
 */
package visibility;

import display.VisibilityMode;

public final class VisibleWithDelay extends VisibilityMode {

  public static final VisibleWithDelay INSTANCE = new VisibleWithDelay();

  @Override
  public double getDelay() {
    return 0.0;
  }

  @Override
  public int getCode() {
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof VisibleWithDelay;
  }

  @Override
  public int hashCode() {
    return -719753995;
  }

  @Override
  public String toString() {
    return "VisibleWithDelay";
  }
}
