/* Stand-in for the sliding root navigation library, which no registry serves: state listener. */
package c.o.a.g;

public interface b_2 {
    /** The menu has been fully opened (true) or closed (false). */
    void b(boolean opened);
}
