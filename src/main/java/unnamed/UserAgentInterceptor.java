/*
 * OkHttp interceptor that stamps every outgoing request with a fixed User-Agent.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
  public final String userAgent;
  
  public UserAgentInterceptor(String _userAgent) {
    super();
    // Fails at construction on a null user agent.
    _userAgent.getClass();
    this.userAgent = _userAgent;
  }
  
  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder();
    // header replaces any User-Agent the request already had.
    builder.header("User-Agent", userAgent);
    return chain.proceed(builder.build());
  }
}
