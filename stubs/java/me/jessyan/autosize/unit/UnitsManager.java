// Stand-in for AndroidAutoSize's UnitsManager: records the design size and the sub-unit.
package me.jessyan.autosize.unit;

public class UnitsManager {

    private float mDesignWidth;
    private float mDesignHeight;
    private Subunits mSupportSubunits = Subunits.NONE;

    public UnitsManager setDesignSize(float designWidth, float designHeight) {
        mDesignWidth = designWidth;
        mDesignHeight = designHeight;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        mSupportSubunits = supportSubunits;
        return this;
    }
}
