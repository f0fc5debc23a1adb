// Stand-in for Play Core's task-completion listener (Play Core 1.x is not served on Maven Central).
package c.d.a.d.a.g;

public interface a_2<T> {
    /** Called once the task is complete. */
    void a(r<T> task);
}
