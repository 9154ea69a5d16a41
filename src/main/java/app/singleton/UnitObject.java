/*
 * Provides one shared instance; the private constructor prevents creating any other.
 */
package app.singleton;

public final class UnitObject {

    public static final UnitObject INSTANCE = new UnitObject();


    private UnitObject() {}


    @Override
    public final String toString() {
        return "kotlin.Unit";
    }

}
