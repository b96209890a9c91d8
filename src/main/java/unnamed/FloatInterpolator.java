/*
 * Maps one float input to one float output through a single interpolate method.
 */
package unnamed;

public interface FloatInterpolator {
  public float interpolate(float inputValue);

}
