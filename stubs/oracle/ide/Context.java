package oracle.ide;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IDE's action context: named properties, copied from another context.
 */
public class Context
{
  private final Map<String, Object> properties_ = new HashMap<>();

  public Context()
  {
  }

  public Context(Context ctx)
  {
    properties_.putAll(ctx.properties_);
  }

  public Object getProperty(String name)
  {
    return properties_.get(name);
  }

  public void setProperty(String name, Object value)
  {
    properties_.put(name, value);
  }
}
