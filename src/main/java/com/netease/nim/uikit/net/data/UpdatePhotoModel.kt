/*
 * Empty payload type for the updatePhoto reply; it holds no fields.
 */
package com.netease.nim.uikit.net.data

class UpdatePhotoModel{
}
