/*
 * Holds no process globals; its only sub returns an empty string.
 */
package com.normelor.shopping;

public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
