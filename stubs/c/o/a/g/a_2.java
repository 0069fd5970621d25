/* Stand-in for the sliding root navigation library, which no registry serves: drag listener. */
package c.o.a.g;

public interface a_2 {
    /** The menu's progress, 0 (hidden) to 1 (open). */
    void a(float progress);
}
