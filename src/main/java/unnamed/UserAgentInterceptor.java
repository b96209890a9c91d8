package unnamed;

public final class UserAgentInterceptor implements Resolver2 {
  public final String userAgent;
  
  public UserAgentInterceptor(String _userAgent) {
    super();
    // A null user agent is rejected when the interceptor is built.
    _userAgent.getClass();
    this.userAgent = _userAgent;
  }
  
  @Override
  public final CachedResponse resolve(InterceptorChain chain) {
    // The chain proceeds with the newly built request carrying the header, not the incoming one.
    HttpRequest.Builder builder = chain.request.newBuilder();
    builder.header("User-Agent", userAgent);
    return chain.proceed(new HttpRequest(builder));
  }
}
