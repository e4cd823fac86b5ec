/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.example.cloudcat.cloudcat.ui.vip.bean;

public class GetRedPackageListResBean {

}
