package oracle.jdeveloper.server;

import java.net.URL;

/**
 * Extension to ServerInfo that specifies Oracle-specific features 
 */
public interface OracleServerInfo extends ServerInfo
{
  /**
   * Oracle home location, given as a URL like the inherited server home.
   */
  public URL getOracleHome();
}
