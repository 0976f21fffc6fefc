package oracle.jdeveloper.server;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.ide.Addin;
import oracle.javatools.jndi.Names;
import oracle.jdeveloper.server.connection.AppServerManagerFactoryImpl;
import oracle.jdeveloper.server.lifecycle.LifecycleManagerImpl;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManager;
import oracle.jdeveloper.server.lifecycle.ide.IdeLifecycleManagerImpl;

/**
 * Called by the IDE when it loads the extension: binds the implementations that the
 * LifecycleManager, IdeLifecycleManager and AppServerManager facades look up in JNDI.
 */
public class ServerAddin implements Addin
{
  public void initialize()
  {
    try
    {
      Context ctx = Names.newInitialContext();
      ctx.rebind(LifecycleManagerImpl.KEY, new LifecycleManagerImpl());
      ctx.rebind(IdeLifecycleManager.class.getName(), new IdeLifecycleManagerImpl());
      ctx.rebind(AppServerManagerFactoryImpl.KEY, new AppServerManagerFactoryImpl());
    }
    catch (NamingException e)
    {
      throw new IllegalStateException("Server implementations not bound", e);
    }
  }
}
