/*
 * Declares an empty class with no fields or methods.
 */
package com.talvira.ui.adapters.home.listitems;

public class MoPubObject {
}
