/*
 * Declares a pluggable contract for checking and changing the lifecycle status of a server
 * instance described by InstanceInfo. Status, state and session values are all typed as Object, so
 * each implementation fixes their concrete types and callers must pass back values of those types.
 */
package oracle.jdeveloper.server.lifecycle.spi;

import oracle.ide.Context;
import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.lifecycle.InstanceController;

public interface Controller {

  boolean canHandle(final InstanceInfo instanceInfo);

  Object initialize(final InstanceController instanceController, final InstanceInfo instanceInfo);

  /**
   * Unlike getLastKnownStatus, this query declares ControllerException, so callers must handle a
   * failed status check.
   */
  Object getCurrentStatus(final InstanceInfo instanceInfo, final Object controlSession)
    throws ControllerException;

  Object getLastKnownStatus(final InstanceInfo instanceInfo, final Object controlSession);

  Object setStatus(final Object status, final Context context, final Object controlSession);

  boolean canTransition(final Object status, final InstanceInfo instanceInfo, final Context context,
    final Object oldState);

  /**
   * The timeout is a bare long whose unit and enforcement are left to each implementation.
   */
  void doTransition(final Object newState, final Object oldState, final InstanceInfo instanceInfo,
    final Context context, final long timeout, final Object controlSession)
    throws ControllerException;

  void release(final InstanceInfo instanceInfo, final Object controlSession);

}
