/*
 * The ad slots known to the ads code; only the content slot.
 */
package com.ixlerel.dev19481.app132687.ads;

public enum AdUnits {
    CONTENT
}
