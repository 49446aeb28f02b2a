/*
 * A final class with no fields or methods that carries no data.
 */
package com.login.model;

@SuppressWarnings("unused")
public final class EmptyModel {

}
