/*
 * Single shared server configuration whose port is fixed at 9090.
 */
package unnamed;

public final class LocalServerConfig extends ServerConfig {
  public static final LocalServerConfig instance = new LocalServerConfig();
  
  @Override
  public final int getPort() {
    return 9090;
  }
}
