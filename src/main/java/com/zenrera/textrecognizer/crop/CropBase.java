/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.zenrera.textrecognizer.crop;

public abstract class CropBase {

}
