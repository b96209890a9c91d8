/*
 * Request contract that is also a coroutine scope; its coroutine context is the engine call's
 * context.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface HttpRequest2
  extends HttpMessage,
  CoroutineScope {
  @Override
  default CoroutineContextElement getCoroutineContext() {
    return this.getEngine().getCoroutineContext();
  }

  EngineCall getEngine();

  BodyContent getBody();

  AttributeMap getAttributes();

  HttpMethodRef getMethod();

  UrlRef getUrl();
}
