/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.solvotix.model;

public class HPUserResult12Data {
}
