/*
 * Callbacks of ImageZip.imageZip: onStart, then onSuccess with the JPEG or onError.
 */
package com.evvara.lib_common.component.image_zip;

import java.io.File;

public interface ImageZipListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
