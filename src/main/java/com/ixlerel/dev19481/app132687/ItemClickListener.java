/*
 * A callback for a tap on a photo, given its position.
 */
package com.ixlerel.dev19481.app132687;

public interface ItemClickListener {
    void openPhotoDetail(int position);
}
