/*
 * Builds a modal form whose OK turns the typed name, platform and key=value text into a connection
 * and saves it through the manager. For an edit, the fields start from the edited connection. OK
 * creates the new connection first and only then removes the old one and adds the new one, so a
 * refused create leaves the store unchanged. A refusal is shown in message_ and keeps the dialog
 * open. run blocks until OK or Cancel disposes the dialog.
 */
package oracle.jdeveloper.server.connection;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import oracle.jdeveloper.deploy.meta.Platform;
import oracle.rc.asadapter.AppServerException;
import oracle.rc.asadapter.connection.AppServerProvider;

/**
 * The modal New and Edit connection dialog: a name, a type and key=value properties. An edit
 * keeps the name.
 */
class AppServerDialog extends JDialog
{
  private static final ResourceBundle BUNDLE =
    ResourceBundle.getBundle("oracle.jdeveloper.server.res.ExtensionBundle");

  /**
   * The tests fill these fields and click these buttons directly.
   */
  final JTextField name_ = new JTextField(20);
  final JComboBox<String> type_;
  final JTextArea properties_ = new JTextArea(5, 20);
  final JLabel message_ = new JLabel(" ");
  final JButton ok_ = new JButton(BUNDLE.getString("OK"));
  final JButton cancel_ = new JButton(BUNDLE.getString("CANCEL"));

  private final AppServerManager manager_;
  private final AppServer edited_;
  private AppServer result_ = null;

  AppServerDialog(AppServerManager manager, Platform[] platforms, AppServer edited)
  {
    // A null owner and modal true: setVisible in run blocks until dispose is called.
    super((Frame) null, BUNDLE.getString(edited == null ? "NEW_TITLE" : "EDIT_TITLE"), true);
    manager_ = manager;
    edited_ = edited;
    // The items are Platform names, the same strings getType returns and getPlatform parses.
    type_ = new JComboBox<>(Arrays.stream(platforms).map(Platform::name).toArray(String[]::new));
    if (edited != null)
    {
      Properties props = edited.getAppServerProvider().getProperties();
      name_.setText(edited.getName());
      name_.setEditable(false);
      type_.setSelectedItem(edited.getAppServerProvider().getType());
      StringBuilder text = new StringBuilder();
      // NAME is left out because the name field supplies it; for example, properties NAME=a and
      // host=h give just the line host=h.
      for (String key : props.stringPropertyNames())
        if (!AppServerProvider.NAME.equals(key))
          text.append(key).append('=').append(props.getProperty(key)).append('\n');
      properties_.setText(text.toString());
    }
    JPanel fields = new JPanel(new GridLayout(0, 2));
    fields.add(new JLabel(BUNDLE.getString("NAME")));
    fields.add(name_);
    fields.add(new JLabel(BUNDLE.getString("TYPE")));
    fields.add(type_);
    fields.add(new JLabel(BUNDLE.getString("PROPERTIES")));
    fields.add(properties_);
    JPanel buttons = new JPanel();
    buttons.add(ok_);
    buttons.add(cancel_);
    add(fields, BorderLayout.NORTH);
    add(message_, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
    ok_.addActionListener(e -> ok());
    cancel_.addActionListener(e -> dispose());
    pack();
  }

  /**
   * Shows the dialog until OK or Cancel; gives the connection saved, or null.
   */
  AppServer run()
  {
    setLocationRelativeTo(null);
    setVisible(true);
    return result_;
  }

  private void ok()
  {
    try
    {
      Properties props = new Properties();
      // Properties.load parses each key=value line, so host=h maps host to h, and an empty text
      // gives no properties.
      props.load(new StringReader(properties_.getText()));
      // Set after load, so a NAME line typed into the text is overridden by the name field; an
      // empty field makes createAppServer refuse.
      props.setProperty(AppServerProvider.NAME, name_.getText().trim());
      AppServer conn = manager_.createAppServer((String) type_.getSelectedItem(), props);
      // The name can't change in an edit, so removing the old entry first lets the add pass the
      // duplicate-name check.
      if (edited_ != null)
        manager_.removeAppServer(edited_);
      manager_.addAppServer(conn);
      result_ = conn;
      dispose();
    }
    catch (AppServerException | IOException e)
    {
      // result_ stays null and the dialog stays open for another try.
      message_.setText(e.getMessage());
    }
  }
}
