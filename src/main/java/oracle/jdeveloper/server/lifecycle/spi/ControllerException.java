/*
 * Lifecycle error declared by Controller methods; its package-private constructors mean only
 * classes in this package can create one.
 */
package oracle.jdeveloper.server.lifecycle.spi;

import oracle.jdeveloper.server.lifecycle.LifecycleException;

public class ControllerException
  extends LifecycleException {

  ControllerException(final String message, final Throwable rootCause) {
    super(message, rootCause);
  }

  ControllerException(final String message) {
    super(message);
  }

}
