/*
 * Declares an empty final class that has no fields for callers to read.
 */
package com.ixrovel.cloudstorage;

public final class R$style {}
