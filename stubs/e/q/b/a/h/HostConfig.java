/*
 * Stand-in for an outside SDK module's config type that is not served here: the values that the
 * app gives, read back through the getters that SdkApplication calls.
 */
package e.q.b.a.h;

public class HostConfig {

    public String setting1;
    public String setting2;
    public String setting3;
    public String setting4;
    public String setting5;
    public String setting6;
    public String setting7;
    public String setting8;
    public String setting9;
    public String setting10;
    public String setting11;
    public String setting12;
    public String setting13;

    public String getSetting1() {
        return setting1;
    }

    public String getSetting2() {
        return setting2;
    }

    public String getSetting3() {
        return setting3;
    }

    public String getSetting4() {
        return setting4;
    }

    public String getSetting5() {
        return setting5;
    }

    public String getSetting6() {
        return setting6;
    }

    public String getSetting7() {
        return setting7;
    }

    public String getSetting8() {
        return setting8;
    }

    public String getSetting9() {
        return setting9;
    }

    public String getSetting10() {
        return setting10;
    }

    public String getSetting11() {
        return setting11;
    }

    public String getSetting12() {
        return setting12;
    }

    public String getSetting13() {
        return setting13;
    }
}
