/*
 * Empty payload type for the delete reply; it holds no fields.
 */
package com.netease.nim.uikit.net.data

class DeletePhotoModel{
}
