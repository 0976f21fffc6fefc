/*
 * Tests the IDE lifecycle manager against TestController, which is registered with
 * LifecycleManager before each test and unregistered after it. The tests drive start, stop and
 * restart and check the status answers. They check the record kept for an instance, with its
 * context and process. They also check that a start the controller refuses records no timeout and
 * creates no record.
 */
package oracle.jdeveloper.server.lifecycle.ide;

import static org.junit.Assert.*;

import java.util.Iterator;

import oracle.ide.Context;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.server.InstanceInfo;
import oracle.jdeveloper.server.ServerAddin;
import oracle.jdeveloper.server.lifecycle.InstanceStatus;
import oracle.jdeveloper.server.lifecycle.LifecycleManager;
import oracle.jdeveloper.server.lifecycle.spi.TestController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class IdeLifecycleManagerTest
{
  private final TestController controller_ = new TestController();
  private IdeLifecycleManager ide_;

  @Before
  public void setUp()
  {
    new ServerAddin().initialize();
    // impl_ is a static field, so it is cleared before each test fetches the manager.
    IdeLifecycleManager.impl_ = null;
    ide_ = IdeLifecycleManager.getIdeLifcycleManager();
    LifecycleManager.registerController(controller_);
  }

  @After
  public void tearDown()
  {
    LifecycleManager.unregisterController(controller_);
  }

  @Test
  public void startStopAndRestartAnswerTheState() throws Exception
  {
    Context ctx = new Context();
    assertTrue(ide_.start(controller_, ctx));
    // The start has to reach doTransition, which stores the timeout it is passed.
    assertEquals(IdeLifecycleManagerImpl.TIMEOUT, controller_.timeout_);
    assertTrue(ide_.isStarted(controller_));
    assertFalse(ide_.isStopped(controller_));
    ServerInstanceInfo info = ide_.getActiveServerInfo(controller_);
    assertSame(ctx, info.getContext());
    // The record holds the controller that LifecycleManager finds for the test instance.
    assertSame(LifecycleManager.findOrCreateController(controller_), info.getController());

    assertTrue(ide_.stop(controller_));
    assertTrue(ide_.isStopped(controller_));
    assertNull(ide_.getActiveServerInfo(controller_));

    // Setting the status directly makes the instance report STARTING, which the manager must treat
    // as active before restarting it.
    controller_.status_ = InstanceStatus.STARTING;
    assertTrue(ide_.isActive(controller_));
    assertTrue(ide_.restart(controller_, ctx));
    assertTrue(ide_.isStartedWithContext(controller_, ctx));
  }

  @Test
  public void recordsKeepContextAndProcess()
  {
    assertNull(ide_.getServerInstanceInfo(controller_));
    ServerInstanceInfo info = ide_.createServerInstanceInfo(controller_);
    assertSame(info, ide_.getServerInstanceInfo(controller_));
    assertSame(controller_, info.getInstanceInfo());

    Context parent = new Context();
    parent.setProperty("k", "v");
    JRunProcess process = new JRunProcess();
    // The new context keeps the parent's properties and adds the instance and the process under
    // their class names. The existing record picks up both.
    Context ctx = ide_.createInstanceContext(parent, controller_, process);
    assertEquals("v", ctx.getProperty("k"));
    assertSame(controller_, ctx.getProperty(InstanceInfo.class.getName()));
    assertSame(process, ctx.getProperty(JRunProcess.class.getName()));
    assertSame(ctx, info.getContext());
    assertSame(process, info.getInstanceJRunProcess());

    Iterator it = ide_.getManagedInstances();
    assertSame(info, it.next());
    // The manager holds exactly the one record created above.
    assertFalse(it.hasNext());
  }

  @Test
  public void startRefusedByTheController() throws Exception
  {
    controller_.status_ = InstanceStatus.STARTED;
    assertFalse(ide_.start(controller_, new Context()));
    // A timeout of 0 shows that doTransition never ran.
    assertEquals(0, controller_.timeout_);
    assertNull(ide_.getServerInstanceInfo(controller_));
  }
}
