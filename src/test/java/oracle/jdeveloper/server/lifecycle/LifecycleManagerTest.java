/*
 * Tests the lifecycle manager and its instance controllers with a TestController that serves as
 * both Controller and instance and records what it is given. setUp binds fresh implementations,
 * clears impl_, registers the controller and adds a listener. The tests cover keeping and
 * releasing instance controllers, status queries, start, stop and restart, the events these fire,
 * and the failure when nothing is bound.
 */
package oracle.jdeveloper.server.lifecycle;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.javatools.jndi.Names;
import oracle.jdeveloper.server.ServerAddin;
import oracle.jdeveloper.server.lifecycle.spi.TestController;

import org.junit.Before;
import org.junit.Test;

public class LifecycleManagerTest
{
  private final TestController controller_ = new TestController();
  private final List<String> events_ = new ArrayList<>();
  private LifecycleEvent last_ = null;
  /**
   * Records each event as status<previous and keeps the latest event.
   */
  private final LifecycleListener listener_ = ev -> {
    events_.add(ev.getStatus() + "<" + ev.getPreviousStatus());
    last_ = ev;
  };

  @Before
  public void setUp()
  {
    new ServerAddin().initialize();
    // With impl_ cleared, the facade takes the freshly bound implementation, so no controllers or
    // listeners carry over between tests.
    LifecycleManager.impl_ = null;
    LifecycleManager.registerController(controller_);
    LifecycleManager.addLifecycleListener(listener_);
  }

  @Test
  public void controllersAreKeptUntilReleased() throws Exception
  {
    // Only controller_ is registered, and it is also passed as the instance, so its canHandle must
    // accept itself.
    InstanceController c = LifecycleManager.findOrCreateController(controller_);
    assertSame(c, LifecycleManager.findOrCreateController(controller_));
    LifecycleManager.releaseController(c);
    // Release hands the session to the Controller; released_ is expected to be c.
    assertSame(c, controller_.released_);
    // After release, a new InstanceController is made for the same instance.
    assertNotSame(c, LifecycleManager.findOrCreateController(controller_));

    LifecycleManager.unregisterController(controller_);
    // With no Controller registered, a new instance finds none.
    assertThrows(LifecycleException.class, () -> LifecycleManager.findOrCreateController(new TestController()));
  }

  @Test
  public void statusComesFromTheController() throws Exception
  {
    InstanceController c = LifecycleManager.findOrCreateController(controller_);
    Context ctx = new Context();
    controller_.status_ = InstanceStatus.STARTED;
    assertSame(InstanceStatus.STARTED, c.getCurrentStatus());
    assertSame(InstanceStatus.STARTED, c.getLastKnownStatus());
    // updateCurrentStatus hands ctx on to the Controller, which records it.
    assertSame(InstanceStatus.STARTED, c.updateCurrentStatus(InstanceStatus.STARTED, ctx));
    assertSame(ctx, controller_.context_);
    controller_.fail_ = true;
    // The failure comes out tagged with c.
    assertSame(c, assertThrows(LifecycleException.class, c::getCurrentStatus).getInstanceController());
  }

  @Test
  public void startStopAndRestartGoThroughTheController() throws Exception
  {
    InstanceController c = LifecycleManager.findOrCreateController(controller_);
    Context ctx = new Context();
    // A fresh instance can start but not stop.
    assertTrue(c.canStart(ctx));
    assertFalse(c.canStop(ctx));
    c.start(ctx, 5);
    assertSame(InstanceStatus.STARTED, c.getCurrentStatus());
    assertSame(c, controller_.session_);
    assertEquals(5, controller_.timeout_);
    // Cleared so the next assertion shows that stop passed the context kept by start.
    controller_.context_ = null;
    c.stop(7);
    assertSame(InstanceStatus.STOPPED, c.getCurrentStatus());
    assertSame(ctx, controller_.context_);
    Context other = new Context();
    c.restart(other, 9);
    assertSame(InstanceStatus.STARTED, c.getCurrentStatus());
    // The start within restart uses the new context and the new timeout.
    assertSame(other, controller_.context_);
    assertEquals(9, controller_.timeout_);
  }

  @Test
  public void transitionsFireEvents() throws Exception
  {
    InstanceController c = LifecycleManager.findOrCreateController(controller_);
    // Until setLogger is called, the logger is the manager's.
    assertSame(LifecycleManager.getLogger(), c.getLogger());
    Logger logger = Logger.getLogger("test");
    c.setLogger(logger);
    Context ctx = new Context();
    c.start(ctx, 5);
    // Start fires the passing status first, then the target.
    assertEquals("[STARTING<STOPPED, STARTED<STARTING]", events_.toString());
    assertSame(controller_, last_.getInstanceInfo());
    assertSame(ctx, last_.getContext());
    assertSame(logger, last_.getLogger());

    events_.clear();
    controller_.fail_ = true;
    assertSame(c, assertThrows(LifecycleException.class, () -> c.stop(5)).getInstanceController());
    // A failing stop fires ERROR with STOPPING as its previous status.
    assertEquals("[STOPPING<STARTED, ERROR<STOPPING]", events_.toString());

    events_.clear();
    assertSame(listener_, LifecycleManager.removeLifecycleListener(listener_));
    controller_.fail_ = false;
    c.stop(5);
    // The removed listener hears nothing from the later stop.
    assertTrue(events_.isEmpty());
  }

  @Test
  public void nothingBoundIsAnIllegalState() throws Exception
  {
    Names.newInitialContext().unbind(LifecycleManagerImpl.KEY);
    LifecycleManager.impl_ = null;
    // With nothing bound, the facade's lookup fails with IllegalStateException.
    assertThrows(IllegalStateException.class, LifecycleManager::getLogger);
  }
}
