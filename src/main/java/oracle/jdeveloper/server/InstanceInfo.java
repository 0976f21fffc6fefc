/*
 * Identifies one server instance by an opaque id and the ServerInfo of its server.
 */
package oracle.jdeveloper.server;

public interface InstanceInfo
{
  public Object getInstanceId();
  
  public ServerInfo getServerInfo();
}
