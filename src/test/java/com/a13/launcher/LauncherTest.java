/*
 * Smoke test for a launched Launcher: its workspace sits directly in the drag layer, the current
 * page resolves to a screen with a shortcuts-and-widgets container, and getLauncher finds the
 * activity even through a context wrapper.
 */
package com.a13.launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsItsWorkspace() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Workspace workspace = launcher.mWorkspace;
        assertSame(launcher.getDragLayer(), workspace.getParent());
        assertNotNull(workspace.getScreenWithId(workspace.getScreenIdForPageIndex(workspace.getCurrentPage()))
                .getShortcutsAndWidgets());
        assertSame(launcher, Launcher.getLauncher(new android.view.ContextThemeWrapper(launcher, 0)));
    }
}
