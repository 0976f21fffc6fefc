/*
 * Fakes a lifecycle controller for one instance, itself. Tests set status_ and fail_ directly and
 * read back what they passed in. doTransition checks fail_ through getCurrentStatus, then stores
 * the new state and records the context, timeout and session. setStatus only records the context.
 */
package oracle.jdeveloper.server.lifecycle.spi;

import oracle.ide.Context;
import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.ServerInfo;
import oracle.jdeveloper.server.lifecycle.InstanceController;
import oracle.jdeveloper.server.lifecycle.InstanceStatus;

/**
 * The tests' Controller, and the one instance that it handles: it keeps the status, records what
 * it is given, and throws ControllerException while fail_ is set.
 */
public class TestController implements Controller, InstanceInfo
{
  public Object status_ = InstanceStatus.STOPPED;
  /**
   * While this is set, getCurrentStatus throws, and so does doTransition, before it changes any
   * field.
   */
  public boolean fail_ = false;
  public Object session_ = null;
  public Object released_ = null;
  public Context context_ = null;
  /**
   * This stays 0 until doTransition runs, so tests can check it to prove that no transition
   * happened.
   */
  public long timeout_ = 0;

  public Object getInstanceId()
  {
    return "test";
  }

  public ServerInfo getServerInfo()
  {
    return null;
  }

  /**
   * Only this object matches, so the registered controller answers for no other instance.
   */
  public boolean canHandle(InstanceInfo instanceInfo)
  {
    return instanceInfo == this;
  }

  /**
   * The InstanceController itself is returned as the control session.
   */
  public Object initialize(InstanceController instanceController, InstanceInfo instanceInfo)
  {
    return instanceController;
  }

  public Object getCurrentStatus(InstanceInfo instanceInfo, Object controlSession)
    throws ControllerException
  {
    if (fail_)
      throw new ControllerException("failed");
    return status_;
  }

  public Object getLastKnownStatus(InstanceInfo instanceInfo, Object controlSession)
  {
    return status_;
  }

  /**
   * The context is recorded but status_ is left unchanged, and the current status is returned.
   */
  public Object setStatus(Object status, Context context, Object controlSession)
  {
    context_ = context;
    return status_;
  }

  public boolean canTransition(Object status, InstanceInfo instanceInfo, Context context, Object oldState)
  {
    // Only a move to the current state is refused. For example, STOPPED to STOPPED is refused,
    // while STOPPED to STARTED is allowed.
    return !status.equals(oldState);
  }

  public void doTransition(Object newState, Object oldState, InstanceInfo instanceInfo,
    Context context, long timeout, Object controlSession)
    throws ControllerException
  {
    // The status is fetched first so that fail_ aborts before any field is changed.
    getCurrentStatus(instanceInfo, controlSession);
    status_ = newState;
    context_ = context;
    timeout_ = timeout;
    session_ = controlSession;
  }

  public void release(InstanceInfo instanceInfo, Object controlSession)
  {
    released_ = controlSession;
  }
}
