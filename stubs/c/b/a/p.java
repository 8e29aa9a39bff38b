// Stand-in for the drawer library (not served): anything that carries an identifier.
package c.b.a;

public interface p<T> {
    T a(long identifier);

    long e();
}
