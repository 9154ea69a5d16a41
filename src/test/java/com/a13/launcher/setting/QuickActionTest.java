/*
 * Exercises the quick-action popup in two ways: as the launcher's search bar attaches it, and
 * built by hand. The first test long-presses the search bar and picks items by view tag. It checks
 * that one item opens the search style editor and that another removes the bar. The second test
 * builds a one-item popup on the workspace and checks that both the back key and a touch far
 * outside dismiss it and report action 100 to the listener. settle() runs posted work between
 * steps, because dismissal and the item actions finish on the main looper.
 */
package com.a13.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.a13.launcher.Launcher;
import com.a13.launcher.qsb.QsbContainerView;
import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuickActionTest {

    private static void settle() {
        // Advances the main looper clock by 100 ms, so work posted with delays up to that long has
        // run before the next assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void searchBarLongPressOffersEditAndRemove() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        QsbContainerView.QsbFragment fragment =
                (QsbContainerView.QsbFragment) launcher.getFragmentManager().findFragmentById(R.id.qsb_fragment);
        // search_content is looked up from the root view, so it is found wherever it sits in the
        // hierarchy around qsb_fragment.
        View bar = launcher.findViewById(R.id.qsb_fragment).getRootView().findViewById(R.id.search_content);
        assertTrue(bar.performLongClick());
        QuickAction menu = fragment.mQuickAction;
        assertTrue(menu.isShowing());
        // Tag 105 is the item that the second test adds with qm_edit and quickmenu_edit. The popup
        // must close and SearchStyleActivity must start.
        menu.mContentView.findViewWithTag(105).performClick();
        settle();
        assertFalse(menu.isShowing());
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchStyleActivity.class.getName(), edit.getComponent().getClassName());

        bar.performLongClick();
        fragment.mQuickAction.mContentView.findViewWithTag(102).performClick();
        settle();
        // Tag 102 is expected to leave the search fragment's view with no children.
        assertEquals(0, ((android.view.ViewGroup) fragment.getView()).getChildCount());
    }

    @Test
    public void popupDismissesOnBackAndOutsideTouch() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // A one-element array lets the anonymous listener store a value that the test reads back.
        // -1 means the listener was not called.
        int[] clicked = {-1};
        QuickAction.onActionListener listener = new QuickAction.onActionListener() {
            @Override
            public void onActionClick(int action) {
                clicked[0] = action;
            }

            @Override
            public void onTypeClick(String type) {
            }
        };
        View anchor = launcher.mWorkspace;
        QuickAction menu = new QuickAction(launcher, anchor, new android.graphics.Rect(10, 300, 110, 400), anchor, listener);
        // The item count is set before the single addItem call.
        menu.setItemNum(1);
        menu.addItem(105, R.drawable.qm_edit, R.string.quickmenu_edit);
        menu.show();
        assertTrue(menu.isShowing());
        // A back-key ACTION_UP delivered straight to onKey should close the popup and report 100
        // to the listener.
        menu.onKey(menu.mContentView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(menu.isShowing());
        assertEquals(100, clicked[0]);

        menu.show();
        // The reset means the 100 checked below can only come from the touch path, not from the
        // earlier back key.
        clicked[0] = -1;
        // (5000, 5000) lies far outside the small content view, so this ACTION_UP counts as an
        // outside touch.
        menu.onTouch(menu.mContentView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5000, 5000, 0));
        settle();
        assertFalse(menu.isShowing());
        assertEquals(100, clicked[0]);
    }
}
