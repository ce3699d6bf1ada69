// Stand-in for the ads SDK's ad sizes, in dp.
package c.c.b.a.a;

public class f {

    /** The standard banner. */
    public static final f BANNER = new f(320, 50);
    /** The medium rectangle. */
    public static final f l = new f(300, 250);

    public final int width, height;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
