/*
 * Stand-in for an outside SDK module's hidden-string table, which is not served here. The app's
 * hidden strings stay hidden: this decodes nothing and hands back what it is given.
 */
package e.q.b.b;

public class AppStrings {

    public static String a(String encoded) {
        return encoded;
    }
}
