// Stand-in for the material-dialogs library's button kind.
package c.a.a;

public enum c {
    POSITIVE, NEUTRAL, NEGATIVE
}
