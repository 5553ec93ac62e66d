/*
 * An empty class with no fields, constructors or methods.
 */
package com.rallavan.library.net;

public class RequestParameter {

}
