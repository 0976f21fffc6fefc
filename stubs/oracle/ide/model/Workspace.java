package oracle.ide.model;

/**
 * Stand-in for the IDE's workspace; only its identity is used here.
 */
public class Workspace
{
}
