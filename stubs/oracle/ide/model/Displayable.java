package oracle.ide.model;

/**
 * Stand-in for the IDE's interface of objects it shows by a label.
 */
public interface Displayable
{
  public String getShortLabel();
}
