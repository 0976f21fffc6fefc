/*
 * Holds what the IDE lifecycle manager records for one instance: the fixed InstanceInfo, plus a
 * context, a controller and a run process that stay null until set.
 */
package oracle.jdeveloper.server.lifecycle.ide;

import oracle.ide.Context;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.lifecycle.InstanceController;

class ServerInstanceInfoImpl implements ServerInstanceInfo
{
  private final InstanceInfo instance_;
  /**
   * Replaced by each start or restart and by createInstanceContext, so it holds whichever came
   * last.
   */
  private Context context_ = null;
  private InstanceController controller_ = null;
  /**
   * Stays null until createInstanceContext sets it.
   */
  private JRunProcess process_ = null;

  ServerInstanceInfoImpl(InstanceInfo instance)
  {
    instance_ = instance;
  }

  public void setContext(Context ctx)
  {
    context_ = ctx;
  }

  public Context getContext()
  {
    return context_;
  }

  public InstanceController getController()
  {
    return controller_;
  }

  public void setController(InstanceController c)
  {
    controller_ = c;
  }

  public InstanceInfo getInstanceInfo()
  {
    return instance_;
  }

  public void setInstanceJRunProcess(JRunProcess process)
  {
    process_ = process;
  }

  public JRunProcess getInstanceJRunProcess()
  {
    return process_;
  }
}
