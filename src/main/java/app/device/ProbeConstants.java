/*
 * Holds fifteen string keys, each read once from a singleton's value() when the class initializes.
 * primaryKey() returns the value stored in primaryKeyM and secondaryKey() returns the one in
 * primaryKeyL, so changing either field changes its accessor.
 */
package app.device;

public abstract class ProbeConstants {

    public static final String primaryKeyA = DefaultMarkerK5.INSTANCE.value();
    public static final String primaryKeyB = DefaultMarkerI3.INSTANCE.value();
    public static final String primaryKeyC = DefaultMarkerE4.INSTANCE.value();
    public static final String primaryKeyD = DefaultMarkerA1.INSTANCE.value();
    public static final String primaryKeyE = DefaultMarkerK4.INSTANCE.value();
    public static final String primaryKeyF = DefaultMarkerA7.INSTANCE.value();
    public static final String primaryKeyG = DefaultMarkerL0.INSTANCE.value();
    public static final String primaryKeyH = ProbeS5.INSTANCE.value();
    public static final String primaryKeyI = DefaultMarkerL5.INSTANCE.value();
    public static final String primaryKeyJ = DefaultMarkerB0.INSTANCE.value();
    public static final String primaryKeyK = DefaultMarkerP3.INSTANCE.value();
    public static final String primaryKeyL = DefaultMarkerC0.INSTANCE.value();
    public static final String primaryKeyM = DefaultMarkerK0.INSTANCE.value();
    public static final String primaryKeyN = ProbeT6.INSTANCE.value();
    public static final String primaryKeyO = ProbeT5.INSTANCE.value();

    /**
     * Returns a key fixed at class initialization, so every call returns the same String.
     */
    public static final String primaryKey(){
        return primaryKeyM;
    }
    public static final String secondaryKey(){
        return primaryKeyL;
    }
}
