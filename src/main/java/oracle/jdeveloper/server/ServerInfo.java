/*
 * Describes a server by an opaque id, its deployment Platform and its home URL.
 */
package oracle.jdeveloper.server;

import java.net.URL;

import oracle.jdeveloper.deploy.meta.Platform;

public interface ServerInfo
{
  public Object getServerId();
  
  public Platform getPlatform();
  
  public URL getServerHome();
}
