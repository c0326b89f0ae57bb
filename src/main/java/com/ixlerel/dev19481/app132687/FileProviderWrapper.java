/*
 * Extends the support-library FileProvider without adding any behaviour.
 */
package com.ixlerel.dev19481.app132687;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
