// Stand-in for AndroidAutoSize's sub-unit choice.
package me.jessyan.autosize.unit;

public enum Subunits {
    /**
     * Only MM here; the library's enum also has NONE, PT and IN.
     */
    MM
}
