/*
 * Empty abstract base class that declares no members.
 */
package com.velvatra.videodownloader;

public abstract class PlaceholderBase {
}
