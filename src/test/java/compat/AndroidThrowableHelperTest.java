/*
 * Expects suppressed exceptions added through an AndroidThrowableHelper and then through a plain
 * ThrowableHelper to read back from the plain helper's strategy as one array, in the order they
 * were added.
 */
package compat;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import throwable.ThrowableHelper;

public class AndroidThrowableHelperTest {

    @Test
    public void addsAndReadsSuppressedExceptions() {
        Throwable cause = new Exception("cause");
        Throwable first = new Exception("first");
        Throwable second = new Exception("second");
        new AndroidThrowableHelper().addSuppressed(cause, first);
        ThrowableHelper plain = new ThrowableHelper();
        plain.addSuppressed(cause, second);
        assertArrayEquals(new Throwable[]{first, second}, plain.createStrategy().getSuppressed(cause));
    }
}
