/*
 * Holds only a package-private url string and has no methods.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

public class MusicBean {
    String url;
}
