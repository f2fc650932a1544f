/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.b.a;

/** The activity side of the shell bridge; the app hands it to ShellBridge. */
public class ActivityBridge {
}
