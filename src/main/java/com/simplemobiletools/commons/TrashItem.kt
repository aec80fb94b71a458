package com.simplemobiletools.commons

typealias TrashItem = app.core.TrashDatabase
