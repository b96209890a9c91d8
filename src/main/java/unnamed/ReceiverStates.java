/*
 * Response pipeline that passes PhasedPipeline five phases in the order Before, State, Monitoring,
 * Engine, Receive.
 */
package unnamed;

public final class ReceiverStates extends PhasedPipeline<Object, HttpResponseRef> {
  public static final Phase Before = new Phase("Before");
  public static final Phase State = new Phase("State");
  public static final Phase Monitoring = new Phase("Monitoring");
  public static final Phase Engine = new Phase("Engine");
  public static final Phase Receive = new Phase("Receive");
  public final boolean developmentMode;

  public ReceiverStates() {
    super(new Phase[]{ReceiverStates.Before, ReceiverStates.State, ReceiverStates.Monitoring, ReceiverStates.Engine, ReceiverStates.Receive});
    // Set only here to true, so isDevelopmentMode returns true for every instance.
    developmentMode = true;
  }

  @Override
  public final boolean isDevelopmentMode() {
    return developmentMode;
  }
}
