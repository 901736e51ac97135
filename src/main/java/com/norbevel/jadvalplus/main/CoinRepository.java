/*
 * Declares an empty public class with no declared fields, constructors or methods.
 */
package com.norbevel.jadvalplus.main;

public class CoinRepository {
}
