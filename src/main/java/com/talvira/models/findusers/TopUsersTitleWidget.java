/*
 * Declares an empty type with no members, so only its class tells instances apart from other
 * objects.
 */
package com.talvira.models.findusers;

public class TopUsersTitleWidget {
}
