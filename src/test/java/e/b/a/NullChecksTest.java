package e.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kotlin.KotlinNullPointerException;

import org.junit.Test;

/** The null checks throw with a_2's own frames trimmed from the trace. */
public class NullChecksTest {

    @Test
    public void nullCheckThrowsFromTheCaller() {
        a_2.a("value", "name");
        try {
            a_2.a(null, "name");
            fail();
        } catch (IllegalStateException ex) {
            assertEquals("name must not be null", ex.getMessage());
            assertEquals("nullCheckThrowsFromTheCaller", ex.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void otherThrowsStartAtTheCaller() {
        try {
            a_2.c();
            fail();
        } catch (KotlinNullPointerException ex) {
            assertEquals("otherThrowsStartAtTheCaller", ex.getStackTrace()[0].getMethodName());
        }
        try {
            check(null, "p");
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals("Parameter specified as non-null is null: method e.b.a.NullChecksTest.otherThrowsStartAtTheCaller, parameter p", ex.getMessage());
            assertEquals("check", ex.getStackTrace()[0].getMethodName());
        }
    }

    /** A parameter check as generated code places it: d reads the method two frames above itself. */
    private static void check(Object value, String name) {
        if (value == null) a_2.d(name);
    }
}
