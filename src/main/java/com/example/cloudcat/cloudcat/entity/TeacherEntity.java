/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.example.cloudcat.cloudcat.entity;

public class TeacherEntity {
}
