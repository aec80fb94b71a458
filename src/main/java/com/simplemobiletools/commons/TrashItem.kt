/*
 * Both aliases name the same type, app.core.TrashDatabase.
 */
package com.simplemobiletools.commons

typealias TrashItem = app.core.TrashDatabase

typealias TrashEntity = app.core.TrashDatabase
