package unnamed;

public interface HttpRequest2
  extends HttpMessage,
  CoroutineScope2 {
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
