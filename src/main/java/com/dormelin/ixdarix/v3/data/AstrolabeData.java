/*
 * ArrayList of Astrolabe under its own type name, adding no members.
 */
package com.dormelin.ixdarix.v3.data;

import java.util.ArrayList;

public class AstrolabeData extends ArrayList<Astrolabe> {
}
