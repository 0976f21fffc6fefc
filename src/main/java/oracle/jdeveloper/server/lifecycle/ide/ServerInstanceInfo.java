/*
 * Mutable record for one instance that pairs an InstanceInfo, which has no setter, with the IDE
 * Context, InstanceController and JRunProcess. IdeLifecycleManager's create and get methods return
 * these records.
 */
package oracle.jdeveloper.server.lifecycle.ide;

import oracle.ide.Context;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.lifecycle.InstanceController;

public interface ServerInstanceInfo
{
  public void setContext(Context ctx);
  public Context getContext();

  public InstanceController getController();
  public void setController(InstanceController c);

  public InstanceInfo getInstanceInfo();

  public void setInstanceJRunProcess(JRunProcess process);

  public JRunProcess getInstanceJRunProcess();
}
