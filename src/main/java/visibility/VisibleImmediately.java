/*
 * Visibility mode with code 1 and zero delay. Equality depends on type alone, so every instance
 * equals INSTANCE.
 */
package visibility;

import display.VisibilityMode;

public final class VisibleImmediately extends VisibilityMode {

  public static final VisibleImmediately INSTANCE = new VisibleImmediately();

  @Override
  public double getDelay() {
    return 0.0;
  }

  @Override
  public int getCode() {
    return 1;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof VisibleImmediately;
  }

  @Override
  public int hashCode() {
    return -23355498;
  }

  @Override
  public String toString() {
    return "VisibleImmediately";
  }
}
