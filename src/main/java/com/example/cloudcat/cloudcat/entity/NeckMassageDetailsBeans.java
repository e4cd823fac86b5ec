/*
 * Declares an empty Serializable class with no fields or methods beyond the implicit no-argument
 * constructor.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class NeckMassageDetailsBeans implements Serializable {
}
