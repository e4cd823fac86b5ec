/*
 * Serializable class with no fields or methods, so instances carry no data.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class Photo_ImageItem_Beans implements Serializable {

}
