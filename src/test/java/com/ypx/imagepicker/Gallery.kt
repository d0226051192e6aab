package com.ypx.imagepicker

import android.net.Uri

/** The user taps this picture in the picker stand-in's gallery. */
fun tapInGallery(uri: Uri) {
    ImagePicker.tapped.add(uri)
}
