package oracle.javatools.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Stand-in for the IDE's JNDI helper: contexts over simple-jndi's shared in-memory context, with
 * '/' as the name separator so that a dotted class name stays one name.
 */
public final class Names
{
  public static Context newInitialContext()
  {
    Hashtable<String, String> env = new Hashtable<>();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
    env.put("org.osjava.sj.jndi.shared", "true");
    env.put("jndi.syntax.separator", "/");
    try
    {
      return new InitialContext(env);
    }
    catch (NamingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public static Object lookup(Context ctx, String name)
  {
    try
    {
      return ctx.lookup(name);
    }
    catch (NamingException e)
    {
      throw new IllegalStateException(name + " is not bound", e);
    }
  }
}
