package com.alteto.lib.util;

/**
 * Declares an empty public class with no fields or methods.
 */
public class GoogleGetLocation{

}
