/*
 * AppServerException subtype whose constructors only pass the message and an optional cause to the
 * superclass.
 */
package oracle.jdeveloper.server.connection;

import oracle.rc.asadapter.AppServerException;

public class InvalidPlatformException extends AppServerException
{
  public InvalidPlatformException(String msg)
  {
    super(msg);
  }

  public InvalidPlatformException(String msg, Throwable cause)
  {
    super(msg, cause);
  }

}
