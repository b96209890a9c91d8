/*
 * Exception that wraps a failure thrown by a coroutine dispatcher, naming the dispatcher and the
 * context in its message.
 */
package unnamed;

public final class CoroutineDispatcherException
  extends Exception
{
  public final Throwable cause;
  
  public CoroutineDispatcherException(Throwable paramThrowable, Dispatcher paramDispatcher, CoroutineContextElement paramCoroutineContextElement)
  {
    super("Coroutine dispatcher " + paramDispatcher + " threw an exception, context = " + paramCoroutineContextElement, paramThrowable);
    cause = paramThrowable;
  }
  
  @Override
  public final Throwable getCause()
  {
    return cause;
  }
}
