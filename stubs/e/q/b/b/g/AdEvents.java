/*
 * Stand-in for an outside SDK module that is not served here: only the members that the app
 * calls, no network; it keeps what it is given so that a test can see it.
 */
package e.q.b.b.g;

public class AdEvents {

    /** The answer of the SDK's own privacy request. */
    public interface Listener {
        void onAccept();

        void onRefuse();
    }
}
