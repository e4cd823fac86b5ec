package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

/**
 * 云猫套餐优惠活动
 */

public class CloudComboActivityBeans implements Serializable {
}
