/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.ixnevo.earbuds.data.entity;

public class DualMacDevice {
}
