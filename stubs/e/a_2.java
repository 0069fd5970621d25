/* Stand-in for the runtime library's NullPointerException subclass that e.b.a.a_2.c() throws. */
package e;

public class a_2 extends NullPointerException {
}
