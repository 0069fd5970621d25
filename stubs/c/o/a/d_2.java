/* Stand-in for the sliding root navigation library, which no registry serves: the handle to the
   sliding menu that HomeActivity keeps (the layout f implements it). */
package c.o.a;

public interface d_2 {
}
