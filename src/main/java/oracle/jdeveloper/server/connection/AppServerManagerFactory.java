/*
 * Package-private factory that AppServerManager finds through JNDI to obtain manager instances.
 */
package oracle.jdeveloper.server.connection;

import oracle.ide.model.Workspace;

interface AppServerManagerFactory
{
  public AppServerManager getInstance();

  public AppServerManager getInstance(Workspace workspace);

}
