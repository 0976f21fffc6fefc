/*
 * Tests the IDE-wide connection manager: keeping, listing and filtering connections, releasing
 * connections, store listener events, refusals, and the New and Edit dialogs. setUp binds fresh
 * implementations before each test. Dialog tests run the blocking dialog call on a second thread
 * and wait for the dialog to show. They then fill and click it on the event thread and collect
 * what the call returned.
 */
package oracle.jdeveloper.server.connection;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.server.ServerAddin;
import oracle.rc.asadapter.AppServerException;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.AppServerProvider;
import oracle.rc.asadapter.connection.StoreListener;

import org.junit.Before;
import org.junit.Test;

public class AppServerManagerTest
{
  private AppServerManager manager_;
  private final List<String> heard_ = new ArrayList<>();
  /**
   * Records each added provider as +name and each removed one as -name, in order.
   */
  private final StoreListener listener_ = new StoreListener()
  {
    public void providerAdded(AppServerProvider provider)
    {
      heard_.add("+" + provider.getName());
    }

    public void providerRemoved(AppServerProvider provider)
    {
      heard_.add("-" + provider.getName());
    }
  };

  @Before
  public void setUp()
  {
    new ServerAddin().initialize();
    manager_ = AppServerManager.getInstance();
  }

  private AppServer add(String name, String type) throws AppServerException
  {
    Properties props = new Properties();
    props.setProperty(AppServerProvider.NAME, name);
    AppServer conn = manager_.createAppServer(type, props);
    manager_.addAppServer(conn);
    return conn;
  }

  /**
   * Runs a dialog on its own thread, hands it to fill on the event thread, and gives its answer.
   */
  private <T> T inDialog(Callable<T> run, Consumer<AppServerDialog> fill) throws Exception
  {
    // The dialog call blocks while the modal dialog shows, so it can't run on the thread that
    // drives the dialog.
    FutureTask<T> answer = new FutureTask<>(run);
    new Thread(answer).start();
    // Polls every 20 ms for a showing AppServerDialog.
    while (true)
    {
      for (Window w : Window.getWindows())
      {
        if (w instanceof AppServerDialog && w.isShowing())
        {
          // invokeAndWait runs fill on the event thread and waits, and doClick runs the button's
          // listeners at once, so the clicks are handled when this returns.
          EventQueue.invokeAndWait(() -> fill.accept((AppServerDialog) w));
          // Waits up to 10 seconds for the dialog call; a longer wait throws TimeoutException.
          return answer.get(10, TimeUnit.SECONDS);
        }
      }
      Thread.sleep(20);
    }
  }

  @Test
  public void connectionsAreKeptAndListed() throws Exception
  {
    // The IDE-wide manager manages IDE servers, a workspace's manager does not, and each workspace
    // keeps a single manager.
    assertTrue(manager_.isManagingIdeServers());
    Workspace workspace = new Workspace();
    assertFalse(AppServerManager.getInstance(workspace).isManagingIdeServers());
    assertSame(AppServerManager.getInstance(workspace), AppServerManager.getInstance(workspace));

    add("a", "TOMCAT");
    add("b", "JBOSS");
    assertEquals(Platform.TOMCAT, manager_.getAppServer("a").getPlatform());
    // Names come back in the order added.
    assertEquals(List.of("a", "b"), manager_.list());
    // Only b is a JBOSS connection.
    assertEquals(List.of("b"), manager_.list(new Platform[] { Platform.JBOSS }));
    manager_.removeAppServer("a");
    manager_.removeAppServer(manager_.getAppServer("b"));
    assertEquals(List.of(), manager_.list());
  }

  @Test
  public void connectionsGoBackToTheirServer() throws Exception
  {
    AppServer a = add("a", "TOMCAT");
    // The stored provider is the very object the created connection wraps.
    assertSame(a.getAppServerProvider(), manager_.getAppServerProviderStore().get("a"));
    // A connection released through another wrapper of the same provider is accepted.
    manager_.getAppServer("a").releaseConnection(a.getConnection());
    AppServerConnection foreign = add("b", "TOMCAT").getConnection();
    // b's connection carries b's provider, so a refuses it.
    assertThrows(AppServerException.class, () -> a.releaseConnection(foreign));
  }

  @Test
  public void storeListenersHearAddedAndRemoved() throws Exception
  {
    manager_.addStoreListener(listener_);
    add("a", "TOMCAT");
    manager_.removeAppServer("a");
    manager_.removeStoreListener(listener_);
    add("b", "TOMCAT");
    // b is not heard, since the listener was removed before it was added.
    assertEquals(List.of("+a", "-a"), heard_);
  }

  @Test
  public void refusals() throws Exception
  {
    // NONE passes createAppServer and is refused only by getPlatform, and no platform filter lists
    // it.
    AppServer a = add("a", "NONE");
    assertThrows(InvalidPlatformException.class, a::getPlatform);
    assertEquals(List.of(), manager_.list(Platform.values()));
    assertThrows(AppServerException.class, () -> add("a", "TOMCAT"));
    assertThrows(AppServerException.class, () -> manager_.removeAppServer("b"));
  }

  @Test
  public void newDialogAddsOnOkAndShowsARefusal() throws Exception
  {
    String[] refusal = new String[1];
    AppServer conn = inDialog(() -> manager_.runNewAppServerWizardDialog(), d -> {
      // The first click has an empty name, so createAppServer refuses and the message shows. The
      // dialog stays open for the second click, which saves a.
      d.ok_.doClick();
      refusal[0] = d.message_.getText();
      d.name_.setText("a");
      d.type_.setSelectedItem("JBOSS");
      d.properties_.setText("host=h");
      d.ok_.doClick();
    });
    assertEquals("A connection needs a name", refusal[0]);
    assertEquals(Platform.JBOSS, manager_.getAppServer("a").getPlatform());
    assertEquals("h", conn.getAppServerProvider().getProperties().getProperty("host"));
    assertEquals(List.of("a"), manager_.list());
  }

  @Test
  public void editDialogSavesOnOk() throws Exception
  {
    // host is set on the stored provider's own properties, so the edit dialog shows host=h and the
    // save keeps it.
    add("a", "TOMCAT").getAppServerProvider().getProperties().setProperty("host", "h");
    manager_.addStoreListener(listener_);
    assertTrue(inDialog(() -> manager_.runEditAppServerWizardDialog("a"), d -> {
      d.type_.setSelectedItem("JBOSS");
      d.ok_.doClick();
    }));
    AppServer a = manager_.getAppServer("a");
    assertEquals(Platform.JBOSS, a.getPlatform());
    assertEquals("h", a.getAppServerProvider().getProperties().getProperty("host"));
    // An edit removes the old entry and then adds the new one.
    assertEquals(List.of("-a", "+a"), heard_);
  }

  @Test
  public void cancelGivesNothing() throws Exception
  {
    add("a", "TOMCAT");
    // Cancel disposes without a result, giving null from New and false from Edit.
    assertNull(inDialog(() -> manager_.runNewAppServerWizardDialog(), d -> d.cancel_.doClick()));
    assertFalse(inDialog(() -> manager_.runEditAppServerWizardDialog("a"), d -> d.cancel_.doClick()));
    // An unknown name gives false without showing a dialog.
    assertFalse(manager_.runEditAppServerWizardDialog("b"));
    assertEquals(List.of("a"), manager_.list());
  }
}
