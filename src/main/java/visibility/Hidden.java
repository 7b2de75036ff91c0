/*
 * Visibility mode with code 2 and zero delay. Any Hidden instance equals INSTANCE, and all share a
 * fixed hash.
 */
package visibility;

import display.VisibilityMode;

public final class Hidden extends VisibilityMode {

  public static final Hidden INSTANCE = new Hidden();

  @Override
  public double getDelay() {
    return 0.0;
  }

  @Override
  public int getCode() {
    return 2;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Hidden;
  }

  @Override
  public int hashCode() {
    return 947786516;
  }

  @Override
  public String toString() {
    return "Hidden";
  }
}
