package androidx.appcompat.app;

/**
 * The activity base under the short compiled name the app's code uses: a FragmentActivity
 * (b.j.a.k), so the app's activity can be held where the code keeps one.
 */
public class m extends b.j.a.k {
}
