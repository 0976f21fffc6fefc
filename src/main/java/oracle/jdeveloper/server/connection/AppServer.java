/*
 * Describes a named, displayable application server entry that reports its Platform, hands out
 * AppServerConnection objects and exposes the AppServerProvider behind it.
 */
package oracle.jdeveloper.server.connection;

import oracle.ide.model.Displayable;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.rc.asadapter.AppServerException;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.AppServerProvider;

public interface AppServer
  extends Displayable
{
  public String getName();

  /**
   * InvalidPlatformException extends AppServerException, so a caller that catches
   * AppServerException also catches this failure.
   */
  public Platform getPlatform() throws InvalidPlatformException;

  public AppServerConnection getConnection() throws AppServerException;

  public void releaseConnection(AppServerConnection con) throws AppServerException;

  public AppServerProvider getAppServerProvider();
}
