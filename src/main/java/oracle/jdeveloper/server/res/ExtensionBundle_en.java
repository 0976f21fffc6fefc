/*
 * Adds no members, so it behaves exactly as ExtensionBundle does.
 */
package oracle.jdeveloper.server.res;

public class ExtensionBundle_en
  extends ExtensionBundle {
}
