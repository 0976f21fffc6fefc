/*
 * Wraps one AppServerProvider, reading the name and type from it and opening connections over it.
 */
package oracle.jdeveloper.server.connection;

import oracle.jdeveloper.deploy.meta.Platform;
import oracle.rc.asadapter.AppServerException;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.AppServerProvider;

/**
 * A connection kept in the store as an AppServerProvider; its type is a Platform name.
 */
class AppServerImpl implements AppServer
{
  private final AppServerProvider provider_;

  AppServerImpl(AppServerProvider provider)
  {
    provider_ = provider;
  }

  public String getName()
  {
    return provider_.getName();
  }

  public Platform getPlatform() throws InvalidPlatformException
  {
    try
    {
      // valueOf needs the exact constant name: TOMCAT gives Platform.TOMCAT, while NONE throws and
      // is rethrown as InvalidPlatformException.
      return Platform.valueOf(provider_.getType());
    }
    catch (IllegalArgumentException e)
    {
      throw new InvalidPlatformException("Unknown platform " + provider_.getType(), e);
    }
  }

  public AppServerConnection getConnection()
  {
    return new AppServerConnection(provider_);
  }

  public void releaseConnection(AppServerConnection con) throws AppServerException
  {
    // This is an identity check, so any wrapper of the same stored provider may release
    // connections another wrapper opened; releasing does nothing more.
    if (con.getProvider() != provider_)
      throw new AppServerException("The connection was not opened by " + getName());
  }

  public AppServerProvider getAppServerProvider()
  {
    return provider_;
  }

  public String getShortLabel()
  {
    return getName();
  }
}
