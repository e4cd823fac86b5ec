/*
 * Holds String key constants, and each value is prefixed "SpKey_", so none equals the same-named
 * StringKey constant.
 */
package com.example.cloudcat.cloudcat.stringkey;

public interface SpKey {

    String STRING_KEY = "SpKey_STRING_KEY";
    String ORDER_NO = "SpKey_ORDER_NO";
    String TITLE_KEY = "SpKey_TITLE_KEY";
    String BOOLEAN_KEY = "SpKey_BOOLEAN_KEY";
    String STATE_KEY = "SpKey_STATE_KEY";
    String VIP_RATE = "SpKey_VIP_RATE";

    String DOUBLE_KEY = "SpKey_DOUBLE_KEY";
    String INT_KEY = "SpKey_INT_KEY";

}
