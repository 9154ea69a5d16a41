/*
 * Holds one shared instance; the private constructor blocks creating any other.
 */
package app.singleton;

public final class EmptyObject {

    public static final EmptyObject INSTANCE = new EmptyObject();


    private EmptyObject() {}

}
