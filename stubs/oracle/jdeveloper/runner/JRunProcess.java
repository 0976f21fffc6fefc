package oracle.jdeveloper.runner;

/**
 * Stand-in for the IDE's handle on a process it launched; only its identity is used here.
 */
public class JRunProcess
{
}
