/*
 * Supplies the title, label and button strings, by key, to the connection dialog, which loads this
 * class by its name.
 */
package oracle.jdeveloper.server.res;

import java.util.ListResourceBundle;

/**
 * The strings that the connection dialog shows.
 */
public class ExtensionBundle
  extends ListResourceBundle {

  protected Object[][] getContents() {
    // Keys must match the ones AppServerDialog asks for; a missing key makes getString throw
    // MissingResourceException.
    return new Object[][] {
      { "NEW_TITLE", "New Application Server Connection" },
      { "EDIT_TITLE", "Edit Application Server Connection" },
      { "NAME", "Name:" },
      { "TYPE", "Type:" },
      { "PROPERTIES", "Properties (key=value):" },
      { "OK", "OK" },
      { "CANCEL", "Cancel" }
    };
  }
}
