package unnamed;

import java.security.Principal;

import javax.net.ssl.SSLSession;

public final class AuthPrincipalResolver {
  public static final AuthPrincipalResolver INSTANCE = new AuthPrincipalResolver();

  /**
   * Builds "internalName.method" for the given class, using the mapped class id when there is one.
   */
  public static final String qualifiedMemberName(ElementDescriptor elementDescriptor, String method) {
    String memberName;

    // getClass() here throws NullPointerException if the name is null, before the mapping lookup
    // runs.
    QualifiedName qualifiedName = DescriptorNames.fqNameOf(elementDescriptor).toQualifiedName();
    qualifiedName.getClass();
    // A mapped class id takes precedence; the computed internal name is used only when there is no
    // mapping.
    ClassIdentifier classId = ClassIdMapper.mapToClassId(qualifiedName);
    if (classId != null) {
      String sourceName = InternalClassName.fromClassId(classId).getInternalName();
      sourceName.getClass();
      memberName = sourceName;
    } else {
      memberName = TypeMappingUtils.computeInternalName(elementDescriptor, DefaultMappingConfiguration.INSTANCE);
    }

    // For example, member name "Foo" and method "bar" give "Foo.bar".
    return memberName + "." + method;
  }

  /**
   * Resolves the principal of a complete, connection-based auth scheme from the target scope
   * (or, failing that, the proxy scope) in the given context, falling back to the local principal
   * of an open secure connection.
   *
   * @param context the context holding the auth states and the connection
   * @return the principal, or null if none is found
   */
  public Object resolveAuthPrincipal(ClientContext context) {
    ClientContext httpContext = ClientContext.adapt(context);

    // The proxy scope is consulted only when a target state exists but gives no principal. With no
    // target state, the lookup goes straight to the connection.
    AuthScopeState targetState = (AuthScopeState) httpContext.getAttribute(AuthScopeState.class, "http.auth.target-scope");
    Principal principal = null;
    if (targetState != null) {
      AuthSchemeInfo scheme = targetState.scheme;
      UserCredentials credentials;
      Principal targetPrincipal;
      // A principal is taken only from a scheme that is complete and connection-based and has
      // credentials.
      if (scheme != null && scheme.isComplete() && scheme.isConnectionBased() && (credentials = targetState.credentials) != null) {
        targetPrincipal = credentials.getUserPrincipal();
      } else {
        targetPrincipal = null;
      }
      if (targetPrincipal == null) {
        AuthScopeState proxyState = (AuthScopeState) httpContext.getAttribute(AuthScopeState.class, "http.auth.proxy-scope");
        AuthSchemeInfo proxyScheme = proxyState.scheme;
        if (proxyScheme != null && proxyScheme.isComplete() && proxyScheme.isConnectionBased()) {
          UserCredentials proxyCredentials = proxyState.credentials;
          if (proxyCredentials != null) {
            principal = proxyCredentials.getUserPrincipal();
          }
        }
      } else {
        principal = targetPrincipal;
      }
    }

    // The secure-connection fallback applies only when neither auth scope produced a principal,
    // and only on an open connection.
    if (principal == null) {
      ClientConnection connection = (ClientConnection) httpContext.getAttribute(ClientConnection.class, "http.connection");

      if (connection.isOpen() && connection instanceof SecureClientConnection) {
        SSLSession sslSession = ((SecureClientConnection) connection).getSslSession();

        if (sslSession != null) {
          // SSLSession returns null here when no local principal was sent.
          return sslSession.getLocalPrincipal();
        }
      }
    }

    return principal;
  }
}
