/*
 * Declares an empty type with no state or behavior, so an instance carries nothing but its class.
 */
package com.talvira.models.general;

public class ProgressBarItemObject {
}
