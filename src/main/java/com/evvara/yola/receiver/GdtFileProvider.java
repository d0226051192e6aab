/*
 * Empty FileProvider subclass; every behaviour comes from the library class.
 */
package com.evvara.yola.receiver;

import androidx.core.content.FileProvider;

public class GdtFileProvider extends FileProvider {
}
