package oracle.ide;

/**
 * Stand-in for the IDE's extension entry point: the IDE calls initialize() when it loads the
 * extension.
 */
public interface Addin
{
  public void initialize();
}
