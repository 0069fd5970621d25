/*
 * Strips its own frames from an exception's stack trace before throwing it, so the trace starts at
 * the code that called into these checks. a, c and d each build an exception, pass it through b,
 * and then throw it. a throws when a value is null, c always throws, and d names the calling
 * method taken from the current thread's stack.
 */
package e.b.a;

import java.util.Arrays;
import java.util.List;

import kotlin.KotlinNullPointerException;

public class a_2 {

  /* Removes this class's own frames from the top of the stack trace */
  public static <T extends Throwable> T b(T throwable) {
    String className = a_2.class.getName();
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    int length = stackTrace.length;

    // lastIdx ends at the deepest frame whose class is this one, wherever it sits. For example,
    // the frames [a_2.b, a_2.a, Caller.run, ...] give 1, so frames from index 2 on are kept; with
    // no match it stays -1 and the whole trace is kept.
    int lastIdx = -1;
    for (int i = 0; i < length; i++) {
      if (className.equals(stackTrace[i].getClassName())) {
        lastIdx = i;
      }
    }
    List<StackTraceElement> asList = Arrays.asList(stackTrace);
    List<StackTraceElement> subList = asList.subList(lastIdx + 1, length);
    StackTraceElement[] newStackTrace = subList.toArray(new StackTraceElement[subList.size()]);
    throwable.setStackTrace(newStackTrace);

    return throwable;
  }

  public static void a(Object paramObject, String propertyName) {
    if (paramObject == null) {
      IllegalStateException illegalStateException = new IllegalStateException(propertyName + " must not be null");
      b(illegalStateException);
      throw illegalStateException;
    }
  }

  public static void c() {
    KotlinNullPointerException exception = new KotlinNullPointerException();
    b(exception);
    throw exception;
  }

  public static void d(String paramName) {
    // The index is a fixed depth into the current thread's stack, so the method named is whichever
    // frame sits three levels down; calling d through one more wrapper shifts which method is
    // reported.
    StackTraceElement firstStackTrace = Thread.currentThread().getStackTrace()[3];
    String methodDeclaringClass = firstStackTrace.getClassName();
    String methodName = firstStackTrace.getMethodName();
    IllegalArgumentException illegalArgumentException = new IllegalArgumentException(
            "Parameter specified as non-null is null: method " + methodDeclaringClass + "." + methodName + ", parameter " + paramName);
    b(illegalArgumentException);
    throw illegalArgumentException;
  }
}
