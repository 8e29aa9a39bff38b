// Stand-in for the drawer library (not served): how a badge looks; model.b.a_2 draws it.
package c.b.c.a;

import c.b.d.b.DimenHolder;

public class a_2 {
    private final int shapeRes;
    private final c.b.d.b.a_2 color;

    /** shapeRes names a shape drawable, whose copy model.b.a_2 colours. */
    public a_2(int shapeRes, int color) {
        this.shapeRes = shapeRes;
        this.color = new c.b.d.b.a_2(color);
    }

    public c.b.d.b.a_2 a() {
        return color;
    }

    /** The pressed colour; null falls back to a(). */
    public c.b.d.b.a_2 b() {
        return null;
    }

    /** The corner radius. */
    public DimenHolder c() {
        return new DimenHolder(12);
    }

    public int d() {
        return shapeRes;
    }
}
