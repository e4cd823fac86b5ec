// Stand-in for AndroidAutoSize's UnitsManager: the app's design size and sub-unit settings have no effect under Robolectric, so it keeps none.
package me.jessyan.autosize.unit;

public class UnitsManager {

    /**
     * Both setters ignore their arguments here, unlike the library's, which store them.
     */
    public UnitsManager setDesignSize(float designWidth, float designHeight) {
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        return this;
    }
}
