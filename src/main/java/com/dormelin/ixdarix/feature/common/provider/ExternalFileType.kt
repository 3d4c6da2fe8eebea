/*
 * Lists the shared-file kinds; each constant's lower-cased name is its folder, so CAMERA maps to
 * camera.
 */
package com.dormelin.ixdarix.feature.common.provider

/**
 * Kinds of files shared with other apps through IxdarixFileProvider; each kind has its own folder
 * under the app's external files dir, named after the constant in lower case.
 */
enum class ExternalFileType {
    CAMERA,
}
