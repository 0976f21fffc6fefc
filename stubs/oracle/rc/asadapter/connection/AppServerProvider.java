package oracle.rc.asadapter.connection;

import java.util.Properties;

/**
 * Stand-in for the app-server adapter library's description of one connection: its type and its
 * properties, its name being the property NAME.
 */
public class AppServerProvider
{
  public static final String NAME = "name";

  private final String type_;
  private final Properties properties_;

  public AppServerProvider(String type, Properties properties)
  {
    type_ = type;
    properties_ = properties;
  }

  public String getName()
  {
    return properties_.getProperty(NAME);
  }

  public String getType()
  {
    return type_;
  }

  public Properties getProperties()
  {
    return properties_;
  }
}
